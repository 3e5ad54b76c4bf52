package unnamed;

import android.view.View;
import android.view.animation.Animation;

/**
 * Overlay animation listener: the overlay, faded in for a second, stays shown while the title's
 * longer animation plays on.
 */
class ProfileOverlayAnimationListener implements Animation.AnimationListener {

	/**
	 * The target whose overlay view is shown when the animation ends.
	 */
	final ProfileImageTarget target;

	ProfileOverlayAnimationListener(ProfileImageTarget target) {
		this.target = target;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Visibility is set only at the end, so the overlay is not marked visible while it is
		// still fading in.
		target.overlayView.setVisibility(View.VISIBLE);
	}
}
