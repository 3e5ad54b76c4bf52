/*
 * Runs on a background thread and waits three seconds. An interrupt only cuts the wait short. It
 * then adds the profile fragment on the UI thread.
 */
package unnamed;

class ProfileDelayRunnable implements Runnable {

	final ProfileImageTarget target;


	ProfileDelayRunnable(ProfileImageTarget target) {
		this.target = target;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(3000);
		} catch (InterruptedException e1) {

		}
		
		target.activity.runOnUiThread(new ProfileFragmentAddRunnable(
				this));

	}

}
