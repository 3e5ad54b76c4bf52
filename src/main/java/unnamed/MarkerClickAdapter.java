/*
 * Passes each marker tap, wrapped in a new MarkerHandle, to a MarkerFilter.
 */
package unnamed;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

class MarkerClickAdapter implements GoogleMap.OnMarkerClickListener {

  final GoogleMapController owner;

  private final MarkerFilter listener;

  MarkerClickAdapter(GoogleMapController owner, MarkerFilter listener) {
    this.owner = owner;
    this.listener = listener;
  }

  @Override
  public boolean onMarkerClick(Marker googleMarker) {
    MapMarker marker = new MarkerHandle(owner, googleMarker);
    // Returning true consumes the tap, so the map skips its default centering and info window;
    // returning false keeps that default.
    return listener.accept(marker);
  }
}
