/*
 * Completes the background step, the last one in a profile save. It records the returned photo,
 * starts the upload service and calls onSaveSuccess; an error dismisses the dialog and shows a
 * generic error.
 */
package unnamed;

import com.alrilia.watzzgoodapp.cahuenga.model.Photo;
import com.alrilia.watzzgoodapp.cahuenga.services.GOODRequestListener;
import com.alrilia.watzzgoodapp.cahuenga.services.GOODServerException;

class PhotoUploadListener extends GOODRequestListener {
	final ProfileFragment owner;

	@Override
	public void onSuccess(Object result) {
		handlePhoto((Photo) result);
	}

	PhotoUploadListener(ProfileFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onError(GOODServerException e) {
		owner.progressDialog.dismiss();
		AppUtils.showError(owner.getSherlockActivity(),
				ErrorCode.GENERIC_ERROR);
	}

	public void handlePhoto(Photo result) {
		owner.pictureManager.finishUpload(owner.backgroundUpload,
				result.getPhotoId());

		// Only the full link is stored for the background; no thumbnail link is set.
		owner.user.setBackgroundLink(result.getLink());

		owner.getActivity().startService(
				AppUtils.createUploadIntent(owner.getActivity()));

		// done
		owner.onSaveSuccess();
	}

}
