/*
 * Click handler that forwards a tap to the recommend activity's finish handler, passing the
 * activity it holds.
 */
package unnamed;

import android.view.View;

import com.alrilia.watzzgoodapp.cahuenga.activities.RecommendActivity;

public class RecommendFinishClickListener implements View.OnClickListener {

	final RecommendActivity activity;

	public RecommendFinishClickListener(RecommendActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		RecommendActivity.onFinishClicked(activity);
	}

}
