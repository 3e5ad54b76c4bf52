/*
 * Click handler that forwards a tap to the activity's finish handler, passing the activity it was
 * built with.
 */
package unnamed;

import android.view.View;

import com.alrilia.watzzgoodapp.cahuenga.activities.PlanItSpotActivity;

public class PlanItSpotFinishClickListener implements View.OnClickListener {
	
	final PlanItSpotActivity activity;

	public PlanItSpotFinishClickListener(PlanItSpotActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		PlanItSpotActivity.onFinishClicked(activity);
	}

}
