/*
 * Keeps a spot's videos in local rows, matched by VideoId plus the stored spot's row id.
 * saveVideos first makes sure the spot is stored, finding it or saving it. saveVideo then finds
 * the spot again and deletes or upserts each video. syncVideos deletes the stored row of each
 * incoming video. Exceptions are caught and ignored.
 */
package unnamed;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.Where;
import com.alrilia.watzzgoodapp.cahuenga.model.Spot;
import com.alrilia.watzzgoodapp.cahuenga.model.Video;

import java.util.Collection;

public class VideoSync extends BaseDataHelper {
	
	public VideoSync(Context context) {
		super(context);
	}

	public Video findVideo(Spot spot, Video item) {
		Video foundItem = null;
		try {
			Dao<Video, Integer> itemDao = getDataHelper().getVideoDao();
			Where<Video, Integer> listBuilder = itemDao.queryBuilder().where();
			// The spot is compared by getId(), the local row id, so callers pass the spot found in
			// the store.
			foundItem = listBuilder.eq("VideoId", item.getVideoId()).and().eq("Spot", spot.getId()).queryForFirst(); 
		} catch (Exception e) {
			
		}
		return foundItem;
	}
	
	public void syncVideos(Spot spot) {
		try {
			SpotDataHelper spotRepository = new SpotDataHelper(getContext());
			Spot foundSpot = spotRepository.findSpot(spot);
			Collection<Video> items = spot.getVideos();
			// The stored row of each incoming video is removed, whatever its deleted flag. If
			// foundSpot is null, findVideo throws inside its own catch and returns null, so
			// nothing is deleted.
			for (Video item : items) {
				deleteVideo(foundSpot, item);
			}
		} catch (Exception e) {
			
		}
	}
	
	private void deleteVideo(Spot spot, Video item) {
		try {
			Dao<Video, Integer> itemDao = getDataHelper().getVideoDao();
			Video found = findVideo(spot, item);
			if (found != null) {
				itemDao.delete(found);
			}
		} catch (Exception e) {
			
		}
	}
	
	public void saveVideos(Spot incomingSpot) {
		SpotDataHelper spotRepository = new SpotDataHelper(getContext());
		Spot spot = spotRepository.findSpot(incomingSpot);
		// A spot missing from the store is saved first, so its videos have a spot row to link to.
		if (spot == null) {
		    spot = spotRepository.saveSpot(incomingSpot);
		}
		try {
			Collection<Video> items = incomingSpot.getVideos();
			for (Video item : items) {
				saveVideo(spot, item);
			}
		} catch (Exception e) {
			
		}
	}

	
	private Video saveVideo(Spot spot, Video item) {
		try {
			SpotDataHelper spotRepository = new SpotDataHelper(getContext());
			Dao<Video, Integer> itemDao = getDataHelper().getVideoDao();
			// The spot is looked up again, so a spot that is not stored becomes null here.
			spot = spotRepository.findSpot(spot);
			Video found = findVideo(spot, item);
			// A deleted video removes its stored row if one exists.
			if (item.isDeleted()) {
				if (found != null) {
					itemDao.delete(found);
				}
			} else {
				// A video not marked deleted is skipped when no stored spot exists, since it has
				// no spot to link to.
				if (spot == null) {
					return item;
				}
				if (found != null) {
					// Reusing the found id makes createOrUpdate update that row. Without a match,
					// the item's own id is kept.
					item.setId(found.getId());
				} 
				item.setSpot(spot);
				itemDao.createOrUpdate(item);
			}
		} catch (Exception e) {
			
		}
		return item;
	}

}
