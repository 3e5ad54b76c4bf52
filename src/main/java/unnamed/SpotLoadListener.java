/*
 * Handles the reply to loading a spot for SpotViewerActivity. On success the data is cast to Spot
 * and the activity builds its screen. On error it shows a generic error and closes.
 */
package unnamed;

import com.alrilia.watzzgoodapp.cahuenga.activities.SpotViewerActivity;
import com.alrilia.watzzgoodapp.cahuenga.model.Spot;
import com.alrilia.watzzgoodapp.cahuenga.services.GOODRequestListener;
import com.alrilia.watzzgoodapp.cahuenga.services.GOODServerException;

public class SpotLoadListener extends GOODRequestListener {

	final SpotViewerActivity activity;

	public SpotLoadListener(final SpotViewerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object data) {
		// The raw listener type delivers data as Object, and anything other than a Spot throws
		// ClassCastException here.
		showSpot((Spot) data);
	}

	@Override
	public void onError(final GOODServerException e) {
		if (activity.progressDialog != null) {
			activity.progressDialog.dismiss();
		}
		AppUtils.showError(activity, ErrorCode.GENERIC_ERROR);
		activity.finish();
	}

	public void showSpot(final Spot spot) {
		if (activity.progressDialog != null) {
			activity.progressDialog.dismiss();
			// The dialog text is replaced after dismissing, so it is ready for its next showing.
			activity.progressDialog.setMessage(activity
					.getString(R.string.activity_spot_view_progress));
		}
		// The spot is stored first, then the content view is set and views, toolbar and listeners
		// are built. Pages are set before initPager runs.
		activity.setSpot(spot);
		activity.setContentView(R.layout.activity_spot_viewer);
		activity.initViews();
		activity.initToolbar();
		activity.initListeners();
		activity.setPages(activity.createPages());
		activity.initPager();
	}
}
