/*
 * Reports the result of a story video request. In both cases the progress dialog is dismissed and
 * an alert is shown; only the success alert's button finishes the activity.
 */
package unnamed;

import android.app.AlertDialog;

import com.alrilia.watzzgoodapp.cahuenga.activities.OurStoryTimesActivity;
import com.alrilia.watzzgoodapp.cahuenga.model.CreateSpotVideoResult;
import com.alrilia.watzzgoodapp.cahuenga.services.GOODRequestListener;
import com.alrilia.watzzgoodapp.cahuenga.services.GOODServerException;

public class VideoCreatedListener extends GOODRequestListener {
    final OurStoryTimesActivity activity;

    @Override
    public void onSuccess(Object o) {
        onVideoCreated((CreateSpotVideoResult) o);
    }

    public VideoCreatedListener(OurStoryTimesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(GOODServerException exception) {
        OurStoryTimesActivity.getProgressDialog(activity).dismiss();
        // The OK button has no listener, so it only closes the dialog and the activity stays open.
        new AlertDialog.Builder(activity).setMessage(R.string.story_video_failed).setPositiveButton(android.R.string.ok, null).create().show();
    }

    public void onVideoCreated(CreateSpotVideoResult result) {
        OurStoryTimesActivity.getProgressDialog(activity).dismiss();
        // VideoCreatedDialogClickListener reaches this listener's activity field to finish it.
        new AlertDialog.Builder(activity).setMessage(R.string.story_video_created).setPositiveButton(R.string.story_video_ok, new VideoCreatedDialogClickListener(this)).create().show();
    }

    @Override
    public void onNoRecord() {
    }

}
