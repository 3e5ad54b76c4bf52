/*
 * Server callback tied to a SpotViewerActivity. Every outcome first dismisses the activity's
 * progress dialog when one exists. An error shows a generic error message and leaves the activity
 * open, while success or a no-record reply requests a sync and closes the activity.
 */
package unnamed;

import com.alrilia.watzzgoodapp.cahuenga.activities.SpotViewerActivity;
import com.alrilia.watzzgoodapp.cahuenga.model.response.ResponseModelNoReturn;
import com.alrilia.watzzgoodapp.cahuenga.services.GOODRequestListener;
import com.alrilia.watzzgoodapp.cahuenga.services.GOODServerException;

public class ActivityCloseListener extends
	GOODRequestListener<ResponseModelNoReturn, Object> {
	
	final SpotViewerActivity activity;

	public ActivityCloseListener(final SpotViewerActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onError(final GOODServerException e) {
		if (activity.progressDialog != null) {
			activity.progressDialog.dismiss();
		}
		AppUtils.showError(activity, ErrorCode.GENERIC_ERROR);
	}
	
	@Override
	public void onSuccess(Object data) {
		if (activity.progressDialog != null) {
			activity.progressDialog.dismiss();
		}
		SyncInfoStore.requestSync(activity);
		activity.finish();
	}
	
	@Override
	public void onNoRecord() {
		if (activity.progressDialog != null) {
			activity.progressDialog.dismiss();
		}
		SyncInfoStore.requestSync(activity);
		activity.finish();
	}

}
