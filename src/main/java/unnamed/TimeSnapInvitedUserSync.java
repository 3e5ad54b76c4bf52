/*
 * Copies the invited users of a time-snap owner collection into local rows.
 * syncTimeSnapInvitedUsersFromSpot acts only when the spot carries exactly one collection, while
 * syncTimeSnapInvitedUsers takes the collection from its caller. Both save the collection and spot
 * through TimeSnapOwnerCollectionSync before handing each user to saveTimeSnapInvitedUser. That
 * method writes the user record through UserSync, then deletes or upserts the invited row keyed by
 * UserId and collection id. Database errors from the collection save are rethrown unchecked; the
 * rest are caught and ignored.
 */
package unnamed;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.Where;
import com.alrilia.watzzgoodapp.cahuenga.model.Spot;
import com.alrilia.watzzgoodapp.cahuenga.model.TimeSnapSpotInvitedUser;
import com.alrilia.watzzgoodapp.cahuenga.model.TimeSnapSpotOwnerCollection;

import java.util.Collection;

public class TimeSnapInvitedUserSync extends BaseDataHelper {
	
	public TimeSnapInvitedUserSync(Context context) {
		super(context);
	}

	public TimeSnapSpotInvitedUser findTimeSnapInvitedUser(TimeSnapSpotOwnerCollection ownerCollection, TimeSnapSpotInvitedUser user) {
		TimeSnapSpotInvitedUser foundUser = null;
		try {
			Dao<TimeSnapSpotInvitedUser, Integer> invitedUserDao = getDataHelper().getTimeSnapSpotInvitedUserDao();
			Where<TimeSnapSpotInvitedUser, Integer> listBuilder = invitedUserDao.queryBuilder().where();
			// The user is matched only within this collection, so the same UserId can have a row
			// in each collection.
			foundUser = listBuilder.eq("UserId", user.getUserId()).and().eq("TimeSnapSpotOwnerCollection", ownerCollection.getId()).queryForFirst(); 
		} catch (Exception e) {
			
		}
		return foundUser;
	}

	public void deleteTimeSnapInvitedUsers(TimeSnapSpotOwnerCollection ownerCollection) {
		try {		
			Dao<TimeSnapSpotInvitedUser, Integer> invitedUserDao = getDataHelper().getTimeSnapSpotInvitedUserDao();
			DeleteBuilder<TimeSnapSpotInvitedUser, Integer> deleteBuilder = invitedUserDao.deleteBuilder();
			// All invited rows of the collection are removed in one delete statement.
			deleteBuilder.where().eq("TimeSnapSpotOwnerCollection", ownerCollection.getId());
			deleteBuilder.delete();
		} catch (Exception e) {
			
		}
	}

	public void syncTimeSnapInvitedUsersFromSpot(Spot spot) {
		TimeSnapOwnerCollectionSync ownerCollectionSync = new TimeSnapOwnerCollectionSync(getContext());
		Collection<TimeSnapSpotOwnerCollection> list = spot.getTimeSnapSpotOwnerCollections();
		// When the spot has no collection, or more than one, the method returns without syncing.
		if (list == null || 1 != list.size()) {
			return;
		}
		TimeSnapSpotOwnerCollection timeSnapSpotOwnerCollection = list.iterator().next();
		// This call reads the same single entry from the spot, stores the spot, then upserts the
		// collection with any existing id.
		TimeSnapSpotOwnerCollection savedOwnerCollection = ownerCollectionSync
				.saveCollectionFromSpot(spot);
		for (TimeSnapSpotInvitedUser invitedUser : timeSnapSpotOwnerCollection.getInvitedUsers()) {
			saveTimeSnapInvitedUser(savedOwnerCollection, invitedUser);
		}
	}

	public void syncTimeSnapInvitedUsers(Spot spot,
			TimeSnapSpotOwnerCollection timeSnapSpotOwnerCollection) {
		TimeSnapOwnerCollectionSync ownerCollectionSync = new TimeSnapOwnerCollectionSync(getContext());
		TimeSnapSpotOwnerCollection savedOwnerCollection = ownerCollectionSync
				.saveCollection(spot, timeSnapSpotOwnerCollection);
		// Each incoming user is written against the saved collection.
		for (TimeSnapSpotInvitedUser invitedUser : timeSnapSpotOwnerCollection.getInvitedUsers()) {
			saveTimeSnapInvitedUser(savedOwnerCollection, invitedUser);
		}
	}

	private TimeSnapSpotInvitedUser saveTimeSnapInvitedUser(TimeSnapSpotOwnerCollection ownerCollection, TimeSnapSpotInvitedUser item) {
		try {
			UserSync userSync = new UserSync(getContext());
			Dao<TimeSnapSpotInvitedUser, Integer> itemDao = getDataHelper().getTimeSnapSpotInvitedUserDao();
			TimeSnapSpotInvitedUser found = findTimeSnapInvitedUser(ownerCollection, item);
			// The user record is written first, even for an invited user marked deleted.
			userSync.saveUser(item);
			// A deleted user with no stored row causes no write.
			if (item.isDeleted()) {
				if (found != null) {
					itemDao.delete(found);
				}
			} else {
				if (found != null) {
					// Reusing the stored id updates that row; id 0 inserts a new one.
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
