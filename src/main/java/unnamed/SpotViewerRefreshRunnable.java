/*
 * Refreshes the activity's spot fragment, fetching the fragment when the runnable runs rather than
 * when it is posted.
 */
package unnamed;

import com.alrilia.watzzgoodapp.cahuenga.activities.SpotViewerActivity;

public class SpotViewerRefreshRunnable implements Runnable {

	final SpotViewerActivity activity;

	public SpotViewerRefreshRunnable(SpotViewerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		SpotViewerActivity.getSpotFragment(activity).refresh();

	}

}
