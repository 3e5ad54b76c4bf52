/*
 * Click listener that ActionBarShowAnimationListener puts on the toggle view; a tap calls openMenu
 * on that listener's activity.
 */
package unnamed;

import android.view.View;

import com.alrilia.watzzgoodapp.cahuenga.activities.GOODHostActivity;

class ActionBarHideClickListener implements View.OnClickListener {

    final ActionBarShowAnimationListener owner;

    ActionBarHideClickListener(final ActionBarShowAnimationListener owner) {

        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        GOODHostActivity.openMenu(owner.activity);
    }

}
