/*
 * Rebuilds the picker's location list from a nearby-places reply. The list is cleared, a pending
 * selected location is put first, each non-null Place is wrapped in a Location, and the adapter is
 * told to redraw.
 */
package unnamed;

import com.alrilia.watzzgoodapp.cahuenga.activities.LocationPickerActivity;
import com.alrilia.watzzgoodapp.cahuenga.model.Location;
import com.alrilia.watzzgoodapp.cahuenga.model.Place;
import com.alrilia.watzzgoodapp.cahuenga.services.GOODRequestListener;

import java.util.Collection;

public class PlacesLoadListener extends GOODRequestListener {
    final LocationPickerActivity activity;

    @Override
    public void onSuccess(Object o) {
        onPlacesLoaded((Collection) o);
    }

    public PlacesLoadListener(LocationPickerActivity activity) {
        this.activity = activity;
    }

    public void onPlacesLoaded(Collection<Place> places) {
        // A null reply leaves the old list and the adapter as they were.
        if (places != null) {
            LocationPickerActivity.getLocations(activity).clear();
            // A searched location goes first, once
            if (LocationPickerActivity.getSelectedLocation(activity) != null) {
                LocationPickerActivity.getLocations(activity).add(LocationPickerActivity.getSelectedLocation(activity));
                LocationPickerActivity.setSelectedLocation(activity, null);
            }
            // Example: selection A with places [p1, null, p2] gives the list [A, p1, p2], and the
            // selection is then empty.
            for (Place place : places) {
                if (place != null) {
                    Location location = new Location(place);
                    LocationPickerActivity.getLocations(activity).add(location);
                }
            }
            LocationPickerActivity.getLocationAdapter(activity).notifyDataSetChanged();
        }
    }

}
