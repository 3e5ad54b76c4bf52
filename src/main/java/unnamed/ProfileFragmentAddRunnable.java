/*
 * Adds the activity's profile fragment to the profile container on the UI thread once the delay
 * ends. If the transaction throws, the exception is dropped and no fragment is added.
 */
package unnamed;

import com.alrilia.watzzgoodapp.cahuenga.activities.ProfileViewerActivity;

class ProfileFragmentAddRunnable implements Runnable {

	final ProfileDelayRunnable delayRunnable;

	ProfileFragmentAddRunnable(ProfileDelayRunnable delayRunnable) {
		this.delayRunnable = delayRunnable;
	}

	@Override
	public void run() {
		try {
			delayRunnable.target.activity
					.getSupportFragmentManager()
					.beginTransaction()
					.add(R.id.activity_profile_fragment,
							ProfileViewerActivity.getProfileFragment(delayRunnable.target.activity))
					.commit();
		} catch (Exception e) {

		}
	}

}
