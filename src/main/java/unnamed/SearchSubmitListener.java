/*
 * Geocodes the submitted search text for LocationPickerActivity; typing alone does nothing.
 */
package unnamed;

import com.actionbarsherlock.widget.SearchView;
import com.alrilia.watzzgoodapp.cahuenga.activities.LocationPickerActivity;

public class SearchSubmitListener implements SearchView.OnQueryTextListener {
    final LocationPickerActivity activity;

    public SearchSubmitListener(LocationPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // GeocodeResultHandler receives the answer and updates the selection, nearby places and
        // map; focus is then dropped from the search field.
        new AddressGeocoder(activity).geocode(query, 1, new GeocodeResultHandler(activity));
        LocationPickerActivity.getSearchView(activity).clearFocus();
        return true;
    }
}
