package unnamed;

import com.alrilia.watzzgoodapp.cahuenga.activities.EnjoyItActivity;
import com.alrilia.watzzgoodapp.cahuenga.model.LatLng;

public class MapLocationListener implements MapClickListener {

    final EnjoyItActivity activity;

    public MapLocationListener(final EnjoyItActivity activity) {
        this.activity = activity;
    }

    /**
     * A map tap moves the search location, reruns the text search there and loads nearby spots.
     */
    @Override
    public void onMapClick(LatLng location) {
        // Set the search location
        EnjoyItActivity.setSearchLocation(activity, location);

        // Search the spots for the current search text
        EnjoyItActivity.searchSpots(activity, EnjoyItActivity.getSearchText(activity));
        // Search the spots nearby
        EnjoyItActivity.loadSpotsNear(activity, location);
    }
}
