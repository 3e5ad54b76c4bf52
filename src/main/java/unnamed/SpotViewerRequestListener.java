/*
 * Handles the outcome of sharing a spot link. Success shows a done message, a message reply or an
 * error shows a generic error, and cancel does nothing. Each path dismisses the progress dialog
 * only when one exists. Success and error show their message only in that case, while a message
 * reply shows it regardless.
 */
package unnamed;

import com.alrilia.watzzgoodapp.cahuenga.activities.SpotViewerActivity;

public class SpotViewerRequestListener extends AsyncCallback {

	final SpotViewerActivity activity;

	public SpotViewerRequestListener(SpotViewerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(Object o) {
		onSuccess((String) o);
	}

	public void onSuccess(String responseBody) {
		if (activity.progressDialog != null) {
			activity.progressDialog.dismiss();
			AppUtils.showError(activity, ErrorCode.DONE);
		}

	}

	@Override
	public void onCancel() {
		
	}

	@Override
	public void onMessage(String responseBody) {
		if (activity.progressDialog != null) {
			activity.progressDialog.dismiss();
		}
		AppUtils.showError(activity, ErrorCode.GENERIC_ERROR);
		
	}

	@Override
	public void onError(Throwable error) {
		if (activity.progressDialog != null) {
			activity.progressDialog.dismiss();
			AppUtils.showError(activity, ErrorCode.GENERIC_ERROR);
		}
	}

}
