/*
 * Click handler that asks the activity's form fragment to save the spot, looking the fragment up
 * on each tap rather than holding it.
 */
package unnamed;

import android.view.View;

import com.alrilia.watzzgoodapp.cahuenga.activities.PlanItSpotActivity;

public class PlanItSpotSaveClickListener implements View.OnClickListener {

	final PlanItSpotActivity activity;
	
	public PlanItSpotSaveClickListener(PlanItSpotActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		PlanItSpotActivity.getFormFragment(activity).saveSpot();
	}

}
