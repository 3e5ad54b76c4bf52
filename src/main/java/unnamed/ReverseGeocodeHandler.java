/*
 * Uses a reverse-geocoding answer to label the picker's initial location. The first address's
 * feature name becomes its vicinity, and the list is reduced to that one location.
 * Forward-geocoding answers are ignored here.
 */
package unnamed;

import android.location.Address;

import com.alrilia.watzzgoodapp.cahuenga.activities.LocationPickerActivity;

import java.util.List;

public class ReverseGeocodeHandler implements GeocodeListener {
    final LocationPickerActivity activity;

    public ReverseGeocodeHandler(LocationPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGeocoded(List<Address> addresses) {

    }

    @Override
    public void onReverseGeocoded(List<Address> results) {
        if (results != null && results.size() > 0) {
            Address address = results.get(0);
            String vicinity = address.getFeatureName();
            // A null or empty name, or no initial location, leaves the list untouched.
            if (vicinity != null && !vicinity.isEmpty() && LocationPickerActivity.getInitialLocation(activity) != null) {
                LocationPickerActivity.getInitialLocation(activity).setVicinity(vicinity);
                LocationPickerActivity.getLocations(activity).clear();
                LocationPickerActivity.getLocations(activity).add(LocationPickerActivity.getInitialLocation(activity));
                LocationPickerActivity.getLocationAdapter(activity).notifyDataSetChanged();
            }
        }
    }
}
