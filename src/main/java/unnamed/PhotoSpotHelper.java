/*
 * Saves and removes a spot's photos, matching each to its stored row by PhotoId and the stored
 * spot's id. savePhotos makes sure the spot is stored first. savePhoto then deletes the stored
 * photo when the incoming one is marked deleted, or else attaches the photo to the stored spot and
 * creates or updates it. Database errors are swallowed.
 */
package unnamed;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.alrilia.watzzgoodapp.cahuenga.model.Photo;
import com.alrilia.watzzgoodapp.cahuenga.model.Spot;

public class PhotoSpotHelper extends BaseDataHelper {
	public PhotoSpotHelper(Context context) {
		super(context);
	}
	
	public Photo findPhoto(Spot spot, Photo photo) {
		Photo returnVal = null;
		try {
			Dao<Photo, Integer> photoDao = getDataHelper().getPhotoDao();
			returnVal = photoDao.queryBuilder().where().eq("PhotoId", photo.getPhotoId()).and().eq("Spot", spot.getId()).queryForFirst();
		} catch (Exception ex) {

		}
		return returnVal;
	}
	
	public void removePhotos(Spot spot) {
		SpotDataHelper helper = new SpotDataHelper(getContext());
		// If the spot isn't stored this is null; findPhoto catches the resulting exception and
		// returns null, so no photo is deleted.
		Spot existingSpot = helper.findSpot(spot);
		for (Photo photo : spot.getPhotos()) {
			deletePhoto(existingSpot, photo);
		}
	}

	private void deletePhoto(Spot spot, Photo photo) {
		try {
			Dao<Photo, Integer> photoDao = getDataHelper().getPhotoDao();
			Photo existingPhoto = findPhoto(spot, photo);
			if (existingPhoto != null)
			{
				photoDao.delete(existingPhoto);				
			}
		} catch (Exception ex) {

		}
	}	
	
	public void savePhotos(Spot spot) {
		SpotDataHelper helper = new SpotDataHelper(getContext());
		Spot existingSpot = helper.findSpot(spot);
		if (existingSpot == null) {
			existingSpot = helper.saveSpot(spot);
		}
		for (Photo photo : spot.getPhotos()) {
			savePhoto(existingSpot, photo);
		}
	}

	private Photo savePhoto(Spot spot, Photo photo) {
		try {
			SpotDataHelper helper = new SpotDataHelper(getContext());

			Dao<Photo, Integer> photoDao = getDataHelper().getPhotoDao();
			Spot existingSpot = helper.findSpot(spot);
			Photo existingPhoto = findPhoto(existingSpot, photo);
			
		 	if (photo.isDeleted() ) {
				if (existingPhoto != null)
				{
					photoDao.delete(existingPhoto);
				}
		 	}
		 	else {
		 		// A photo whose spot can't be found is not written.
		 		if (existingSpot != null) {
		 			// With no stored match the photo keeps whatever id it came with.
		 			if (existingPhoto != null) {
		 				photo.setId(existingPhoto.getId());
		 			}
		 			photo.setSpot(existingSpot);
		 			photoDao.createOrUpdate(photo);
		 		}
		 	}
				
		} catch (Exception ex) {

		}
		return photo;
	}
}
