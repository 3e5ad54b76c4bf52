/*
 * Base dialog fragment that starts a RoboSpice SpiceManager bound to GOODSpiceService when the
 * fragment starts and stops it when the fragment stops. Each subclass supplies a request key,
 * which is passed to ActivityHelper on every start.
 */
package unnamed;

import com.octo.android.robospice.SpiceManager;

import com.actionbarsherlock.app.SherlockDialogFragment;
import com.alrilia.watzzgoodapp.cahuenga.services.GOODSpiceService;

public abstract class BaseSpiceDialogFragment extends SherlockDialogFragment {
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
		// shouldStop runs only for a manager that the matching onStart actually started.
		if (spiceManager.isStarted()) {
			spiceManager.shouldStop();
		}
		super.onStop();
	}	
}
