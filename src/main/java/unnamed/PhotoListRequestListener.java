/*
 * Handles the reply to a photo-list request for one EditPhotoActivity: success hands the photos to
 * EditPhotoActivity.onPhotosLoaded, while onError and onNoRecord dismiss the activity's dialog and
 * show GENERIC_ERROR.
 */
package unnamed;

import com.alrilia.watzzgoodapp.cahuenga.activities.EditPhotoActivity;
import com.alrilia.watzzgoodapp.cahuenga.model.Photo;
import com.alrilia.watzzgoodapp.cahuenga.services.GOODRequestListener;
import com.alrilia.watzzgoodapp.cahuenga.services.GOODServerException;

import java.util.Collection;

public class PhotoListRequestListener extends GOODRequestListener {
	final EditPhotoActivity activity;

	public PhotoListRequestListener(EditPhotoActivity activity) {
		this.activity = activity;
	}

	
	@Override
	public void onSuccess(final Object photos) {
		// GOODRequestListener is extended raw here, so the result arrives as Object; the cast
		// fails only if the result is not a Collection, and element types go unchecked until a
		// Photo is read.
		this.handlePhotos((Collection<Photo>) photos);
	}
	
	@Override
    public void onError(final GOODServerException e) {
		EditPhotoActivity.getDialog(activity).dismiss();
		AppUtils.showError(this.activity, ErrorCode.GENERIC_ERROR);
    }

	@Override
	public void onNoRecord(){
		EditPhotoActivity.getDialog(activity).dismiss();
		AppUtils.showError(this.activity, ErrorCode.GENERIC_ERROR);
	}

    public void handlePhotos(final Collection<Photo> photos) {
        EditPhotoActivity.onPhotosLoaded(activity, photos);
    }
}
