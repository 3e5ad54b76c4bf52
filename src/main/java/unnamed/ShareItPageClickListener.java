/*
 * Moves the share screen to page 2 and uploads the spot from the share fragment. The upload runs
 * at once if the pager already reports page 2; otherwise it runs after the two-second delayed
 * runnable.
 */
package unnamed;

import android.view.View;

import com.alrilia.watzzgoodapp.cahuenga.activities.ShareItActivity;

public class ShareItPageClickListener implements View.OnClickListener {

	final ShareItActivity activity;

	public ShareItPageClickListener(ShareItActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ShareItActivity.getPageIndicator(activity).setCurrentItem(2);
		if (2 == ShareItActivity.getViewPager(activity)
				.getCurrentItem()) {
			ShareItActivity.getShareFragment(activity).uploadSpot();
		} else {
			// give the pager time to reach the page before sharing
			new Thread(new ShareItDelayRunnable(
					this)).start();

		}
	}

}
