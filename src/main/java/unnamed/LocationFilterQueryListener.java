/*
 * Filters the picker's list adapter by the search text as it is typed, and again when it is
 * submitted.
 */
package unnamed;

import com.actionbarsherlock.widget.SearchView;
import com.alrilia.watzzgoodapp.cahuenga.activities.GOODLocationPickerActivity;

public class LocationFilterQueryListener implements SearchView.OnQueryTextListener {
    final GOODLocationPickerActivity activity;

    public LocationFilterQueryListener(GOODLocationPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        GOODLocationPickerActivity.getAdapter(activity).getFilter().filter(newText);
        return true;
    }

    /**
     * Submit also drops focus from the search field; returning true tells SearchView the query was
     * handled, so no default search action runs.
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        GOODLocationPickerActivity.getAdapter(activity).getFilter().filter(query);
        GOODLocationPickerActivity.getSearchView(activity).clearFocus();
        return true;
    }
}
