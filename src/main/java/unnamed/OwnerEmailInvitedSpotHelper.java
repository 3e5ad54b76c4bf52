/*
 * Brings the stored email-invited users of a spot's owner collection in line with those on an
 * incoming Spot. saveEmailInvitedUsers saves the collection first. Then, for each incoming user,
 * it finds the stored row with the same EmailUserId and collection id. It deletes that row when
 * the incoming user is marked deleted, or else writes the incoming user onto the stored collection
 * under that row's id. Unlike the accepted-user path, no user record is saved. Database errors are
 * swallowed.
 */
package unnamed;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.alrilia.watzzgoodapp.cahuenga.model.Spot;
import com.alrilia.watzzgoodapp.cahuenga.model.SpotEmailInvitedUser;
import com.alrilia.watzzgoodapp.cahuenga.model.SpotOwnerCollection;

public class OwnerEmailInvitedSpotHelper extends BaseDataHelper {
	public OwnerEmailInvitedSpotHelper(Context context) {
		super(context);
	}

	public SpotEmailInvitedUser findEmailInvitedUser(SpotOwnerCollection sc, SpotEmailInvitedUser user) {
		SpotEmailInvitedUser returnVal = null;
		try {
			Dao<SpotEmailInvitedUser, Integer> dao = getDataHelper().getSpotEmailInvitedUserDao();
			// null means either no match or a failed query; the caller cannot tell them apart.
			returnVal = dao.queryBuilder().where().eq("EmailUserId", user.getEmailUserId()).and().eq("SpotOwnerCollection", sc.getId()).queryForFirst();
		} catch (Exception ex) {
		}
		return returnVal;
	}
	
	public void removeEmailInvitedUsers(SpotOwnerCollection sc) {
		try {
			Dao<SpotEmailInvitedUser, Integer> dao = getDataHelper().getSpotEmailInvitedUserDao();

			DeleteBuilder<SpotEmailInvitedUser, Integer> builder = dao.deleteBuilder();
			builder.where().eq("SpotOwnerCollection", sc.getId());
			builder.delete();
			
		} catch (Exception ex) {
		}
	}
	
	public void saveEmailInvitedUsers(Spot spot) {
		SpotOwnerCollectionSync sync = new SpotOwnerCollectionSync(getContext());
		
		SpotOwnerCollection sourceCollection = spot.getSpotOwnerCollection();
		// The users below are tied to the collection returned by this save, not to the one carried
		// on the incoming spot.
		SpotOwnerCollection destCollection = sync.saveCollectionForSpot(spot);
		
		for (SpotEmailInvitedUser user : sourceCollection.getEmailInvitedUsers()) {
			saveEmailInvitedUser(destCollection, user);
		}
	}

	private SpotEmailInvitedUser saveEmailInvitedUser(SpotOwnerCollection sc, SpotEmailInvitedUser emailInvitedUser) {
		try {
			Dao<SpotEmailInvitedUser, Integer> emailInvitedUserDao = getDataHelper().getSpotEmailInvitedUserDao();
		
			SpotEmailInvitedUser existingUser = findEmailInvitedUser(sc, emailInvitedUser);
			
		 	if (emailInvitedUser.isDeleted() ) {
				if (existingUser != null)
				{
					emailInvitedUserDao.delete(existingUser);
				}
		 	}
		 	else {
	 			if (existingUser != null) {
	 				// Reusing the stored id makes createOrUpdate update that row instead of adding
	 				// a second one for the same email user.
	 				emailInvitedUser.setId(existingUser.getId());
	 			}
	 			else {
	 				// As for accepted users, an id of 0 inserts a new row instead of overwriting
	 				// whatever id the object carried.
	 				emailInvitedUser.setId(0L);
	 			}
	 			emailInvitedUser.setSpotOwnerCollection(sc);
	 			emailInvitedUserDao.createOrUpdate(emailInvitedUser);
		 	}
				
		} catch (Exception ex) {

		}
		return emailInvitedUser;		
	}	
}
