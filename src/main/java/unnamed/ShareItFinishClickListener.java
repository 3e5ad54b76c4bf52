/*
 * Click handler that forwards a tap to the share activity's finish handler, passing the activity
 * it was built with.
 */
package unnamed;

import android.view.View;

import com.alrilia.watzzgoodapp.cahuenga.activities.ShareItActivity;

public class ShareItFinishClickListener implements View.OnClickListener {
	
	final ShareItActivity activity;
	
	public ShareItFinishClickListener(ShareItActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ShareItActivity.onFinishClicked(activity);
	}

}
