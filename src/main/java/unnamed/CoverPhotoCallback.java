package unnamed;

import com.octo.android.robospice.SpiceManager;

import android.content.Context;

import com.facebook.Request;
import com.facebook.Response;
import com.facebook.model.GraphObject;

import org.json.JSONObject;

/**
 * Reads cover.source from the "me" response and downloads it in the background. A missing cover, a
 * null graph object, or bad JSON ends up in the catch, and nothing happens.
 */
class CoverPhotoCallback implements Request.Callback {

    private final Context context;
    private final SpiceManager accountInfo;

    CoverPhotoCallback(Context context, SpiceManager accountInfo) {
        this.context = context;
        this.accountInfo = accountInfo;
    }

    @Override
    public void onCompleted(Response response) {
        try {
            GraphObject graphObject = response.getGraphObject();
            JSONObject coverJson = graphObject.getInnerJSONObject().getJSONObject("cover");

            String coverSource = coverJson.getString("source");

            if (coverSource != null && ! coverSource.isEmpty()) {
                CoverPhotoDownloadTask task = new CoverPhotoDownloadTask(context, accountInfo, coverSource);
                task.execute();
            }
        } catch (Exception ex) {
        }
    }
}
