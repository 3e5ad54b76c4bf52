/*
 * Stores time-snap owner collections, each identified by the pair of SpotId and TimeSnapId. Saving
 * first stores the spot through SpotDataHelper and reuses the id of a row already stored for the
 * pair. It then links the collection to the saved spot and upserts it. deleteCollectionsForSpot
 * lists a spot's collections by SpotId and, for each, clears its invited, accepted and
 * email-invited rows through the three user-sync helpers before removing the collection row.
 * findTimeSnapCollection and both save methods rethrow SQLException unchecked, while listing and
 * deleting catch and ignore errors.
 */
package unnamed;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.Where;
import com.alrilia.watzzgoodapp.cahuenga.model.Spot;
import com.alrilia.watzzgoodapp.cahuenga.model.TimeSnapSpotOwnerCollection;

import java.sql.SQLException;
import java.util.Collection;

public class TimeSnapOwnerCollectionSync extends BaseDataHelper {
	
	public TimeSnapOwnerCollectionSync(Context context) {
		super(context);
	}

	public TimeSnapSpotOwnerCollection findTimeSnapCollection(TimeSnapSpotOwnerCollection ownerCollection) {
		TimeSnapSpotOwnerCollection foundCollection = null;
		try {
			Dao<TimeSnapSpotOwnerCollection, Integer> ownerCollectionDao = getDataHelper().getTimeSnapSpotOwnerCollectionDao();
			Where<TimeSnapSpotOwnerCollection, Integer> listBuilder = ownerCollectionDao.queryBuilder().where();
			// Both SpotId and TimeSnapId must match, so a spot holds one row per time snap; for
			// example, spot 7 with time snaps 1 and 2 has two rows.
			foundCollection = listBuilder.eq("SpotId", ownerCollection.getSpotId()).and()
					.eq("TimeSnapId", ownerCollection.getTimeSnapId()).queryForFirst(); 
		} catch (SQLException e) {
			// A database error reaches the caller rather than passing for a missing row.
			throw new RuntimeException(e);
		}
		return foundCollection;
	}

	public Collection<TimeSnapSpotOwnerCollection> listCollectionsForSpot(Spot spot) {
		Collection<TimeSnapSpotOwnerCollection> collections = null;
		try {
			Dao<TimeSnapSpotOwnerCollection, Integer> collectionDao = getDataHelper().getTimeSnapSpotOwnerCollectionDao();
			Where<TimeSnapSpotOwnerCollection, Integer> listBuilder = collectionDao.queryBuilder().where();
			// Every row for the spot is returned. The result is null only when the query throws;
			// an empty result is an empty collection.
			collections = listBuilder.eq("SpotId", spot.getSpotId()).query(); 
		} catch (Exception e) {
			
		}
		return collections;
	}
	
	public void deleteCollectionsForSpot(Spot spot) {
		try { 
			Collection<TimeSnapSpotOwnerCollection> collections = listCollectionsForSpot(spot);
			if (collections != null) {
				for (TimeSnapSpotOwnerCollection item : collections) {
					// deleteCollection catches its own exceptions, including the unchecked rethrow
					// from findTimeSnapCollection, so one failing collection does not stop the
					// loop.
					deleteCollection(item);
				}
			}
		} catch (Exception e) {
			
		}
	}
	
	private void deleteCollection(TimeSnapSpotOwnerCollection ownerCollection) {
		try {
			TimeSnapInvitedUserSync invitedUserSync = new TimeSnapInvitedUserSync(getContext());
			TimeSnapAcceptedUserSync acceptedUserSync = new TimeSnapAcceptedUserSync(getContext());
			TimeSnapEmailInvitedUserSync emailInvitedUserSync = new TimeSnapEmailInvitedUserSync(getContext());
			Dao<TimeSnapSpotOwnerCollection, Integer> ownerCollectionDao = getDataHelper().getTimeSnapSpotOwnerCollectionDao();
			// The row is looked up again by SpotId and TimeSnapId, so the delete uses the stored
			// row rather than the object passed in.
			TimeSnapSpotOwnerCollection collection = findTimeSnapCollection(ownerCollection);
			if (collection != null) {
				// The three kinds of user rows are cleared before the collection row they link to.
				invitedUserSync.deleteTimeSnapInvitedUsers(collection);
				acceptedUserSync.deleteAcceptedUsers(collection);
				emailInvitedUserSync.deleteEmailInvitedUsers(collection);
				ownerCollectionDao.delete(collection);
			}
		} catch (Exception e) {
			
		}
	}
	
	public TimeSnapSpotOwnerCollection saveCollectionFromSpot(Spot incomingSpot) {
		TimeSnapSpotOwnerCollection timeSnapSpotOwnerCollection = null;
		try {
			SpotDataHelper spotRepository = new SpotDataHelper(getContext());
			Dao<TimeSnapSpotOwnerCollection, Integer> ownerCollectionDao = getDataHelper().getTimeSnapSpotOwnerCollectionDao();
			// The spot is saved first so that setSpot can link the collection to the stored spot.
			// The spot is saved even when the count check below then returns null.
			Spot spot = spotRepository.saveSpot(incomingSpot);
			Collection<TimeSnapSpotOwnerCollection> list = incomingSpot.getTimeSnapSpotOwnerCollections();
			// Returns null when the spot carries no collection, or two or more.
			if (list == null || 1 != list.size()) {
				return timeSnapSpotOwnerCollection;
			}
			timeSnapSpotOwnerCollection = list.iterator().next();
			TimeSnapSpotOwnerCollection found = findTimeSnapCollection(timeSnapSpotOwnerCollection);
			if (found != null) {
				// Copying the found id makes createOrUpdate update the existing row for this pair
				// instead of inserting a duplicate.
				timeSnapSpotOwnerCollection.setId(found.getId());
			}
			timeSnapSpotOwnerCollection.setSpot(spot);
			ownerCollectionDao.createOrUpdate(timeSnapSpotOwnerCollection);
		} catch (SQLException e) {
			// A database error reaches the caller rather than passing for a saved collection.
			throw new RuntimeException(e);
		}
		return timeSnapSpotOwnerCollection;
	}
	
	/**
	 * Works like saveCollectionFromSpot, but the collection comes from the caller, so no count
	 * check applies.
	 */
	public TimeSnapSpotOwnerCollection saveCollection(Spot incomingSpot, TimeSnapSpotOwnerCollection timeSnapSpotOwnerCollection) {
		try {
			SpotDataHelper spotRepository = new SpotDataHelper(getContext());
			Dao<TimeSnapSpotOwnerCollection, Integer> ownerCollectionDao = getDataHelper().getTimeSnapSpotOwnerCollectionDao();
			Spot spot = spotRepository.saveSpot(incomingSpot);
			TimeSnapSpotOwnerCollection found = findTimeSnapCollection(timeSnapSpotOwnerCollection);
			if (found != null) {
				timeSnapSpotOwnerCollection.setId(found.getId());
			}
			timeSnapSpotOwnerCollection.setSpot(spot);
			ownerCollectionDao.createOrUpdate(timeSnapSpotOwnerCollection);
		} catch (SQLException e) {
			// A database error reaches the caller rather than passing for a saved collection.
			throw new RuntimeException(e);
		}
		return timeSnapSpotOwnerCollection;
	}
	
}
