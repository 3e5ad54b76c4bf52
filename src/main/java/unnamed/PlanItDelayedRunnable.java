/*
 * Runnable posted by PlanItClickListener that calls closeMenu on the listener's host activity when
 * it runs.
 */
package unnamed;

import com.alrilia.watzzgoodapp.cahuenga.activities.GOODHostActivity;

class PlanItDelayedRunnable implements Runnable {

    final PlanItClickListener owner;

    PlanItDelayedRunnable(final PlanItClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {

        GOODHostActivity.closeMenu(owner.activity);

    }

}
