/*
 * Receives spot page results for SpotSelectionFragment, appends them to its list, and ends the
 * loading and pull-to-refresh indicators on success, error and an empty result.
 */
package unnamed;

import com.alrilia.watzzgoodapp.cahuenga.model.Spot;
import com.alrilia.watzzgoodapp.cahuenga.services.GOODRequestListener;
import com.alrilia.watzzgoodapp.cahuenga.services.GOODServerException;

import java.util.Collection;

class SpotListRequestListener extends GOODRequestListener
{
	final SpotSelectionFragment fragment;

	SpotListRequestListener(SpotSelectionFragment spotSelectionFragment) {
		fragment = spotSelectionFragment;
	}

	@Override
	public void onSuccess(Object result) {
		onSpotsLoaded((Collection) result);
	}

	@Override
	public void onError(GOODServerException exception) {
		fragment.listView.hideLoading();
		fragment.pullToRefresh.setRefreshComplete();
	}

	public void onSpotsLoaded(Collection<Spot> spots) {
		// only add results that belong to the most recent request
		if (getCacheKey() == fragment.requestKey) {
			fragment.addSpots(spots);
		}
		// The page size is reported even when the results were discarded.
		fragment.listView.onLoadFinished(spots.size());
		fragment.pullToRefresh.setRefreshComplete();
	}

	@Override
	public void onNoRecord() {
		fragment.listView.onLoadFinished(0);
		fragment.pullToRefresh.setRefreshComplete();
	}
}
