/*
 * Click listener that opens EnjoyItActivity from the host activity and posts
 * EnjoyItDelayedRunnable to close the host menu afterwards.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import com.alrilia.watzzgoodapp.cahuenga.activities.EnjoyItActivity;
import com.alrilia.watzzgoodapp.cahuenga.activities.GOODHostActivity;

public class EnjoyItClickListener implements View.OnClickListener {

    final GOODHostActivity activity;

    public EnjoyItClickListener(final GOODHostActivity activity) {
        this.activity = activity;
    }

    /**
     * Starts the Enjoy It screen, then closes the host menu 100 ms later.
     */
    @Override
    public void onClick(View v) {

        Intent i = new Intent(v.getContext(), EnjoyItActivity.class);
        activity.startActivity(i);

        // new Handler() binds to the looper of the thread delivering the click, the UI thread, so
        // closeMenu later runs on that thread.
        Handler handler = new Handler();
        handler.postDelayed(new EnjoyItDelayedRunnable(this), 100);
    }

}
