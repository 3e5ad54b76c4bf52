/*
 * Fire-and-forget server callback: success broadcasts a sync request through the event bus, and
 * the returned data is ignored.
 */
package unnamed;

import de.greenrobot.event.EventBus;

import com.alrilia.watzzgoodapp.cahuenga.activities.SpotViewerActivity;
import com.alrilia.watzzgoodapp.cahuenga.model.response.ResponseModelNoReturn;
import com.alrilia.watzzgoodapp.cahuenga.services.GOODRequestListener;
import com.alrilia.watzzgoodapp.cahuenga.services.GOODServerException;

/**
 * Callback that, on success, posts a SyncEvent on the default EventBus so that
 * subscribers react.
 */
public class EventPostListener extends GOODRequestListener<ResponseModelNoReturn, Object> {

	final SpotViewerActivity activity;

	public EventPostListener(final SpotViewerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object data) {
		EventBus.getDefault().post(new SyncEvent());
	}

	/**
	 * Errors are swallowed: no dialog, message or event follows a failed request.
	 */
	@Override
	public void onError(final GOODServerException e) {
	}
}
