/*
 * Forwards taps on a marker's info window to a MarkerClickListener, wrapping the tapped Google
 * Maps marker each time in a new MarkerHandle tied to the owning controller.
 */
package unnamed;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

class InfoWindowClickAdapter implements GoogleMap.OnInfoWindowClickListener {

  final GoogleMapController owner;

  private final MarkerClickListener listener;

  InfoWindowClickAdapter(GoogleMapController owner, MarkerClickListener listener) {
    this.owner = owner;
    this.listener = listener;
  }

  @Override
  public void onInfoWindowClick(Marker googleMarker) {
    MapMarker marker = new MarkerHandle(owner, googleMarker);
    listener.onMarkerClick(marker);
  }
}
