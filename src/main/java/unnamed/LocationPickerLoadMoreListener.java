/*
 * Passes the list's load-more requests to GOODLocationPickerActivity.loadPage with the requested
 * index unchanged, so all paging logic stays in the activity.
 */
package unnamed;

import com.alrilia.watzzgoodapp.cahuenga.activities.GOODLocationPickerActivity;

public class LocationPickerLoadMoreListener implements OnLoadRequestListener {
    final GOODLocationPickerActivity activity;

    public LocationPickerLoadMoreListener(GOODLocationPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadRequested(int index) {
        GOODLocationPickerActivity.loadPage(activity, index);
    }

}
