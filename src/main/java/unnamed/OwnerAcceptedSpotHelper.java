/*
 * Brings the stored accepted users of a spot's owner collection in line with those on an incoming
 * Spot. saveAcceptedUsers saves the collection first. Then, for each incoming user, it finds the
 * stored row with the same user id and collection id, saves the user through UserSync, and either
 * deletes that row or writes the user onto the stored collection. Database errors are swallowed,
 * so failures show up only as missing or unchanged rows.
 */
package unnamed;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.alrilia.watzzgoodapp.cahuenga.model.Spot;
import com.alrilia.watzzgoodapp.cahuenga.model.SpotAcceptedUser;
import com.alrilia.watzzgoodapp.cahuenga.model.SpotOwnerCollection;

public class OwnerAcceptedSpotHelper extends BaseDataHelper {
	public OwnerAcceptedSpotHelper(Context context) {
		super(context);
	}

	public SpotAcceptedUser findAcceptedUser(SpotOwnerCollection sc, SpotAcceptedUser user) {
		SpotAcceptedUser returnVal = null;
		try {
			Dao<SpotAcceptedUser, Integer> dao = getDataHelper().getSpotAcceptedUserDao();
			// queryForFirst gives null when no row matches, and a failed query also leaves null.
			returnVal = dao.queryBuilder().where().eq("UserId", user.getUserId()).and().eq("SpotOwnerCollection", sc.getId()).queryForFirst();
		} catch (Exception ex) {
		}
		return returnVal;
	}
	
	public void removeAcceptedUsers(SpotOwnerCollection sc) {
		try {
			Dao<SpotAcceptedUser, Integer> dao = getDataHelper().getSpotAcceptedUserDao();

			DeleteBuilder<SpotAcceptedUser, Integer> builder = dao.deleteBuilder();
			builder.where().eq("SpotOwnerCollection", sc.getId());
			builder.delete();
			
		} catch (Exception ex) {
		}
	}
	
	public void saveAcceptedUsers(Spot spot) {
		SpotOwnerCollectionSync sync = new SpotOwnerCollectionSync(getContext());
		
		SpotOwnerCollection sourceCollection = spot.getSpotOwnerCollection();
		// Users are bound to the collection this save returns rather than the incoming one.
		SpotOwnerCollection destCollection = sync.saveCollectionForSpot(spot);
		
		for (SpotAcceptedUser user : sourceCollection.getAcceptedUsers()) {
			saveAcceptedUser(destCollection, user);
		}
	}

	private SpotAcceptedUser saveAcceptedUser(SpotOwnerCollection sc, SpotAcceptedUser acceptedUser) {
		try {
			UserSync helper = new UserSync(getContext());
			Dao<SpotAcceptedUser, Integer> acceptedUserDao = getDataHelper().getSpotAcceptedUserDao();
		
			SpotAcceptedUser existingUser = findAcceptedUser(sc, acceptedUser);
			
			// The user is saved even when marked deleted; only the accepted-user row is removed.
			helper.saveUser(acceptedUser);
			
		 	if (acceptedUser.isDeleted() ) {
				if (existingUser != null)
				{
					acceptedUserDao.delete(existingUser);
				}
		 	}
		 	else {
	 			if (existingUser != null) {
	 				acceptedUser.setId(existingUser.getId());
	 			}
	 			else {
	 				acceptedUser.setId(0L);
	 			}
	 			acceptedUser.setSpotOwnerCollection(sc);
	 			acceptedUserDao.createOrUpdate(acceptedUser);
		 	}
				
		} catch (Exception ex) {

		}
		return acceptedUser;		
	}	
}
