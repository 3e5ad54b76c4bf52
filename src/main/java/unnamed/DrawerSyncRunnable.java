/*
 * Runnable that, when run, reads the activity's navigation state and hands it to updateNavigation
 * on the activity's navigation helper.
 */
package unnamed;

import com.alrilia.watzzgoodapp.cahuenga.activities.GOODHostActivity;

public class DrawerSyncRunnable implements Runnable {

    final GOODHostActivity activity;

    public DrawerSyncRunnable(final GOODHostActivity activity) {

        this.activity = activity;
    }

    @Override
    public void run() {

        GOODHostActivity.getNavigationHelper(activity).updateNavigation(GOODHostActivity.getNavigationState(activity));
    }

}
