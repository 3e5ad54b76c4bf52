/*
 * Base fragment that starts a RoboSpice SpiceManager bound to GOODSpiceService in onStart, stops
 * it in onStop, and reports the subclass's request key to ActivityHelper on each start.
 */
package unnamed;

import com.octo.android.robospice.SpiceManager;

import com.actionbarsherlock.app.SherlockFragment;
import com.alrilia.watzzgoodapp.cahuenga.services.GOODSpiceService;

public abstract class BaseSpiceFragment extends SherlockFragment {
	private SpiceManager spiceManager = new SpiceManager(GOODSpiceService.class);

	protected abstract String getRequestKey();
	
	@Override
	public void onStart() {
		super.onStart();
		spiceManager.start(getSherlockActivity());
		ActivityHelper.onFragmentStart(getSherlockActivity(), getRequestKey());
	}
	
	@Override
	public void onStop() {
		if (spiceManager.isStarted()) {
			spiceManager.shouldStop();
		}
		super.onStop();
	}
	
	/**
	 * Requests sent through this manager need it started, which holds between onStart and onStop.
	 */
	public SpiceManager getSpiceManager() {
		return spiceManager;
	}

}
