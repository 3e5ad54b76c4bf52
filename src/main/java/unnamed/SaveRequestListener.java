/*
 * Handles the reply to a save request for one EditPhotoActivity: success ignores the result and
 * calls onPhotoSaved, while onError and onNoRecord dismiss the activity's dialog and then show
 * GENERIC_ERROR.
 */
package unnamed;

import com.alrilia.watzzgoodapp.cahuenga.activities.EditPhotoActivity;
import com.alrilia.watzzgoodapp.cahuenga.model.response.ResponseModelNoReturn;
import com.alrilia.watzzgoodapp.cahuenga.services.GOODRequestListener;
import com.alrilia.watzzgoodapp.cahuenga.services.GOODServerException;

public class SaveRequestListener extends GOODRequestListener<ResponseModelNoReturn, Object> {
	final EditPhotoActivity activity;

	public SaveRequestListener(EditPhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(final Object ignore) {
		EditPhotoActivity.onPhotoSaved(activity);
	}
	
	@Override
	public void onError(final GOODServerException e) {
		// The dialog is dismissed before the error is shown; onNoRecord runs the same two steps in
		// the same order.
		EditPhotoActivity.getDialog(activity).dismiss();
		AppUtils.showError(this.activity, ErrorCode.GENERIC_ERROR);
	}
	
	
	@Override
	public void onNoRecord(){
		EditPhotoActivity.getDialog(activity).dismiss();
		AppUtils.showError(this.activity, ErrorCode.GENERIC_ERROR);
	}
}
