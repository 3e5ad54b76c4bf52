/*
 * Copies the accepted users of a time-snap owner collection into local rows.
 * syncAcceptedUsersFromSpot reads the collection from the spot and acts only when the spot has
 * exactly one. syncAcceptedUsers takes the collection from its caller. Both first save the
 * collection and its spot through TimeSnapOwnerCollectionSync, then pass each accepted user to
 * saveAcceptedUser. That method saves the user through UserSync, then deletes or upserts the
 * accepted row keyed by UserId and collection id. Errors in the collection save are rethrown
 * unchecked and end the sync; all other errors are caught and ignored.
 */
package unnamed;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.Where;
import com.alrilia.watzzgoodapp.cahuenga.model.Spot;
import com.alrilia.watzzgoodapp.cahuenga.model.TimeSnapSpotAcceptedUser;
import com.alrilia.watzzgoodapp.cahuenga.model.TimeSnapSpotOwnerCollection;

import java.util.Collection;

public class TimeSnapAcceptedUserSync extends BaseDataHelper {
	
	public TimeSnapAcceptedUserSync(Context context) {
		super(context);
	}

	public TimeSnapSpotAcceptedUser findAcceptedUser(TimeSnapSpotOwnerCollection ownerCollection, TimeSnapSpotAcceptedUser user) {
		TimeSnapSpotAcceptedUser foundUser = null;
		try {
			Dao<TimeSnapSpotAcceptedUser, Integer> acceptedUserDao = getDataHelper().getTimeSnapSpotAcceptedUserDao();
			Where<TimeSnapSpotAcceptedUser, Integer> listBuilder = acceptedUserDao.queryBuilder().where();
			// Both UserId and the collection id must match, so the same user is tracked separately
			// in each collection.
			foundUser = listBuilder.eq("UserId", user.getUserId()).and().eq("TimeSnapSpotOwnerCollection", ownerCollection.getId()).queryForFirst(); 
		} catch (Exception e) {
			
		}
		return foundUser;
	}

	public void deleteAcceptedUsers(TimeSnapSpotOwnerCollection ownerCollection) {
		try {		
			Dao<TimeSnapSpotAcceptedUser, Integer> acceptedUserDao = getDataHelper().getTimeSnapSpotAcceptedUserDao();
			DeleteBuilder<TimeSnapSpotAcceptedUser, Integer> deleteBuilder = acceptedUserDao.deleteBuilder();
			// One delete statement removes every accepted row linked to this collection id.
			deleteBuilder.where().eq("TimeSnapSpotOwnerCollection", ownerCollection.getId());
			deleteBuilder.delete();
		} catch (Exception e) {
			
		}
	}

	public void syncAcceptedUsersFromSpot(Spot spot) {
		TimeSnapOwnerCollectionSync ownerCollectionSync = new TimeSnapOwnerCollectionSync(getContext());
		Collection<TimeSnapSpotOwnerCollection> list = spot.getTimeSnapSpotOwnerCollections();
		// With no collection, or with two or more, there is no single collection to use, so
		// nothing is synced.
		if (list == null || 1 != list.size()) {
			return;
		}
		TimeSnapSpotOwnerCollection timeSnapSpotOwnerCollection = list.iterator().next();
		// This call takes the same single entry from the spot, sets its stored id and also saves
		// the spot.
		TimeSnapSpotOwnerCollection savedOwnerCollection = ownerCollectionSync
				.saveCollectionFromSpot(spot);
		// The users come from the incoming collection, and each is written against the saved
		// collection.
		for (TimeSnapSpotAcceptedUser acceptedUser : timeSnapSpotOwnerCollection.getAcceptedUsers()) {
			saveAcceptedUser(savedOwnerCollection, acceptedUser);
		}
	}

	public void syncAcceptedUsers(Spot spot,
			TimeSnapSpotOwnerCollection timeSnapSpotOwnerCollection) {
		TimeSnapOwnerCollectionSync ownerCollectionSync = new TimeSnapOwnerCollectionSync(getContext());
		// Here the caller picks the collection, so no count check applies.
		TimeSnapSpotOwnerCollection savedOwnerCollection = ownerCollectionSync
				.saveCollection(spot, timeSnapSpotOwnerCollection);
		for (TimeSnapSpotAcceptedUser acceptedUser : timeSnapSpotOwnerCollection.getAcceptedUsers()) {
			saveAcceptedUser(savedOwnerCollection, acceptedUser);
		}
	}

	private TimeSnapSpotAcceptedUser saveAcceptedUser(TimeSnapSpotOwnerCollection ownerCollection, TimeSnapSpotAcceptedUser item) {
		try {
			UserSync userSync = new UserSync(getContext());
			Dao<TimeSnapSpotAcceptedUser, Integer> itemDao = getDataHelper().getTimeSnapSpotAcceptedUserDao();
			TimeSnapSpotAcceptedUser found = findAcceptedUser(ownerCollection, item);
			// The user record is saved before the accepted row is handled, also for users marked
			// deleted.
			userSync.saveUser(item);
			// A deleted user with no stored accepted row needs no work.
			if (item.isDeleted()) {
				if (found != null) {
					itemDao.delete(found);
				}
			} else {
				if (found != null) {
					// The found id makes createOrUpdate update the existing row. Id 0 makes it
					// insert a new row.
					item.setId(found.getId());
				} else {
					item.setId(0L);
				}
				item.setTimeSnapSpotOwnerCollection(ownerCollection);
				itemDao.createOrUpdate(item);
			}
		} catch (Exception e) {
			
		}
		return item;
	}
}
