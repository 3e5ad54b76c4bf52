/*
 * Copies a spot's invited users into local ORMLite rows. syncInvitedUsers first saves the spot's
 * owner collection through SpotOwnerCollectionSync. It then hands each incoming invited user to
 * saveInvitedUser, which saves the user record through UserSync and then deletes or upserts the
 * invited-user row, keyed by UserId and owner collection id. deleteInvitedUsers removes every row
 * of one collection. Each method catches exceptions, so a failed query yields null and a failed
 * write returns without notice.
 */
package unnamed;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.Where;
import com.alrilia.watzzgoodapp.cahuenga.model.Spot;
import com.alrilia.watzzgoodapp.cahuenga.model.SpotInvitedUser;
import com.alrilia.watzzgoodapp.cahuenga.model.SpotOwnerCollection;

public class SpotInvitedUserSync extends BaseDataHelper {

	public SpotInvitedUserSync(Context context) {
		super(context);
	}

	public SpotInvitedUser findInvitedUser(SpotOwnerCollection ownerCollection, SpotInvitedUser user) {
		SpotInvitedUser foundUser = null;
		try {
			Dao<SpotInvitedUser, Integer> invitedUserDao = getDataHelper().getSpotInvitedUserDao();
			Where<SpotInvitedUser, Integer> listBuilder = invitedUserDao.queryBuilder().where();
			// Both UserId and the collection id must match, so the same user is looked up
			// separately in each collection. Only the first match is returned.
			foundUser = listBuilder.eq("UserId", user.getUserId()).and().eq("SpotOwnerCollection", ownerCollection.getId()).queryForFirst(); 
		} catch (Exception e) {
			
		}
		return foundUser;
	}

	public void deleteInvitedUsers(SpotOwnerCollection ownerCollection) {
		try {			
			Dao<SpotInvitedUser, Integer> invitedUserDao = getDataHelper().getSpotInvitedUserDao();
			DeleteBuilder<SpotInvitedUser, Integer> deleteBuilder = invitedUserDao.deleteBuilder();
			// A single delete statement removes all rows linked to this collection id.
			deleteBuilder.where().eq("SpotOwnerCollection", ownerCollection.getId());
			deleteBuilder.delete();
		} catch (Exception e) {
			
		}
	}

	public void syncInvitedUsers(Spot spot) {
		SpotOwnerCollectionSync ownerCollectionSync = new SpotOwnerCollectionSync(getContext());
		SpotOwnerCollection spotOwnerCollection = spot.getSpotOwnerCollection();
		// saveCollectionForSpot sets the stored id on the collection it returns. Each invited row
		// is linked to that collection.
		SpotOwnerCollection savedOwnerCollection = ownerCollectionSync
				.saveCollectionForSpot(spot);
		// The users are read from the incoming spot's collection, not from the database.
		for (SpotInvitedUser invitedUser : spotOwnerCollection.getInvitedUsers()) {
			saveInvitedUser(savedOwnerCollection, invitedUser);
		}
	}

	private SpotInvitedUser saveInvitedUser(SpotOwnerCollection ownerCollection, SpotInvitedUser item) {
		try {
			UserSync userSync = new UserSync(getContext());
			Dao<SpotInvitedUser, Integer> itemDao = getDataHelper().getSpotInvitedUserDao();
			SpotInvitedUser found = findInvitedUser(ownerCollection, item);
			// The user record is saved before the invited row is handled, even when the invited
			// user is marked deleted.
			userSync.saveUser(item);
			// A deleted item with no stored row needs no work.
			if (item.isDeleted()) {
				if (found != null) {
					itemDao.delete(found);
				}
			} else {
				if (found != null) {
					// Reusing the found id makes createOrUpdate update that row; for example,
					// found id 42 updates row 42. Id 0 makes it insert a new row.
					item.setId(found.getId());
				} else {
					item.setId(0L);
				}
				item.setSpotOwnerCollection(ownerCollection);
				itemDao.createOrUpdate(item);
			}
		} catch (Exception e) {
			
		}
		return item;
	}

}
