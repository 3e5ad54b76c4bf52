/*
 * Click listener that ActionBarHideAnimationListener puts on the toggle view; a tap calls
 * closeMenu on the activity held by that listener.
 */
package unnamed;

import android.view.View;

import com.alrilia.watzzgoodapp.cahuenga.activities.GOODHostActivity;

class ActionBarShowClickListener implements View.OnClickListener {

    final ActionBarHideAnimationListener owner;

    ActionBarShowClickListener(final ActionBarHideAnimationListener owner) {

        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        GOODHostActivity.closeMenu(owner.activity);
    }

}
