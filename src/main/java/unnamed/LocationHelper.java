/*
 * Saves a spot's location into the local database, matching rows by their LocationId column.
 * saveSpotLocation saves the location's owner through UserSync, then reuses a matched row's
 * database id so that createOrUpdate rewrites that row instead of adding a new one.
 */
package unnamed;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.alrilia.watzzgoodapp.cahuenga.model.Location;
import com.alrilia.watzzgoodapp.cahuenga.model.Spot;

import java.sql.SQLException;

public class LocationHelper extends BaseDataHelper {

	public LocationHelper(Context applicationContext) {
		super(applicationContext);
	}
	
	public Location findLocation(Location location) {
        Location record = null;
        try {
			Dao<Location,Integer> locationDao = getDataHelper().getLocationDao();
            // Find matching record in the local database
			record = locationDao.queryBuilder().where().eq("LocationId", location.getLocationId()).queryForFirst();
        } catch (Exception e) {

        }
        // Null when no row matches or the query throws.
        return record;
    }
		
	public Location saveSpotLocation(Spot spot) {
		Location location = spot.getSpotLocation();
		UserSync userSyncDataHelper = new UserSync(getContext());
		
		try {
			Dao<Location,Integer> locationDao = getDataHelper().getLocationDao();
			Location oldLocation = findLocation(location);
			if (oldLocation != null) {
				location.setId(oldLocation.getId());
			}
			userSyncDataHelper.saveUser(location.getOwner());

			// synch the object with the database
			locationDao.createOrUpdate(location);
		}
		catch (SQLException ex) {
			// A database error reaches the caller rather than passing for a saved location.
			throw new RuntimeException(ex);
		}
		catch (Exception ex) {
		}
		
		// The spot's own location object is returned, possibly with its id replaced, even when a
		// non-SQL exception was swallowed.
		return location;
	}
}
