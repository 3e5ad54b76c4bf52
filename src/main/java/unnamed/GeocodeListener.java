package unnamed;

import android.location.Address;

import java.util.List;

/**
 * Receives AddressGeocoder results on the main thread; the list is null when the lookup failed.
 */
public interface GeocodeListener {
    /**
     * Receives the addresses found for a forward lookup.
     */
    void onGeocoded(List<Address> addresses);

    /**
     * Receives the addresses found for a latitude and longitude.
     */
    void onReverseGeocoded(List<Address> addresses);
}
