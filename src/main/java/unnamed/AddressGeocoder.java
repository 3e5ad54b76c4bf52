package unnamed;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;

import java.util.List;

/**
 * Looks addresses up with the platform Geocoder off the main thread and hands the result to the
 * listener on the main thread. A failed lookup (no network, no geocoder, bad input) gives null.
 * Must be called on the main thread.
 */
public class AddressGeocoder {
    private final Geocoder geocoder;

    public AddressGeocoder(Context context) {
        geocoder = new Geocoder(context);
    }

    public void geocode(final String query, final int max, final GeocodeListener listener) {
        // Create and execute on the main thread so onPostExecute runs there; AsyncTask runs tasks
        // one after another by default.
        new AsyncTask<Void, Void, List<Address>>() {
            @Override
            protected List<Address> doInBackground(Void... params) {
                try {
                    return geocoder.getFromLocationName(query, max);
                } catch (Exception e) {
                    return null;
                }
            }

            @Override
            protected void onPostExecute(List<Address> addresses) {
                // The Geocoder may also return an empty list when nothing matches, so listeners
                // must handle both null and empty.
                listener.onGeocoded(addresses);
            }
        }.execute();
    }

    public void reverseGeocode(final double lat, final double lng, final int max, final GeocodeListener listener) {
        new AsyncTask<Void, Void, List<Address>>() {
            @Override
            protected List<Address> doInBackground(Void... params) {
                try {
                    return geocoder.getFromLocation(lat, lng, max);
                } catch (Exception e) {
                    return null;
                }
            }

            @Override
            protected void onPostExecute(List<Address> addresses) {
                listener.onReverseGeocoded(addresses);
            }
        }.execute();
    }
}
