/*
 * Forwards a tap on the stop control to OurStoryTimesActivity.closeActivity, so closing follows
 * the activity's own steps.
 */
package unnamed;

import android.view.View;

import com.alrilia.watzzgoodapp.cahuenga.activities.OurStoryTimesActivity;

public class OurStoryStopClickListener implements View.OnClickListener {
    final OurStoryTimesActivity activity;

    public OurStoryStopClickListener(OurStoryTimesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        OurStoryTimesActivity.closeActivity(activity);
    }
}
