/*
 * Geocoding callback for EnjoyItActivity that moves the search location to the first address
 * returned and ignores reverse lookups.
 */
package unnamed;

import android.location.Address;

import com.alrilia.watzzgoodapp.cahuenga.activities.EnjoyItActivity;
import com.alrilia.watzzgoodapp.cahuenga.model.LatLng;

import java.util.List;

public class GeocodeResultListener implements GeocodeListener {

    final EnjoyItActivity activity;

    public GeocodeResultListener(final EnjoyItActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGeocoded(List<Address> addresses) {

        // A null or empty list leaves the location and the search text untouched.
        if(addresses != null && addresses.size() > 0) {

            // Only the first address is used; its latitude and longitude become the new LatLng.
            Address a = addresses.get(0);
            EnjoyItActivity.setSearchLocation(activity, new LatLng(a.getLatitude(), a.getLongitude()));
            EnjoyItActivity.setSearchText(activity, EnjoyItActivity.getSearchText(activity));
        }

    }

    /**
     * Reverse results are ignored.
     */
    @Override
    public void onReverseGeocoded(List<Address> addresses) {

    }

}
