/*
 * Receives the profile image from Picasso and drives the profile screen's intro. On success, the
 * bitmap becomes the title's top drawable and the title and overlay animate in. A background
 * runnable also adds the profile fragment three seconds later. On failure, the fragment is added
 * at once instead. The activity, overlay and title are shared through package-private fields with
 * the listeners and runnables this class creates.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.alrilia.watzzgoodapp.cahuenga.activities.ProfileViewerActivity;

public class ProfileImageTarget implements Target {

	final ProfileViewerActivity activity;
	View overlayView;
	TextView titleView;
	private String title;
	private String imageUrl;

	public ProfileImageTarget(ProfileViewerActivity activity, View overlayView,
			TextView titleView, String imageUrl, String title) {
		this.activity = activity;
		this.overlayView = overlayView;
		this.titleView = titleView;
		this.title = title;
		this.imageUrl = imageUrl;

	}

	@Override
	public void onPrepareLoad(Drawable drawable) {

	}

	@Override
	public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {

		titleView.setText(title);
		// Putting the drawable in the top slot places the image above the title text.
		titleView.setCompoundDrawablesWithIntrinsicBounds(null, new BitmapDrawable(
				activity.getResources(), bitmap), null, null);
		Animation titleAnim = AnimationUtils.loadAnimation(activity,
				R.anim.gift_title_in);
		Animation overlayAnim = AnimationUtils.loadAnimation(activity,
				R.anim.gift_overlay_in);
		// Replaces any duration set by the animation resource with one second.
		overlayAnim.setDuration(1000);
		overlayAnim.setAnimationListener(new ProfileOverlayAnimationListener(this));
		titleAnim.setAnimationListener(new ProfileAnimationListener(this));

		titleView.startAnimation(titleAnim);
		overlayView.startAnimation(overlayAnim);
		// The three-second countdown starts now, alongside the animations, not after they end.
		new Thread(new ProfileDelayRunnable(this)).start();

	}

	@Override
	public void onBitmapFailed(Drawable drawable) {

		activity.runOnUiThread(new ProfileFragmentFallbackRunnable(this));

	}

	/**
	 * Identity covers the activity, image URL and title but not the views. So two targets in the
	 * same activity for the same URL and title compare equal and share a hash.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + getActivity().hashCode();
		result = prime * result + ((imageUrl == null) ? 0 : imageUrl.hashCode());
		result = prime * result + ((title == null) ? 0 : title.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		ProfileImageTarget other = (ProfileImageTarget) obj;

		if (!getActivity().equals(other.getActivity()))
			return false;
		if (imageUrl == null) {
			if (other.imageUrl != null)
				return false;
		} else if (!imageUrl.equals(other.imageUrl))
			return false;
		if (title == null) {
			if (other.title != null)
				return false;
		} else if (!title.equals(other.title))
			return false;
		return true;
	}

	private ProfileViewerActivity getActivity() {
		return activity;
	}

}
