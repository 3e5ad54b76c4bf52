/*
 * Click listener that opens ShareItActivity from the host activity and posts
 * ShareItDelayedRunnable to close the host menu afterwards.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import com.alrilia.watzzgoodapp.cahuenga.activities.GOODHostActivity;
import com.alrilia.watzzgoodapp.cahuenga.activities.ShareItActivity;

public class ShareItClickListener implements View.OnClickListener {

    final GOODHostActivity activity;

    public ShareItClickListener(final GOODHostActivity activity) {
        this.activity = activity;
    }

    /**
     * Starts the Share It screen, then closes the host menu 100 ms later.
     */
    @Override
    public void onClick(View v) {

        Intent i = new Intent(v.getContext(), ShareItActivity.class);
        activity.startActivity(i);

        // new Handler() binds to the looper of the thread delivering the click, so closeMenu later
        // runs on the UI thread.
        Handler handler = new Handler();
        handler.postDelayed(new ShareItDelayedRunnable(this), 100);
    }

}
