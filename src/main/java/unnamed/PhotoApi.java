/*
 * Sends photo requests: uploading a stream with a photo type, fetching a spot's photos and saving
 * a spot's photo set. Each method builds a GOODSpiceRequest with the session access token read
 * when it is called. It runs that request on the caller's SpiceManager, so results arrive only
 * through the listener.
 */
package unnamed;

import com.octo.android.robospice.SpiceManager;

import android.content.Context;

import com.alrilia.watzzgoodapp.cahuenga.model.Photo;
import com.alrilia.watzzgoodapp.cahuenga.model.response.ResponseModelNoReturn;
import com.alrilia.watzzgoodapp.cahuenga.model.response.ResponseModelPhoto;
import com.alrilia.watzzgoodapp.cahuenga.model.response.ResponseModelPhotoList;
import com.alrilia.watzzgoodapp.cahuenga.services.GOODRequestListener;
import com.alrilia.watzzgoodapp.cahuenga.services.GOODSpiceRequest;

import java.io.InputStream;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class PhotoApi extends BaseService {
	public PhotoApi(Context context) {
		super(context);
	}

	// Photos
	public void uploadPhoto(SpiceManager spiceManager,
			GOODRequestListener<ResponseModelPhoto, Photo> listener,
			String photoId, PhotoType photoType, InputStream stream) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("pid", photoId);
		String isThumbnail;
		// Maps PhotoType to the IsThumbnail form value: THUMBNAIL sends "1", ORIGINAL "2" and
		// PHOTO "0". A null photoType throws NullPointerException here, since an enum switch calls
		// ordinal().
		switch (photoType) {
		case THUMBNAIL:
			isThumbnail = "1";
			break;
		case ORIGINAL:
			isThumbnail = "2";
			break;
		case PHOTO:
		default:
			isThumbnail = "0";
			break;
		}
		params.put("IsThumbnail", isThumbnail);

		// The stream is handed to the request as its upload body; it is neither read nor closed in
		// this method.
		GOODSpiceRequest spiceRequest = new GOODSpiceRequest(getContext(),
				ResponseModelPhoto.class, "UploadPhoto.ashx", getSession()
						.getAccessToken(), params, stream);
		spiceManager.execute(spiceRequest, listener);
	}

	/**
	 * The spot's photos, for its owner to edit.
	 */
	public void loadSpotPhotos(SpiceManager spiceManager,
			GOODRequestListener<ResponseModelPhotoList, Collection<Photo>> listener, String spotId) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("id", spotId);
		spiceManager.execute(new GOODSpiceRequest(getContext(), ResponseModelPhotoList.class,
				"Photo/GetSpotPhoto.ashx", getSession().getAccessToken(), params), listener);
	}

	/**
	 * Keeps only these photos on the spot; the server deletes the others.
	 */
	public void saveSpotPhotos(SpiceManager spiceManager,
			GOODRequestListener<ResponseModelNoReturn, Object> listener, String spotId, Collection<Photo> photos) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("id", spotId);
		// Unlike loadSpotPhotos, the photos collection goes as the request body next to the id
		// param.
		spiceManager.execute(new GOODSpiceRequest(getContext(), ResponseModelNoReturn.class,
				"Photo/EditSpotPhoto.ashx", getSession().getAccessToken(), params, photos), listener);
	}
}
