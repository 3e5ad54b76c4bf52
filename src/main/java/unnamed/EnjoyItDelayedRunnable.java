/*
 * Runnable posted by EnjoyItClickListener that calls closeMenu on the listener's host activity
 * when it runs.
 */
package unnamed;

import com.alrilia.watzzgoodapp.cahuenga.activities.GOODHostActivity;

class EnjoyItDelayedRunnable implements Runnable {

    final EnjoyItClickListener owner;

    EnjoyItDelayedRunnable(final EnjoyItClickListener owner) {

        this.owner = owner;
    }

    @Override
    public void run() {

        GOODHostActivity.closeMenu(owner.activity);

    }

}
