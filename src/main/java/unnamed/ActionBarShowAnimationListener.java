/*
 * Undoes ActionBarHideAnimationListener. Nothing happens at start or repeat; at the end the
 * header, footer, side and overlay views become invisible, and the toggle view gets a listener
 * that calls openMenu.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.alrilia.watzzgoodapp.cahuenga.activities.GOODHostActivity;

public class ActionBarShowAnimationListener implements Animation.AnimationListener {

    final GOODHostActivity activity;

    public ActionBarShowAnimationListener(final GOODHostActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {

        GOODHostActivity.getHeaderView(activity).setVisibility(View.INVISIBLE);
        GOODHostActivity.getFooterView(activity).setVisibility(View.INVISIBLE);
        GOODHostActivity.getSideView(activity).setVisibility(View.INVISIBLE);
        GOODHostActivity.getOverlayView(activity).setVisibility(View.INVISIBLE);
        // After showing, the toggle view's next tap opens the menu.
        GOODHostActivity.getToggleView(activity).setOnClickListener(new ActionBarHideClickListener(this));

        // The bar is shown only after the views are hidden, so it comes back once the animation
        // has finished.
        activity.getSupportActionBar().show();
    }

}
