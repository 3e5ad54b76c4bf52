/*
 * Click handler that submits the activity's form fragment, looking the fragment up afresh on each
 * tap.
 */
package unnamed;

import android.view.View;

import com.alrilia.watzzgoodapp.cahuenga.activities.RecommendActivity;

public class RecommendSaveClickListener implements View.OnClickListener {

	final RecommendActivity activity;
	
	public RecommendSaveClickListener(RecommendActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		RecommendActivity.getFormFragment(activity).submit();
	}

}
