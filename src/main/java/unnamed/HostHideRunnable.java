/*
 * Runnable that calls setHostVisible with false on the host activity when run, so the hide can be
 * posted to a handler.
 */
package unnamed;

import com.alrilia.watzzgoodapp.cahuenga.activities.GOODHostActivity;

public class HostHideRunnable implements Runnable {

    final GOODHostActivity activity;

    public HostHideRunnable(final GOODHostActivity activity) {

        this.activity = activity;
    }

    @Override
    public void run() {

        GOODHostActivity.setHostVisible(activity, false);

    }

}
