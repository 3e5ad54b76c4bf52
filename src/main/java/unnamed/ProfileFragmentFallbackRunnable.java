/*
 * Adds the profile fragment at once on the UI thread when the image fails, so the profile still
 * appears without the animated title. Transaction exceptions are dropped.
 */
package unnamed;

import com.alrilia.watzzgoodapp.cahuenga.activities.ProfileViewerActivity;

class ProfileFragmentFallbackRunnable implements Runnable {

	final ProfileImageTarget target;

	ProfileFragmentFallbackRunnable(ProfileImageTarget target) {
		this.target = target;
	}

	@Override
	public void run() {
		try {
			target.activity
					.getSupportFragmentManager()
					.beginTransaction()
					.add(R.id.activity_profile_fragment,
							ProfileViewerActivity.getProfileFragment(target.activity))
					.commit();
			
												
		} catch (Exception e) {

		}
	}

}
