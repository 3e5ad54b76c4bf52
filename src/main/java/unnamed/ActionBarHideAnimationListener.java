/*
 * Hides the support action bar when an animation starts. When the animation ends, it makes the
 * header, footer, side and overlay views visible and puts an ActionBarShowClickListener on the
 * toggle view, so the next tap calls closeMenu. ActionBarShowAnimationListener reverses each of
 * these steps, and each listener installs the other's click listener.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.alrilia.watzzgoodapp.cahuenga.activities.GOODHostActivity;

public class ActionBarHideAnimationListener implements Animation.AnimationListener {

    final GOODHostActivity activity;

    public ActionBarHideAnimationListener(final GOODHostActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {

        // Hiding at the start rather than the end keeps the bar out of view for the whole
        // animation.
        activity.getSupportActionBar().hide();

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {

        GOODHostActivity.getHeaderView(activity).setVisibility(View.VISIBLE);
        GOODHostActivity.getFooterView(activity).setVisibility(View.VISIBLE);
        GOODHostActivity.getSideView(activity).setVisibility(View.VISIBLE);
        GOODHostActivity.getOverlayView(activity).setVisibility(View.VISIBLE);
        // After hiding, the toggle view's next tap closes the menu.
        GOODHostActivity.getToggleView(activity).setOnClickListener(new ActionBarShowClickListener(this));

    }

}
