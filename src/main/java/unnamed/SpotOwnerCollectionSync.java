/*
 * Keeps one SpotOwnerCollection row per spot id. saveCollectionForSpot upserts the spot's
 * collection, or a fresh one built from the spot's id and name, reusing the id of a row already
 * stored for that SpotId. deleteCollectionForSpot clears the collection's invited, accepted and
 * email-invited user rows through three helpers, then removes the collection row. Errors are
 * caught and ignored in every method.
 */
package unnamed;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.Where;
import com.alrilia.watzzgoodapp.cahuenga.model.Spot;
import com.alrilia.watzzgoodapp.cahuenga.model.SpotOwnerCollection;

public class SpotOwnerCollectionSync extends BaseDataHelper {

	public SpotOwnerCollectionSync(Context context) {
		super(context);
	}

	public SpotOwnerCollection findCollectionForSpot(Spot spot) {
		SpotOwnerCollection foundCollection = null;
		try {
			Dao<SpotOwnerCollection, Integer> ownerCollectionDao = getDataHelper().getSpotOwnerCollectionDao();
			Where<SpotOwnerCollection, Integer> listBuilder = ownerCollectionDao.queryBuilder().where();
			// Only the first row with this SpotId is returned. Null also results when the query
			// throws.
			foundCollection = listBuilder.eq("SpotId", spot.getSpotId()).queryForFirst();
		} catch (Exception e) {
			
		}
		return foundCollection;
	}


	public void deleteCollectionForSpot(Spot spot) {
		try {
			Dao<SpotOwnerCollection, Integer> ownerCollectionDao = getDataHelper().getSpotOwnerCollectionDao();
			SpotOwnerCollection collection = findCollectionForSpot(spot);
			if (collection != null) {
				SpotInvitedUserSync invitedUserSync = new SpotInvitedUserSync(getContext());
				OwnerAcceptedSpotHelper acceptedUserRepo = new OwnerAcceptedSpotHelper(getContext()); 
				OwnerEmailInvitedSpotHelper emailInvitedUserRepo = new OwnerEmailInvitedSpotHelper(getContext()); 
				// The user rows that link to this collection are removed before the collection row
				// itself.
				invitedUserSync.deleteInvitedUsers(collection);
				acceptedUserRepo.removeAcceptedUsers(collection);
				emailInvitedUserRepo.removeEmailInvitedUsers(collection);
				ownerCollectionDao.delete(collection);
			}	
		} catch (Exception e) {
			
		}
	}

	public SpotOwnerCollection saveCollectionForSpot(Spot spot) {
		SpotOwnerCollection collection = spot.getSpotOwnerCollection();
		// A spot that carries no collection gets a new one with its id and name, so a collection
		// row is still written.
		if (collection == null) {
			collection = new SpotOwnerCollection();
			collection.setSpotId(spot.getSpotId());
			collection.setSpotName(spot.getName());
		}
		try {
			Dao<SpotOwnerCollection, Integer> ownerCollectionDao = getDataHelper().getSpotOwnerCollectionDao();
			SpotOwnerCollection found = findCollectionForSpot(spot);
			if (found != null) {
				// Copying the found id makes createOrUpdate update that row instead of adding a
				// second row for the same spot.
				collection.setId(found.getId());
			}
			ownerCollectionDao.createOrUpdate(collection);
		} catch (Exception e) {
			
		}
		return collection;
	}

}
