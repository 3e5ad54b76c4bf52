/*
 * Forwards Google Maps tap events to the app's MapClickListener, converting the tapped position
 * from the Google LatLng to the app's own LatLng type.
 */
package unnamed;

import com.google.android.gms.maps.GoogleMap;
import com.alrilia.watzzgoodapp.cahuenga.model.LatLng;

class MapClickAdapter implements GoogleMap.OnMapClickListener {

  final GoogleMapController owner;

  private final MapClickListener listener;

  MapClickAdapter(GoogleMapController owner, MapClickListener listener) {
    this.owner = owner;
    this.listener = listener;
  }

  @Override
  public void onMapClick(com.google.android.gms.maps.model.LatLng latLng) {
    LatLng pos = new LatLng(latLng.latitude,latLng.longitude);
    listener.onMapClick(pos);
  }
}
