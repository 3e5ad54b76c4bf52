package com.alrilia.watzzgoodapp.cahuenga.activities;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.alrilia.watzzgoodapp.cahuenga.services.GOODSpiceService;
import com.octo.android.robospice.SpiceManager;

/**
 * Base of the app's screens: a spice manager that runs requests while the screen is started.
 */
public abstract class AbstractGOODFragmentActivityBase extends SherlockFragmentActivity {
	/**
	 * Each screen has its own manager. It is started in onStart and stopped in onStop, so
	 * subclasses send their requests through it while the screen is visible.
	 */
	private SpiceManager spiceManager = new SpiceManager(GOODSpiceService.class);

	@Override
	protected void onStart() {
		super.onStart();
		spiceManager.start(this);
	}

	@Override
	protected void onStop() {
		// Only a manager that was started is told to stop.
		if (spiceManager.isStarted()) {
			spiceManager.shouldStop();
		}
		super.onStop();
	}

	public SpiceManager getSpiceManager() {
		return spiceManager;
	}
}
