/*
 * Passes user search results to the activity for display. On a request error or a no-record reply
 * it passes null instead. The activity's display must therefore accept null as the empty or failed
 * case.
 */
package unnamed;

import com.alrilia.watzzgoodapp.cahuenga.activities.SearchUserActivity;
import com.alrilia.watzzgoodapp.cahuenga.model.User;
import com.alrilia.watzzgoodapp.cahuenga.services.GOODRequestListener;
import com.alrilia.watzzgoodapp.cahuenga.services.GOODServerException;

import java.util.Collection;

public class SearchUserResultsListener extends GOODRequestListener {

	final SearchUserActivity activity;

	public SearchUserResultsListener(SearchUserActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onResults(Object o) {
		// Unchecked cast: a result that is not a collection throws here.
		showUsers((Collection<User>) o);
	}

	@Override
	public void onError(GOODServerException e) {
		SearchUserActivity.showUsers(activity, null);
	}

	public void showUsers(Collection<User> users) {
		SearchUserActivity.showUsers(activity, users);
	}

	@Override
	public void onNoRecord() {
		SearchUserActivity.showUsers(activity, null);
	}

}
