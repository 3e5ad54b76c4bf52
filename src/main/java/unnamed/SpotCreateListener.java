/*
 * Receives the server reply to the spot creation started by uploadSpot. A single created spot is
 * passed to the fragment's handleCreatedSpots. No record, a server error or any other count
 * dismisses the progress dialog and shows a generic error.
 */
package unnamed;

import com.alrilia.watzzgoodapp.cahuenga.model.Spot;
import com.alrilia.watzzgoodapp.cahuenga.services.GOODRequestListener;
import com.alrilia.watzzgoodapp.cahuenga.services.GOODServerException;

import java.util.Collection;

class SpotCreateListener extends GOODRequestListener {

    final ShareItUploadsFragment fragment;

    SpotCreateListener(ShareItUploadsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNoRecord() {
        this.fragment.progressDialog.dismiss();
        AppUtils.showError(this.fragment.getSherlockActivity(), ErrorCode.GENERIC_ERROR);
    }

    @Override
    public void onError(GOODServerException e) {
        this.fragment.progressDialog.dismiss();
        AppUtils.showError(this.fragment.getSherlockActivity(), ErrorCode.GENERIC_ERROR);
    }

    @Override
    public void onResults(Object spots) {
        onSpotsCreated((Collection) spots);
    }

    public void onSpotsCreated(Collection<Spot> spots) {
        // uploadSpot sends exactly one spot, so any other count, such as zero or two, is treated
        // as a failure.
        if (1 == spots.size()) {
            this.fragment.handleCreatedSpots(spots);
        } else {
            this.fragment.progressDialog.dismiss();
            AppUtils.showError(this.fragment.getSherlockActivity(), ErrorCode.GENERIC_ERROR);
        }
    }
}
