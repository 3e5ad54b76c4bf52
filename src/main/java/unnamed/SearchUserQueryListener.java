/*
 * Runs a user search on every text change as well as on submit, passing the current text to the
 * activity. Returning true marks each event as handled.
 */
package unnamed;

import com.actionbarsherlock.widget.SearchView;
import com.alrilia.watzzgoodapp.cahuenga.activities.SearchUserActivity;

public class SearchUserQueryListener implements SearchView.OnQueryTextListener {

	final SearchUserActivity activity;

	public SearchUserQueryListener(SearchUserActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onQueryTextChange(String newText) {
		SearchUserActivity.searchUsers(activity, newText);
		return true;
	}

	@Override
	public boolean onQueryTextSubmit(String query) {
		SearchUserActivity.searchUsers(activity, query);
		return true;
	}

}
