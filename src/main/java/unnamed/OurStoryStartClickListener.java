/*
 * Forwards a tap on the start control to OurStoryTimesActivity.onSubmitClicked, which keeps the
 * submit logic in the activity.
 */
package unnamed;

import android.view.View;

import com.alrilia.watzzgoodapp.cahuenga.activities.OurStoryTimesActivity;

public class OurStoryStartClickListener implements View.OnClickListener {
    final OurStoryTimesActivity activity;

    public OurStoryStartClickListener(OurStoryTimesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        OurStoryTimesActivity.onSubmitClicked(activity);
    }
}
