/*
 * Delivers a friends request result to FriendsFragment. A collection goes to setFriends, while an
 * error or an empty result shows the empty view. Each outcome ends the pull-to-refresh indicator.
 */
package unnamed;

import android.view.View;

import com.alrilia.watzzgoodapp.cahuenga.model.FriendCollection;
import com.alrilia.watzzgoodapp.cahuenga.services.GOODRequestListener;
import com.alrilia.watzzgoodapp.cahuenga.services.GOODServerException;

class FriendsLoadListener extends GOODRequestListener {
	final FriendsFragment fragment;

	@Override
	public void onSuccess(Object friends) {
		handleFriends((FriendCollection) friends);
	}

	FriendsLoadListener(FriendsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onError(GOODServerException e) {
		if (fragment.emptyView != null) {
			fragment.emptyView.setVisibility(View.VISIBLE);
		}
		fragment.refreshLayout.setRefreshComplete();
	}

	public void handleFriends(FriendCollection friends) {
		// The indicator ends before setFriends rebuilds the grid and the labels.
		fragment.refreshLayout.setRefreshComplete();
		fragment.setFriends(friends);
	}

	@Override
	public void onNoRecord() {
		if (fragment.emptyView != null) {
			fragment.emptyView.setVisibility(View.VISIBLE);
		}
		fragment.refreshLayout.setRefreshComplete();
	}
}
