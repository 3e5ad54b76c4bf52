/*
 * Click listener that opens PlanItSpotActivity from the host activity and posts
 * PlanItDelayedRunnable to close the host menu afterwards.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import com.alrilia.watzzgoodapp.cahuenga.activities.GOODHostActivity;
import com.alrilia.watzzgoodapp.cahuenga.activities.PlanItSpotActivity;

public class PlanItClickListener implements View.OnClickListener {

    final GOODHostActivity activity;

    public PlanItClickListener(final GOODHostActivity activity) {
        this.activity = activity;
    }

    /**
     * Starts the Plan It screen, then closes the host menu 100 ms later.
     */
    @Override
    public void onClick(View v) {


        Intent i = new Intent(v.getContext(), PlanItSpotActivity.class);
        activity.startActivity(i);

        // The Handler binds to the looper of the thread handling the click, so closeMenu later
        // runs on the UI thread.
        Handler handler = new Handler();
        handler.postDelayed(new PlanItDelayedRunnable(this), 100);

    }

}
