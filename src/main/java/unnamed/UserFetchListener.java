/*
 * Stores a fetched user on ProfileFragment and refreshes its fields. Errors and empty results are
 * ignored, which leaves the previous user in place.
 */
package unnamed;

import com.alrilia.watzzgoodapp.cahuenga.model.User;
import com.alrilia.watzzgoodapp.cahuenga.services.GOODRequestListener;
import com.alrilia.watzzgoodapp.cahuenga.services.GOODServerException;

class UserFetchListener extends GOODRequestListener {

	final ProfileFragment owner;

	@Override
	public void onSuccess(Object result) {
		handleUser((User) result);
	}

	UserFetchListener(ProfileFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onError(GOODServerException e) {

	}

	public void handleUser(User result) {
		owner.user = result;
		// The friend level is cleared before populateFields reads the user.
		owner.user.setFriendLevel(null);
		owner.populateFields();
	}

	@Override
	public void onNoRecord() {

	}
}
