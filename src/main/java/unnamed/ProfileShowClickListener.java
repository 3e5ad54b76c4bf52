/*
 * Title tap handler that, like the overlay handler, sets the overlay and title to GONE and shows
 * the action bar, so either tap ends the intro.
 */
package unnamed;

import android.view.View;

class ProfileShowClickListener implements View.OnClickListener {

	final ProfileAnimationListener animationListener;

	ProfileShowClickListener(ProfileAnimationListener animationListener) {
		this.animationListener = animationListener;
	}

	@Override
	public void onClick(View v) {
		animationListener.target.overlayView
				.setVisibility(View.GONE);
		animationListener.target.titleView
				.setVisibility(View.GONE);
		animationListener.target.activity.getSupportActionBar().show();
	}
}
