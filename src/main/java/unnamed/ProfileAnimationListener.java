/*
 * Reacts to the title's entrance animation. The action bar is hidden when the animation starts.
 * When it ends, the overlay and title are made visible and given tap handlers that hide both again
 * and show the action bar.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

 class ProfileAnimationListener implements Animation.AnimationListener {
	
	final ProfileImageTarget target;

	ProfileAnimationListener(ProfileImageTarget target) {
		this.target = target;
	}

	@Override
	public void onAnimationStart(Animation animation) {
		target.activity.getSupportActionBar().hide();

	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		target.overlayView.setVisibility(View.VISIBLE);
		target.titleView.setVisibility(View.VISIBLE);
		
		target.overlayView.setOnClickListener(new ProfileHideClickListener(this));
				
		target.titleView.setOnClickListener(new ProfileShowClickListener(this));

	}
}
