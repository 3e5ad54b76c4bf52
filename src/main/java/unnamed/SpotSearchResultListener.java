/*
 * Handles the reply to a spot search. On success it moves the search location to the first spot
 * and shows the result; on no record or error it shows the activity's existing spots again. Every
 * path ends by setting the search text to an empty string.
 */
package unnamed;

import com.alrilia.watzzgoodapp.cahuenga.activities.EnjoyItActivity;
import com.alrilia.watzzgoodapp.cahuenga.model.LatLng;
import com.alrilia.watzzgoodapp.cahuenga.model.Spot;
import com.alrilia.watzzgoodapp.cahuenga.services.GOODRequestListener;
import com.alrilia.watzzgoodapp.cahuenga.services.GOODServerException;

import java.util.Collection;

public class SpotSearchResultListener extends GOODRequestListener {

    final EnjoyItActivity activity;

    public SpotSearchResultListener(final EnjoyItActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNoRecord() {

        EnjoyItActivity.showSpots(activity, EnjoyItActivity.getSpots(activity));
        EnjoyItActivity.setSearchText(activity, "");
    }

    @Override
    public void onError(GOODServerException exc) {

        EnjoyItActivity.showSpots(activity, EnjoyItActivity.getSpots(activity));
        EnjoyItActivity.setSearchText(activity, "");
    }

    @Override
    public void onSuccess(Object result) {

        showSpots((Collection) result);

    }


    public void showSpots(final Collection<Spot> spots) {

        // The first element in iteration order sets the location; an empty collection makes next()
        // throw NoSuchElementException.
        Spot first = spots.iterator().next();

        EnjoyItActivity.setSearchLocation(activity, new LatLng(first.getSpotLocation().getLatitude(), first.getSpotLocation().getLongitude()));
        EnjoyItActivity.showSpots(activity, spots);

        EnjoyItActivity.setSearchText(activity, "");
    }

}
