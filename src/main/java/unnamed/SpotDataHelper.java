/*
 * Reads and writes Spot rows, and drives saving and deleting a spot together with its related
 * rows. Lookups match on SpotId or filter on ClientAlarmId or StartDate, and give null or 0 when
 * the database throws. saveSpot and deleteSpot resolve the incoming spot to its stored row through
 * findSpot. saveSpotGraph then hands the photos, the videos and the users of the owner and
 * time-snap collections to separate helpers. The remaining methods compare incoming user ids with
 * the stored spot to list additions and removals.
 */
package unnamed;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.alrilia.watzzgoodapp.cahuenga.model.Spot;
import com.alrilia.watzzgoodapp.cahuenga.model.SpotAcceptedUser;
import com.alrilia.watzzgoodapp.cahuenga.model.SpotInvitedUser;
import com.alrilia.watzzgoodapp.cahuenga.model.TimeSnapSpotOwnerCollection;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class SpotDataHelper extends BaseDataHelper {
	public SpotDataHelper(Context context) {
		super(context);
	}

	/**
	 * update matches on the spot's id, so a spot not yet stored under that id changes no row.
	 */
	public void updateSpot(Spot spot) {
		try {
			final Dao<Spot, Integer> spotDao = getDataHelper().getSpotDao();
			spotDao.update(spot);
		} catch (SQLException e) {
		}
	}

	public List<Spot> getAlarmSpots() {
		List<Spot> returnVal = null;
		try {
			Dao<Spot, Integer> spotDao = getDataHelper().getSpotDao();
			// Returns spots whose ClientAlarmId is above 0. saveSpot copies the stored
			// ClientAlarmId onto each incoming spot, so a value set on a stored row survives later
			// saves.
			returnVal = spotDao.queryBuilder().where()
					.gt("ClientAlarmId", 0).query();

		} catch (SQLException e) {

		}
		return returnVal;
	}

	public List<Spot> getSpotsByAlarmId(int alarmId) {
		List<Spot> returnVal = null;
		try {
			Dao<Spot, Integer> spotDao = getDataHelper().getSpotDao();
			// Returns every spot sharing the alarm id, or null if the query throws; an empty list
			// means no match.
			returnVal = spotDao.queryBuilder().where()
					.eq("ClientAlarmId", alarmId).query();

		} catch (SQLException e) {

		}
		return returnVal;
	}

	public List<Spot> getUpcomingSpots() {
		List<Spot> upcomingSpots = null;

		try {
			Dao<Spot, Integer> spotDao = getDataHelper().getSpotDao();

			QueryBuilder<Spot, Integer> builder = spotDao.queryBuilder();

			// The bound is the current instant, so a spot whose StartDate passed a minute ago is
			// left out.
			builder.where().ge("StartDate", new Date());

			upcomingSpots = builder.query();

		} catch (SQLException e) {

		}
		return upcomingSpots;
	}

	/**
	 * The range is the given time's day, from its start to the next day's start; between includes
	 * both ends.
	 */
	public List<Spot> getSpotsForDay(Calendar date) {
		List<Spot> returnVal = null;
		try {
			Dao<Spot, Integer> spotDao = getDataHelper().getSpotDao();

			QueryBuilder<Spot, Integer> query = spotDao.queryBuilder();

			Calendar startOfDay = DateUtils.startOfDayCalendar(date);
			// Cloning leaves startOfDay untouched when the end is moved; adding to it directly
			// would make both bounds the same instant.
			Calendar startOfNextDay = (Calendar) startOfDay.clone();
			startOfNextDay.add(Calendar.DATE, 1);
			// Because both ends count, a spot starting exactly at the next day's start is returned
			// for this day and for the next.
			query.where().between("StartDate", startOfDay.getTime(),
					startOfNextDay.getTime());
			// Ascending, so the earliest start comes first.
			query.orderBy("StartDate", true);
			returnVal = query.query();

		} catch (SQLException e) {

		}
		return returnVal;

	}

	/**
	 * Counts the spots of the given time's day, over the same range as getSpotsForDay; 0 on failure.
	 */
	public long countSpotsForDay(Calendar date) {
		long returnVal = 0;

		try {
			Dao<Spot, Integer> spotDao = getDataHelper().getSpotDao();

			QueryBuilder<Spot, Integer> query = spotDao.queryBuilder();

			Calendar startCal = DateUtils.startOfDayCalendar(date);
			Calendar endCal = (Calendar) startCal.clone();
			endCal.add(Calendar.DATE, 1);
			query.where().between("StartDate", startCal.getTime(),
					endCal.getTime());
			// countOf runs a COUNT query instead of loading the rows.
			returnVal = query.countOf();

		} catch (SQLException e) {

		}

		return returnVal;
	}

	public Spot findSpot(Spot spot) {
		Spot returnVal = null;
		try {
			Dao<Spot, Integer> spotDao = getDataHelper().getSpotDao();
			// Matches on SpotId rather than the local id, and every save, delete and comparison
			// here finds the stored spot this way; null on no match or failure.
			returnVal = spotDao.queryBuilder().where()
					.eq("SpotId", spot.getSpotId()).queryForFirst();
		} catch (SQLException e) {
		}
		return returnVal;
	}

	public void deleteSpot(Spot spot) {
		try {
			Dao<Spot, Integer> spotDao = getDataHelper().getSpotDao();
			SpotOwnerCollectionSync ownerCollectionSync = new SpotOwnerCollectionSync(
					getContext());
			PhotoSpotHelper photoSpotHelper = new PhotoSpotHelper(getContext());
			VideoSync videoSpotHelper = new VideoSync(getContext());
			TimeSnapOwnerCollectionSync sync = new TimeSnapOwnerCollectionSync(getContext());
			
			Spot existingSpot = findSpot(spot);
			// Related rows go before the spot row; an SQLException skips the remaining steps and
			// leaves the spot row in place.
			if (existingSpot != null) {
				ownerCollectionSync.deleteCollectionForSpot(existingSpot);
				photoSpotHelper.removePhotos(existingSpot);
				videoSpotHelper.syncVideos(existingSpot);
				sync.deleteCollectionsForSpot(existingSpot);
				spotDao.delete(existingSpot);
			}
			
		} catch (SQLException e) {
		}
	}

	public Spot saveSpot(Spot spot) {
		try {
			UserSync helper = new UserSync(getContext());
			LocationHelper locationHelper = new LocationHelper(getContext());
			SpotOwnerCollectionSync ownerCollectionSync = new SpotOwnerCollectionSync(
					getContext());

			Dao<Spot, Integer> spotDao = getDataHelper().getSpotDao();

			Spot existingSpot = findSpot(spot);
			// A spot marked deleted takes the delete path, which looks it up again itself and does
			// nothing if it isn't stored.
			if (spot.isDeleted()) {
				deleteSpot(spot);
			} else {
				if (existingSpot != null) {
					// Taking the stored id makes createOrUpdate update that row rather than insert
					// a second one, and the stored ClientAlarmId replaces the incoming value.
					spot.setId(existingSpot.getId());
					spot.setClientAlarmId(existingSpot.getClientAlarmId());
				}

				// The owner, location and owner collection are saved before the spot row itself.
				helper.saveUser(spot.getOwner());
				locationHelper.saveSpotLocation(spot);
				ownerCollectionSync.saveCollectionForSpot(spot);

				spotDao.createOrUpdate(spot);
			}
		} catch (SQLException ex) {
		}
		// Returns the same object it was given, carrying the stored id when a match existed.
		return spot;
	}

	public Spot saveSpotGraph(Spot spot) {
		PhotoSpotHelper photoSpotHelper = new PhotoSpotHelper(getContext());
		VideoSync videoSpotHelper = new VideoSync(getContext());
		SpotInvitedUserSync ownerInvitedSpotHelper = new SpotInvitedUserSync(getContext());
		OwnerAcceptedSpotHelper ownerAcceptedSpotHelper = new OwnerAcceptedSpotHelper(getContext());
		OwnerEmailInvitedSpotHelper ownerEmailInvitedSpotHelper = new OwnerEmailInvitedSpotHelper(getContext());
		TimeSnapInvitedUserSync timesnapSpotOwnerInvitedHelper = new TimeSnapInvitedUserSync(getContext());
		TimeSnapAcceptedUserSync timesnapSpotOwnerAcceptedHelper = new TimeSnapAcceptedUserSync(getContext());
		TimeSnapEmailInvitedUserSync timeSnapEmailInvitedUserSync = new TimeSnapEmailInvitedUserSync(getContext());

		// Any exception stops the remaining steps, so a failure in photos skips videos and every
		// user sync; the spot is returned either way.
		try {
			// saveSpot runs first so the helpers below can find the stored spot by SpotId.
			saveSpot(spot);
			// A null or empty list skips its helper, so stored photos are left as they are; only
			// items marked deleted remove rows.
			if (spot.getPhotos() != null && spot.getPhotos().size() > 0) {
				photoSpotHelper.savePhotos(spot);
			}
			if (spot.getVideos() != null && spot.getVideos().size() > 0) {
				videoSpotHelper.saveVideos(spot);
			}
			if (spot.getSpotOwnerCollection() != null) {
				if (spot.getSpotOwnerCollection().getInvitedUsers() != null && spot.getSpotOwnerCollection().getInvitedUsers().size() > 0) {
					ownerInvitedSpotHelper.syncInvitedUsers(spot);
				}
				if (spot.getSpotOwnerCollection().getAcceptedUsers() != null && spot.getSpotOwnerCollection().getAcceptedUsers().size() > 0) {
					ownerAcceptedSpotHelper.saveAcceptedUsers(spot);
				}
				if (spot.getSpotOwnerCollection().getEmailInvitedUsers() != null && spot.getSpotOwnerCollection().getEmailInvitedUsers().size() > 0) {
					ownerEmailInvitedSpotHelper.saveEmailInvitedUsers(spot);
				}
			}
			if (spot.getTimeSnapSpotOwnerCollections() != null) {
				for (TimeSnapSpotOwnerCollection collection : spot.getTimeSnapSpotOwnerCollections()) {
					if (collection.getInvitedUsers() != null && collection.getInvitedUsers().size() > 0) {
						timesnapSpotOwnerInvitedHelper.syncTimeSnapInvitedUsers(spot, collection);
					}
					if (collection.getAcceptedUsers() != null && collection.getAcceptedUsers().size() > 0) {
						timesnapSpotOwnerAcceptedHelper.syncAcceptedUsers(spot, collection);
					}
					if (collection.getEmailInvitedUsers() != null && collection.getEmailInvitedUsers().size() > 0) {
						timeSnapEmailInvitedUserSync.syncEmailInvitedUsers(spot, collection);
					}
				}
			}
		} catch (Exception ex) {
		}
		return spot;
	}

	public ArrayList<String> getNewInvitedUserIds(Spot spot) {
		ArrayList<String> newInvitedUserIds = new ArrayList<String>();
		// A spot without a SpotId counts every invited user as new; one whose SpotId has no stored
		// match gives an empty list.
		if (spot.getSpotId() != null && !spot.getSpotId().isEmpty()) {
			Spot existingSpot = findSpot(spot);
			if (existingSpot != null) {
				// A stored spot without a collection or invited list has no invited users yet.
				Collection<SpotInvitedUser> existingUsers = existingSpot.getSpotOwnerCollection() == null
						|| existingSpot.getSpotOwnerCollection().getInvitedUsers() == null
						? Collections.<SpotInvitedUser>emptyList() : existingSpot.getSpotOwnerCollection().getInvitedUsers();
				// Example: incoming ids A and B against stored A give [B]; the scan is a nested
				// loop comparing user ids with equals.
				for (SpotInvitedUser user : spot.getSpotOwnerCollection().getInvitedUsers()) {
					boolean found = false;
					for (SpotInvitedUser existingUser : existingUsers) {
						if (user.getUserId().equals(existingUser.getUserId())) {
							found = true;
							break;
						}
					}
					if (!found) {
						newInvitedUserIds.add(user.getUserId());
					}
				}
			}
		} else {
			for (SpotInvitedUser user : spot.getSpotOwnerCollection().getInvitedUsers()) {
				newInvitedUserIds.add(user.getUserId());
			}
		}
		return newInvitedUserIds;
	}

	public ArrayList<String> getRemovedInvitedUserIds(Spot spot) {
		ArrayList<String> removedInvitedUserIds = new ArrayList<String>();
		// Example: stored A and B against incoming A give [B]; the result is empty without a
		// SpotId, a stored spot, or a stored invited list.
		if (spot.getSpotId() != null && !spot.getSpotId().isEmpty()) {
			Spot existingSpot = findSpot(spot);
			if (existingSpot != null && existingSpot.getSpotOwnerCollection() != null && existingSpot.getSpotOwnerCollection().getInvitedUsers() != null) {
				for (SpotInvitedUser existingUser : existingSpot
						.getSpotOwnerCollection().getInvitedUsers()) {
					boolean found = false;
					for (SpotInvitedUser user : spot.getSpotOwnerCollection()
							.getInvitedUsers()) {
						if (user.getUserId().equals(existingUser.getUserId())) {
							found = true;
							break;
						}
					}
					if (!found) {
						removedInvitedUserIds.add(existingUser.getUserId());
					}
				}
			}
		}
		return removedInvitedUserIds;
	}

	public ArrayList<String> getRemovedAcceptedUserIds(Spot spot) {
		ArrayList<String> removedAcceptedUserIds = new ArrayList<String>();
		// Example: stored accepted users C and D against incoming D give [C]; without a SpotId or
		// a stored match the result is empty.
		if (spot.getSpotId() != null && !spot.getSpotId().isEmpty()) {
			Spot existingSpot = findSpot(spot);
			if (existingSpot != null) {
				for (SpotAcceptedUser existingUser : existingSpot.getSpotOwnerCollection().getAcceptedUsers()) {
					boolean found = false;
					for (SpotAcceptedUser user : spot.getSpotOwnerCollection().getAcceptedUsers()) {
						if (user.getUserId().equals(existingUser.getUserId())) {
							found = true;
							break;
						}
					}
					if (!found) {
						removedAcceptedUserIds.add(existingUser.getUserId());
					}
				}
			}
		}
		return removedAcceptedUserIds;
	}
}
