/*
 * Dialog button handler for sharing a video from a spot. It shows the progress dialog, fires a
 * video API request, then shares a spot deep link built from the spot's id and name and the
 * video's picture link and id. Only the share's outcome reaches the spot viewer request listener,
 * which closes the progress dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.alrilia.watzzgoodapp.cahuenga.activities.SpotViewerActivity;
import com.alrilia.watzzgoodapp.cahuenga.model.Video;
import com.alrilia.watzzgoodapp.cahuenga.model.response.ResponseModelNoReturn;
import com.alrilia.watzzgoodapp.cahuenga.services.GOODRequestListener;

public class SpotViewerShareClickListener implements DialogInterface.OnClickListener {

	final SpotViewerActivity activity;
	private final Video video;
	public SpotViewerShareClickListener(SpotViewerActivity activity, Video video) {
		this.activity = activity;
		this.video = video;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.progressDialog.show();
		
		// The plain base listener means this request's reply is not acted on here. The share below
		// starts without waiting for it.
		new VideoApi(activity).createSpotFbVideo(activity.getSpiceManager(), new GOODRequestListener<ResponseModelNoReturn, Object>(), video.getVideoId());
		
		FacebookSync.shareLink(activity, 
				activity.facebookSession,
				new SpotViewerRequestListener(activity),
				DeeplinkType.SPOT,
				SpotViewerActivity.getSpot(activity).getSpotId(),
				SpotViewerActivity.getSpot(activity).getName(),
				video.getPlayPictureLink(),
				video.getVideoId());

		

	}
}
