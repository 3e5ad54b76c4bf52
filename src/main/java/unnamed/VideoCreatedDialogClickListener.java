/*
 * Finishes the OurStoryTimesActivity held by the owning VideoCreatedListener when the success
 * dialog's button is tapped, whatever button value arrives.
 */
package unnamed;

import android.content.DialogInterface;

class VideoCreatedDialogClickListener implements DialogInterface.OnClickListener {
    final VideoCreatedListener owner;

    VideoCreatedDialogClickListener(VideoCreatedListener videoCreatedListener) {
        owner = videoCreatedListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.activity.finish();
    }

}
