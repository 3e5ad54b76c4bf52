/*
 * Runs on the background thread started by finishUpload. It sleeps for 5000 ms, then posts
 * ShowResultTask with the same spots to the UI thread.
 */
package unnamed;

import android.app.Activity;

import java.util.Collection;

class UploadDelayTask implements Runnable {
    private final Collection spots;

    final ShareItUploadsFragment fragment;

    UploadDelayTask(ShareItUploadsFragment fragment, Collection spots) {
        this.fragment = fragment;
        this.spots = spots;
    }

    @Override
    public void run() {
        try {
            // An interrupt only cuts the wait short; the result is still posted.
            Thread.sleep(5000L);
        } catch (InterruptedException e) {
        }
        Activity activity = fragment.getSherlockActivity();
        // A screen left during the wait has no activity, and nothing is shown.
        if (activity != null) {
            activity.runOnUiThread(new ShowResultTask(this, this.spots));
        }
    }
}
