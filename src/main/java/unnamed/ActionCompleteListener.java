/*
 * Handles the result of a profile save and then runs any pending picture uploads one at a time:
 * the avatar first, then the background, and finally the owner's onSaveSuccess.
 */
package unnamed;

import com.alrilia.watzzgoodapp.cahuenga.model.response.ResponseModelNoReturn;
import com.alrilia.watzzgoodapp.cahuenga.services.GOODRequestListener;
import com.alrilia.watzzgoodapp.cahuenga.services.GOODServerException;

class ActionCompleteListener extends
		GOODRequestListener<ResponseModelNoReturn, Object> {
	final ProfileFragment owner;

	ActionCompleteListener(ProfileFragment fragment) {
		this.owner = fragment;
	}

	@Override
	public void onError(GOODServerException e) {
		// The progress dialog is dismissed before the error appears, so the screen is not left
		// behind a spinner.
		owner.progressDialog.dismiss();
		AppUtils.showError(owner.getSherlockActivity(),
				ErrorCode.GENERIC_ERROR);
	}

	@Override
	public void onSuccess(Object result) {
		if (owner.avatarUpload != null) {
			// upload the pictures serially
			owner.profileService.addProfilePicture(owner.getSpiceManager(),
					new PhotoCreateListener(owner));
		} else if (owner.backgroundUpload != null) {
			owner.profileService.addBackgroundPicture(owner.getSpiceManager(),
					new PhotoUploadListener(owner));
		} else {
			owner.onSaveSuccess();
		}

	}
}
