/*
 * Handles one page of favorites. Spots are appended only while this request is still the
 * fragment's current one. Each outcome ends the list's loading state and the pull-to-refresh
 * indicator.
 */
package unnamed;

import com.alrilia.watzzgoodapp.cahuenga.model.Spot;
import com.alrilia.watzzgoodapp.cahuenga.services.GOODRequestListener;
import com.alrilia.watzzgoodapp.cahuenga.services.GOODServerException;

import java.util.Collection;

class FavoritesPageListener extends GOODRequestListener {
	final FavoritesFragment fragment;

	@Override
	public void onSuccess(Object spots) {
		handleSpots((Collection<Spot>) spots);
	}

	FavoritesPageListener(FavoritesFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onError(GOODServerException e) {
		this.fragment.feedList.hideLoading();
		this.fragment.refreshLayout.setRefreshComplete();
	}

	public void handleSpots(Collection<Spot> spots) {

		// A response whose cache key is not the fragment's requestKey is not appended, but its
		// size is still reported to the list below.
		if (this.getCacheKey() == fragment.requestKey) {
			fragment.addSpots(spots);
		}

		this.fragment.feedList
				.onLoadFinished(spots.size());
		this.fragment.refreshLayout.setRefreshComplete();
	}

	@Override
	public void onNoRecord() {
		this.fragment.feedList.onLoadFinished(0);
		this.fragment.refreshLayout.setRefreshComplete();
	}
}
