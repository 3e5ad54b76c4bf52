/*
 * Sends the spot video requests: fetching video templates, updating a video, creating a spot video
 * and creating the Facebook variant from a request id. Each builds a GOODSpiceRequest with the
 * session access token read when it is called, then executes it on the given SpiceManager. Results
 * come back only through the listener.
 */
package unnamed;

import com.octo.android.robospice.SpiceManager;

import android.content.Context;

import com.alrilia.watzzgoodapp.cahuenga.model.CreateSpotVideoResult;
import com.alrilia.watzzgoodapp.cahuenga.model.Video;
import com.alrilia.watzzgoodapp.cahuenga.model.VideoTemplate;
import com.alrilia.watzzgoodapp.cahuenga.model.request.CreateSpotVideoRequest;
import com.alrilia.watzzgoodapp.cahuenga.model.response.ResponseModelCreateSpotVideoResult;
import com.alrilia.watzzgoodapp.cahuenga.model.response.ResponseModelNoReturn;
import com.alrilia.watzzgoodapp.cahuenga.model.response.ResponseModelVideoTemplateList;
import com.alrilia.watzzgoodapp.cahuenga.services.GOODRequestListener;
import com.alrilia.watzzgoodapp.cahuenga.services.GOODSpiceRequest;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class VideoApi extends BaseService {
	public VideoApi(Context context) {
		super(context);
	}

	// Spot Video
	public void getVideoTemplates(
			SpiceManager spiceManager,
			final GOODRequestListener<ResponseModelVideoTemplateList, Collection<VideoTemplate>> listener) {
		// No params; the template list arrives as a Collection of VideoTemplate.
		GOODSpiceRequest spiceRequest = new GOODSpiceRequest(getContext(),
				ResponseModelVideoTemplateList.class,
				"Video/GetVideoTemplate.ashx", getSession().getAccessToken());
		spiceManager.execute(spiceRequest, listener);
	}

	public void updateVideo(SpiceManager spiceManager,
			final GOODRequestListener<ResponseModelNoReturn, Object> listener,
			Video request) {
		// The whole Video model is the request body, and ResponseModelNoReturn returns nothing
		// beyond success or error.
		GOODSpiceRequest spiceRequest = new GOODSpiceRequest(getContext(),
				ResponseModelNoReturn.class, "Video/UpdateVideo.ashx",
				getSession().getAccessToken(), request);
		spiceManager.execute(spiceRequest, listener);
	}

	public void createSpotVideo(
			SpiceManager spiceManager,
			final GOODRequestListener<ResponseModelCreateSpotVideoResult, CreateSpotVideoResult> listener,
			CreateSpotVideoRequest request) {
		// CreateSpotVideoRequest is the body, and the server replies with a CreateSpotVideoResult.
		GOODSpiceRequest spiceRequest = new GOODSpiceRequest(getContext(),
				ResponseModelCreateSpotVideoResult.class,
				"Video/CreateSpotVideo.ashx", getSession().getAccessToken(),
				request);
		spiceManager.execute(spiceRequest, listener);
	}

	public void createSpotFbVideo(
			SpiceManager spiceManager,
			final GOODRequestListener<ResponseModelNoReturn, Object> listener,
			String requestId) {
		Map<String, String> params = new HashMap<String, String>();
		// Only the request id is sent, as the requestid param; unlike createSpotVideo there is no
		// body and no result data.
		params.put("requestid", requestId);
		GOODSpiceRequest spiceRequest = new GOODSpiceRequest(getContext(),
				ResponseModelNoReturn.class, "Video/CreateSpotFBVideo.ashx",
				getSession().getAccessToken(), params);
		spiceManager.execute(spiceRequest, listener);
	}

}
