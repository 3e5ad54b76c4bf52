/*
 * Waits two seconds on a background thread, then runs the share upload on the UI thread. An
 * interrupt only shortens the wait.
 */
package unnamed;

class ShareItDelayRunnable implements Runnable {

	final ShareItPageClickListener clickListener;

	ShareItDelayRunnable(ShareItPageClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(2000);
		} catch (InterruptedException e1) {
		}
		clickListener.activity.runOnUiThread(new ShareItRunnable(this));
	}

}
