package unnamed;

import com.google.android.gms.maps.model.Marker;

/**
 * Wraps one Google Maps marker for the MapMarker API; every method tolerates a null marker.
 */
class MarkerHandle extends MapMarker {

  final GoogleMapController owner;

  private Marker marker;

  /**
   * Constructor
   * @param owner Owner which created this object
   * @param marker the wrapped Google Maps marker (might be null)
   */
  protected MarkerHandle(GoogleMapController owner, Marker marker) {
    super(owner);
    this.owner = owner;
    this.marker = marker;
  }

  @Override
  public void remove() {
    if(marker!=null) marker.remove();
  }

  @Override
  public void show() {
    if(marker!=null) marker.showInfoWindow();
  }

  @Override
  public String getTitle() {
    // Returns the marker's title, or null when no marker is wrapped.
    return marker != null ? marker.getTitle() : null;
  }
}
