/*
 * Runs on the UI thread after the upload delay. For a non-empty result it either reports RESULT_OK
 * to the host activity or opens the spot viewer on the first spot. In every case it then dismisses
 * the dialog and finishes the activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.alrilia.watzzgoodapp.cahuenga.activities.SpotViewerActivity;
import com.alrilia.watzzgoodapp.cahuenga.model.Spot;

import java.util.Collection;

class ShowResultTask implements Runnable {
    private final Collection spots;

    final UploadDelayTask uploadTask;

    ShowResultTask(UploadDelayTask uploadTask, Collection spots) {
        this.uploadTask = uploadTask;
        this.spots = spots;
    }

    @Override
    public void run() {
        if (spots.size() > 0) {
            if (uploadTask.fragment.returnResult) {
                uploadTask.fragment.getSherlockActivity().setResult(Activity.RESULT_OK);
            } else {
                final Spot spot = (Spot) spots.iterator().next();

                final Intent i = new Intent(uploadTask.fragment.getSherlockActivity(), SpotViewerActivity.class);
                i.putExtra("extra_spot", spot);
                i.putExtra("extra_default_page", 1);

                uploadTask.fragment.startActivity(i);
            }
        }
        // These steps run even for an empty collection, so the screen closes whatever the outcome.
        uploadTask.fragment.progressDialog.dismiss();
        uploadTask.fragment.getActivity().finish();
    }
}
