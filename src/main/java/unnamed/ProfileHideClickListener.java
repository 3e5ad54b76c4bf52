/*
 * Overlay tap handler that sets the overlay and title to GONE, so they take no layout space, and
 * shows the action bar again.
 */
package unnamed;

import android.view.View;

class ProfileHideClickListener implements View.OnClickListener {

	final ProfileAnimationListener animationListener;

	ProfileHideClickListener(ProfileAnimationListener animationListener) {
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
