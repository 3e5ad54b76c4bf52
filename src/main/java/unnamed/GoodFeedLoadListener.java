/*
 * Handles one page of the spot feed. Spots are appended only when the request's cache key is the
 * fragment's current requestKey. Each outcome ends the list's loading state and the
 * pull-to-refresh indicator.
 */
package unnamed;

import com.alrilia.watzzgoodapp.cahuenga.model.Spot;
import com.alrilia.watzzgoodapp.cahuenga.services.GOODRequestListener;
import com.alrilia.watzzgoodapp.cahuenga.services.GOODServerException;

import java.util.Collection;

class GoodFeedLoadListener extends GOODRequestListener {
	final GoodFeedFragment fragment;

	@Override
	public void onSuccess(Object spots) {
		handleSpots((Collection<Spot>) spots);
	}

	GoodFeedLoadListener(GoodFeedFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onError(GOODServerException e) {
		this.fragment.feedList.hideLoading();
		this.fragment.refreshLayout.setRefreshComplete();
	}

	public void handleSpots(Collection<Spot> spots) {

		if (this.getCacheKey() == fragment.requestKey) {
			fragment.addSpots(spots);
		}

		// The size is reported even for a skipped page; an empty page reports 0, as onNoRecord
		// does.
		fragment.feedList.onLoadFinished(spots.size());
		fragment.refreshLayout.setRefreshComplete();
	}

	@Override
	public void onNoRecord() {
		fragment.feedList.onLoadFinished(0);
		fragment.refreshLayout.setRefreshComplete();
	}
}
