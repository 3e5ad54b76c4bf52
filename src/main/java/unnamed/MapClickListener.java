/*
 * Registered through MapController.setOnMapClickListener; onMapClick gets the LatLng the map
 * reports.
 */
package unnamed;

import com.alrilia.watzzgoodapp.cahuenga.model.LatLng;

public interface MapClickListener {
    void onMapClick(LatLng latLng);
}
