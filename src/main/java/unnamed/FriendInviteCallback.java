/*
 * Reports a finished invite send by showing ErrorCode.DONE inside the friends fragment's view.
 * Message, failure and finish events are ignored.
 */
package unnamed;

import android.view.ViewGroup;

import java.util.List;

class FriendInviteCallback implements ActionCallback {

	final FriendsFragment fragment;

	@Override
	public void onMessage(String message) {
	}

	@Override
	public void onFailure(Throwable error) {
	}

	@Override
	public void onDone(List<String> ids, String alert) {
		AppUtils.showError(fragment.getSherlockActivity(),
				ErrorCode.DONE, (ViewGroup) this.fragment.getView());
	}

	@Override
	public void onFinish() {
	}

	FriendInviteCallback(FriendsFragment friendsFragment) {
		this.fragment = friendsFragment;
	}
}
