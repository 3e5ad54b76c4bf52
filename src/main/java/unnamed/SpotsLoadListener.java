/*
 * Receives a page of spots for GOODLocationPickerActivity. Results are applied only when their
 * cache key is still the active one, and success, no-record and error paths all hide the loading
 * indicator.
 */
package unnamed;

import com.alrilia.watzzgoodapp.cahuenga.activities.GOODLocationPickerActivity;
import com.alrilia.watzzgoodapp.cahuenga.model.Spot;
import com.alrilia.watzzgoodapp.cahuenga.services.GOODRequestListener;
import com.alrilia.watzzgoodapp.cahuenga.services.GOODServerException;

import java.util.Collection;

public class SpotsLoadListener extends GOODRequestListener {
    final GOODLocationPickerActivity activity;

    @Override
    public void onSuccess(Object o) {
        onSpotsLoaded((Collection) o);
    }

    public SpotsLoadListener(GOODLocationPickerActivity activity) {
        this.activity = activity;
    }

    public void onSpotsLoaded(Collection<Spot> spots) {
        // Only apply results belonging to the request that is still current
        if (GOODLocationPickerActivity.getActiveCacheKey(activity).equals(getCacheKey())) {
            GOODLocationPickerActivity.setSpots(activity, spots);
            // The list is told how many spots arrived; onNoRecord reports 0 in the same way.
            GOODLocationPickerActivity.getListView(activity).onLoadFinished(spots.size());
        }

        // This runs for stale replies too, not only when the spots are applied.
        GOODLocationPickerActivity.getLoadingIndicator(activity).hide();
    }

    @Override
    public void onNoRecord() {
        GOODLocationPickerActivity.getListView(activity).onLoadFinished(0);
        GOODLocationPickerActivity.getLoadingIndicator(activity).hide();
    }

    @Override
    public void onError(GOODServerException exception) {
        // On error the list only hides its loading state; onLoadFinished is not called and the
        // current spots are kept.
        GOODLocationPickerActivity.getListView(activity).hideLoading();
        GOODLocationPickerActivity.getLoadingIndicator(activity).hide();
    }
}
