/*
 * Receives a spot from the server for RequestAcceptRejectFragment and saves it locally with
 * SpotDataHelper. It then posts a SyncEvent and a BusEvent on the default EventBus, and
 * ScheduleFragment reloads its list on each BusEvent. Errors and empty results change nothing.
 */
package unnamed;

import de.greenrobot.event.EventBus;

import com.alrilia.watzzgoodapp.cahuenga.model.Spot;
import com.alrilia.watzzgoodapp.cahuenga.services.GOODRequestListener;
import com.alrilia.watzzgoodapp.cahuenga.services.GOODServerException;

class SpotRequestListener extends GOODRequestListener
{
    final RequestAcceptRejectFragment owner;

    SpotRequestListener(RequestAcceptRejectFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResults(Object obj)
    {
        // The cast assumes the server result is a Spot; any other type throws ClassCastException.
        handleSpot((Spot)obj);
    }

    @Override
    public void onError(GOODServerException e)
    {
    }

    @Override
    public void onNoRecord()
    {
    }

    public void handleSpot(Spot spot)
    {
        SpotDataHelper spotmanager = new SpotDataHelper(owner.getSherlockActivity());
        spotmanager.saveSpot(spot);
        EventBus.getDefault().post(new SyncEvent());
        EventBus.getDefault().post(new BusEvent());
    }
}
