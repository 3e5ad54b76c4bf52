/*
 * Copies the email-invited users of a time-snap owner collection into local rows. The FromSpot
 * variant acts only when the spot holds exactly one collection, while the other variant takes the
 * collection from its caller. Both save the collection and spot through
 * TimeSnapOwnerCollectionSync first, then pass each email-invited user to saveEmailInvitedUser.
 * That method deletes or upserts the row keyed by EmailUserId and collection id. Unlike the
 * invited and accepted variants, no user record is written through UserSync. Errors in the
 * collection save are rethrown unchecked; the rest are caught and ignored.
 */
package unnamed;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.Where;
import com.alrilia.watzzgoodapp.cahuenga.model.Spot;
import com.alrilia.watzzgoodapp.cahuenga.model.TimeSnapSpotEmailInvitedUser;
import com.alrilia.watzzgoodapp.cahuenga.model.TimeSnapSpotOwnerCollection;

import java.util.Collection;

public class TimeSnapEmailInvitedUserSync extends BaseDataHelper {
	
	public TimeSnapEmailInvitedUserSync(Context context) {
		super(context);
	}

	public TimeSnapSpotEmailInvitedUser findEmailInvitedUser(TimeSnapSpotOwnerCollection ownerCollection, TimeSnapSpotEmailInvitedUser user) {
		TimeSnapSpotEmailInvitedUser foundUser = null;
		try {
			Dao<TimeSnapSpotEmailInvitedUser, Integer> emailUserDao = getDataHelper().getTimeSnapSpotEmailInvitedUserDao();
			Where<TimeSnapSpotEmailInvitedUser, Integer> listBuilder = emailUserDao.queryBuilder().where();
			// Rows are matched on EmailUserId rather than UserId, together with the collection id.
			foundUser = listBuilder.eq("EmailUserId", user.getEmailUserId()).and().eq("TimeSnapSpotOwnerCollection", ownerCollection.getId()).queryForFirst(); 
		} catch (Exception e) {
			
		}
		return foundUser;
	}

	public void deleteEmailInvitedUsers(TimeSnapSpotOwnerCollection ownerCollection) {
		try {		
			Dao<TimeSnapSpotEmailInvitedUser, Integer> emailUserDao = getDataHelper().getTimeSnapSpotEmailInvitedUserDao();
			DeleteBuilder<TimeSnapSpotEmailInvitedUser, Integer> deleteBuilder = emailUserDao.deleteBuilder();
			// One delete statement clears every email-invited row of this collection.
			deleteBuilder.where().eq("TimeSnapSpotOwnerCollection", ownerCollection.getId());
			deleteBuilder.delete();
		} catch (Exception e) {
			
		}
	}

	public void syncEmailInvitedUsersFromSpot(Spot spot) {
		TimeSnapOwnerCollectionSync ownerCollectionSync = new TimeSnapOwnerCollectionSync(getContext());
		Collection<TimeSnapSpotOwnerCollection> list = spot.getTimeSnapSpotOwnerCollections();
		// Zero collections, or two or more, leave no single collection to use, so the method
		// returns without syncing.
		if (list == null || 1 != list.size()) {
			return;
		}
		TimeSnapSpotOwnerCollection timeSnapSpotOwnerCollection = list.iterator().next();
		// This call takes the spot's single collection, saves the spot, gives the collection its
		// stored id and writes it. A database error here is rethrown unchecked.
		TimeSnapSpotOwnerCollection savedOwnerCollection = ownerCollectionSync
				.saveCollectionFromSpot(spot);
		// The users are read from the incoming collection, and their rows are linked to the saved
		// one.
		for (TimeSnapSpotEmailInvitedUser emailInvitedUser : timeSnapSpotOwnerCollection.getEmailInvitedUsers()) {
			saveEmailInvitedUser(savedOwnerCollection, emailInvitedUser);
		}
	}

	public void syncEmailInvitedUsers(Spot spot,
			TimeSnapSpotOwnerCollection timeSnapSpotOwnerCollection) {
		TimeSnapOwnerCollectionSync ownerCollectionSync = new TimeSnapOwnerCollectionSync(getContext());
		// The caller supplies the collection, so no count check applies.
		TimeSnapSpotOwnerCollection savedOwnerCollection = ownerCollectionSync
				.saveCollection(spot, timeSnapSpotOwnerCollection);
		for (TimeSnapSpotEmailInvitedUser emailInvitedUser : timeSnapSpotOwnerCollection.getEmailInvitedUsers()) {
			saveEmailInvitedUser(savedOwnerCollection, emailInvitedUser);
		}
	}

	private TimeSnapSpotEmailInvitedUser saveEmailInvitedUser(TimeSnapSpotOwnerCollection ownerCollection, TimeSnapSpotEmailInvitedUser item) {
		try {
			Dao<TimeSnapSpotEmailInvitedUser, Integer> emailUserDao = getDataHelper().getTimeSnapSpotEmailInvitedUserDao();
			TimeSnapSpotEmailInvitedUser found = findEmailInvitedUser(ownerCollection, item);
			// A deleted entry removes only a row that already exists; otherwise nothing is
			// written.
			if (item.isDeleted()) {
				if (found != null) {
					emailUserDao.delete(found);
				}
			} else {
				if (found != null) {
					// The found id turns createOrUpdate into an update of that row. Id 0 makes it
					// insert a new row instead.
					item.setId(found.getId());
				} else {
					item.setId(0L);
				}
				item.setTimeSnapSpotOwnerCollection(ownerCollection);
				emailUserDao.createOrUpdate(item);
			}
		} catch (Exception e) {
			
		}
		return item;
	}
}
