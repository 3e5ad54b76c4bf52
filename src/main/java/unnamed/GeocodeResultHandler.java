/*
 * Turns a forward-geocoding answer into the picker's selection. The first address becomes both the
 * selected LatLng and a new Location, nearby places are fetched, and the map is moved there.
 * Reverse-geocoding answers are ignored here; ReverseGeocodeHandler handles them.
 */
package unnamed;

import android.location.Address;

import com.alrilia.watzzgoodapp.cahuenga.activities.LocationPickerActivity;
import com.alrilia.watzzgoodapp.cahuenga.model.LatLng;
import com.alrilia.watzzgoodapp.cahuenga.model.Location;

import java.util.List;

public class GeocodeResultHandler implements GeocodeListener {
    final LocationPickerActivity activity;

    GeocodeResultHandler(LocationPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGeocoded(List<Address> results) {
        // Null or empty results leave the selection and the map untouched.
        if (results != null && results.size() > 0) {
            Address address = results.get(0);
            LocationPickerActivity.setSelectedLatLng(activity, new LatLng(address.getLatitude(), address.getLongitude()));

            LocationPickerActivity.setSelectedLocation(activity, new Location());

            // The LatLng keeps double precision, while the Location fields are narrowed to float.
            LocationPickerActivity.getSelectedLocation(activity).setLatitude((float) address.getLatitude());
            LocationPickerActivity.getSelectedLocation(activity).setLongitude((float) address.getLongitude());
            LocationPickerActivity.getSelectedLocation(activity).setName(address.getFeatureName());

            // The Location is stored first, and PlacesLoadListener puts a stored selected location
            // at the head of the list it builds.
            LocationPickerActivity.fetchNearbyLocations(activity);

            LocationPickerActivity.showLocationOnMap(activity, LocationPickerActivity.getSelectedLatLng(activity));
        }
    }

    @Override
    public void onReverseGeocoded(List<Address> addresses) {

    }
}
