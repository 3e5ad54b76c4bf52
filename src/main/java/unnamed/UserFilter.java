package unnamed;

import android.annotation.SuppressLint;
import android.widget.Filter;

import com.alrilia.watzzgoodapp.cahuenga.model.User;

import java.util.ArrayList;

/**
 * Filters users by a case-insensitive substring of the name.
 */
class UserFilter extends Filter {

	final UserListAdapter adapter;
	
	UserFilter(UserListAdapter adapter) {
		this.adapter = adapter;
	}
	
	@SuppressLint("DefaultLocale") 
	@Override		
	protected FilterResults performFiltering(CharSequence constraint) {

		FilterResults filterResults = new FilterResults();	

		// Always want to reference to the entire store
		if (adapter.allUsers == null) {

			// On the first pass the original list is kept as the full store and users becomes a
			// copy, so filtering never changes the source.
			synchronized(adapter.lock) {
				
				adapter.allUsers = adapter.users;				
				adapter.users = new ArrayList<User>(adapter.allUsers);
			}
		}

		// If there is no search text, reset the list
		if (constraint == null || constraint.length() == 0) {

			synchronized(adapter.lock) {
				filterResults.values = adapter.allUsers;
				filterResults.count = adapter.allUsers.size();
			}

		} else {

			// Search for each item in the list matching
			String lowerCaseSearch = constraint.toString().toLowerCase();
			
			// Each query searches allUsers, so narrowing is never cumulative.
			final ArrayList<User> u = adapter.allUsers;
			final int size = u.size();
			final ArrayList<User> results = new ArrayList<User>(size);
			
			for (int i = 0; i < size; i++) {
				final User user = u.get(i);
				
				// Only match names for now
				if (user.getName().toLowerCase().contains(lowerCaseSearch))
					results.add(user);
			}
			
			filterResults.values = results;
			filterResults.count = results.size();
		}

		return filterResults;
	}		

	@Override		
	protected void publishResults(CharSequence prefix, FilterResults results) {
		adapter.users = (ArrayList<User>) results.values;// has the filtered values		
		// A result of zero matches invalidates the data instead of just reporting a change.
		if (results.count > 0) {
			adapter.notifyDataSetChanged();// notifies the data with new filtered values			
		} else {			
			adapter.notifyDataSetInvalidated();// invalidates the data	
		}
	}

}
