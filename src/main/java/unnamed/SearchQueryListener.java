/*
 * Query listener for the Enjoy It search view. It ignores typing; on submit, it stores a non-empty
 * query as the search text, searches spots for it, and clears the view's focus.
 */
package unnamed;

import com.actionbarsherlock.widget.SearchView;
import com.alrilia.watzzgoodapp.cahuenga.activities.EnjoyItActivity;

public class SearchQueryListener implements SearchView.OnQueryTextListener {

    final EnjoyItActivity activity;

    public SearchQueryListener(final EnjoyItActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // True marks each text change as handled by this listener.
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {

        // If something is entered, it becomes the search text and is searched for
        if(!query.isEmpty()) {

            EnjoyItActivity.setSearchText(activity, query);
            EnjoyItActivity.searchSpots(activity, query);
        }

        // Focus is cleared on every submit, including an empty one.
        EnjoyItActivity.getSearchView(activity).clearFocus();

        return true;
    }

}
