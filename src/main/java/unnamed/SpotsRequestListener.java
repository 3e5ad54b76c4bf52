/*
 * Delivers saved-spot results to PlanItSpotFragment.handleSavedSpots. A server error and a
 * no-record reply are handled the same way: the fragment's progress dialog is dismissed and the
 * generic error is shown.
 */
package unnamed;

import com.alrilia.watzzgoodapp.cahuenga.model.Spot;
import com.alrilia.watzzgoodapp.cahuenga.services.GOODRequestListener;
import com.alrilia.watzzgoodapp.cahuenga.services.GOODServerException;

import java.util.Collection;

/*package*/class SpotsRequestListener extends GOODRequestListener {
	
	final PlanItSpotFragment fragment;
	
	/*package*/SpotsRequestListener(PlanItSpotFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	@SuppressWarnings("unchecked")
	public void onResults(Object result) {
		// Unchecked cast of the raw listener's Object result to a collection of spots.
		Collection<Spot> spots = (Collection<Spot>)result;
		setSpots(spots);
	}

	@Override
	public void onError(GOODServerException error) {
		fragment.progressDialog.dismiss();
		AppUtils.showError(fragment.getSherlockActivity(), ErrorCode.GENERIC_ERROR);
	}

	public void setSpots(Collection<Spot> spots)
	{
		// On this path the progress dialog is not touched. Only the two failure callbacks dismiss
		// it.
		fragment.handleSavedSpots(spots);
	}

	@Override
	public void onNoRecord() {
		fragment.progressDialog.dismiss();
		AppUtils.showError(fragment.getSherlockActivity(), ErrorCode.GENERIC_ERROR);
	}
}
