/*
 * Runnable posted by ShareItClickListener that calls closeMenu on the listener's host activity
 * when it runs.
 */
package unnamed;

import com.alrilia.watzzgoodapp.cahuenga.activities.GOODHostActivity;

class ShareItDelayedRunnable implements Runnable {

    final ShareItClickListener owner;

    ShareItDelayedRunnable(final ShareItClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {

        GOODHostActivity.closeMenu(owner.activity);

    }

}
