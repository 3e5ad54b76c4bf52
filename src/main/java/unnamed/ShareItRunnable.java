/*
 * Tells the share fragment to upload the spot on the UI thread. Any exception it throws is
 * dropped, so a failed call passes silently.
 */
package unnamed;

import com.alrilia.watzzgoodapp.cahuenga.activities.ShareItActivity;

class ShareItRunnable implements Runnable {

	final ShareItDelayRunnable delayRunnable;

	ShareItRunnable(ShareItDelayRunnable delayRunnable) {
		this.delayRunnable = delayRunnable;
	}

	@Override
	public void run() {
		try {
			ShareItActivity
					.getShareFragment(delayRunnable.clickListener.activity)
					.uploadSpot();
		} catch (Exception e) {
		}

	}

}
