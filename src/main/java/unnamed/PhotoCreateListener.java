/*
 * Completes the avatar step of a profile save. It stores the returned photo on the user and in the
 * picture manager, starts the upload service, and then chains the background upload or finishes
 * the save.
 */
package unnamed;

import com.alrilia.watzzgoodapp.cahuenga.model.Photo;
import com.alrilia.watzzgoodapp.cahuenga.services.GOODRequestListener;
import com.alrilia.watzzgoodapp.cahuenga.services.GOODServerException;

class PhotoCreateListener extends GOODRequestListener {
	final ProfileFragment owner;

	@Override
	public void onSuccess(Object result) {
		handlePhoto((Photo) result);
	}

	PhotoCreateListener(ProfileFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onError(GOODServerException e) {
		owner.progressDialog.dismiss();
		AppUtils.showError(owner.getSherlockActivity(),
				ErrorCode.GENERIC_ERROR);
	}

	public void handlePhoto(Photo result) {
		owner.pictureManager.finishUpload(owner.avatarUpload,
				result.getPhotoId());
		owner.user.setPictureLink(result.getLink());
		owner.user.setPictureThumbnailLink(result.getThumbnailLink());

		owner.getActivity().startService(
				AppUtils.createUploadIntent(owner.getActivity()));

		// check for background to upload or we are done
		if (owner.backgroundUpload != null) {
			owner.profileService.addBackgroundPicture(owner.getSpiceManager(),
					new PhotoUploadListener(owner));
		} else {
			owner.onSaveSuccess();
		}
	}

	@Override
	public void onNoRecord() {
		// An empty response only dismisses the dialog; no error is shown and onSaveSuccess is not
		// called.
		owner.progressDialog.dismiss();

	}
}
