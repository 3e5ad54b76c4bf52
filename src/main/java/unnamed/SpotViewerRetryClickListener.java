/*
 * Dialog button handler that retries loading the spot, showing the progress dialog first. The
 * activity's progress dialog must already be set.
 */
package unnamed;

import android.content.DialogInterface;

import com.alrilia.watzzgoodapp.cahuenga.activities.SpotViewerActivity;

public class SpotViewerRetryClickListener implements DialogInterface.OnClickListener {

	final SpotViewerActivity activity;

	public SpotViewerRetryClickListener(SpotViewerActivity activity) {
		this.activity = activity;
		
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// try again
		activity.progressDialog.show();
		SpotViewerActivity.reloadSpot(activity);
	}

}
