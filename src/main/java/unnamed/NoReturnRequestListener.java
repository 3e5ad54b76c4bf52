/*
 * Runs when a request with no response body succeeds for RequestAcceptRejectFragment. It deletes
 * the fragment's spot from local storage with SpotDataHelper and posts a SyncEvent on the default
 * EventBus. Errors and empty results do nothing, so the local spot is kept.
 */
package unnamed;

import de.greenrobot.event.EventBus;

import com.alrilia.watzzgoodapp.cahuenga.model.response.ResponseModelNoReturn;
import com.alrilia.watzzgoodapp.cahuenga.services.GOODRequestListener;
import com.alrilia.watzzgoodapp.cahuenga.services.GOODServerException;

class NoReturnRequestListener extends GOODRequestListener<ResponseModelNoReturn, Object>
{
    final RequestAcceptRejectFragment owner;

    NoReturnRequestListener(RequestAcceptRejectFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onError(GOODServerException e)
    {
    }

    @Override
    public void onNoRecord()
    {
    }

    @Override
    public void onResults(Object obj)
    {
        SpotDataHelper spot_manager = new SpotDataHelper(owner.getSherlockActivity());
        spot_manager.deleteSpot(owner.spot);
        EventBus.getDefault().post(new SyncEvent());
    }
}
