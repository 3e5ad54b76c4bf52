/*
 * Handles the Graph API reply to a request for the user's cover field. It reads cover.source from
 * the response and, when that URL is non-empty, starts a CoverPhotoDownloadTask with the same
 * context and spice manager.
 */
package unnamed;

import com.octo.android.robospice.SpiceManager;

import android.content.Context;

import com.facebook.Request;
import com.facebook.Response;
import com.facebook.model.GraphObject;

import org.json.JSONObject;

class CoverPhotoCallback implements Request.Callback {

    private final Context context;
    private final SpiceManager spiceManager;

    CoverPhotoCallback(Context context, SpiceManager spiceManager) {
        this.context = context;
        this.spiceManager = spiceManager;
    }

    @Override
    public void onCompleted(Response response) {
        try {
            GraphObject graphObject = response.getGraphObject();
            // A missing graph object, cover object or source key throws here; the empty catch then
            // drops the reply, so no download starts.
            JSONObject coverJson = graphObject.getInnerJSONObject().getJSONObject("cover");

            String coverSource = coverJson.getString("source");

            if (coverSource != null && ! coverSource.isEmpty()) {
                CoverPhotoDownloadTask task = new CoverPhotoDownloadTask(context, spiceManager, coverSource);
                task.execute();
            }
        } catch (Exception ex) {
        }
    }
}
