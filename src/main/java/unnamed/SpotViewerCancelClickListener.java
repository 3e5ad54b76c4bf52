/*
 * Dialog button handler that cancels the dialog. Per DialogInterface, this also runs any cancel
 * listener set on it.
 */
package unnamed;

import android.content.DialogInterface;

import com.alrilia.watzzgoodapp.cahuenga.activities.SpotViewerActivity;

public class SpotViewerCancelClickListener implements DialogInterface.OnClickListener {
	
	final SpotViewerActivity activity;

	public SpotViewerCancelClickListener(SpotViewerActivity activity) {
		this.activity = activity;

	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
		
	}

}
