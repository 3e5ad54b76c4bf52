/*
 * Implements MapController on top of the Google Maps SupportMapFragment found under R.id.map.
 * initMap must run first, because the camera, settings, marker, listener and clear calls all go
 * through the map field, which stays null until then. Marker methods convert the app's LatLng to
 * the Google type, add a marker with the chosen icon, title and snippet, and return it wrapped in
 * a MarkerHandle. Map events come back through adapter classes that convert the other way, and
 * routes are handed to an external maps activity.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.alrilia.watzzgoodapp.cahuenga.model.LatLng;

public class GoogleMapController extends MapController {

  /**
   * Assigned only by initMap.
   */
  private GoogleMap map;

  public GoogleMapController(Context context, FragmentManager fragmentManager) {
    super();
    this.context = context;
    this.fragmentManager = fragmentManager;
  }

  public void initMap() {
    try {
      // If the fragment is missing or is of another type, this throws; the exception is dropped
      // and map keeps its earlier value.
      map = ((SupportMapFragment) fragmentManager.findFragmentById(R.id.map)).getMap();
    } catch (Exception e) {
    }
  }

  @Override
  public void moveCamera(LatLng latLng) {
    com.google.android.gms.maps.model.LatLng googleLatLng = new com.google.android.gms.maps.model.LatLng(latLng.latitude,latLng.longitude);
    // The map type is reset to normal on every move, then the camera animates to zoom level 16
    // around the point.
    map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
    map.animateCamera(CameraUpdateFactory.newLatLngZoom(googleLatLng, 16.0F));
  }

  /**
   * Takes a View visibility constant such as VISIBLE or GONE and applies it to the fragment's root
   * view.
   */
  @Override
  public void setMapVisibility(int visibility) {
    ((SupportMapFragment) fragmentManager.findFragmentById(R.id.map)).getView().setVisibility(visibility);
  }

  @Override
  public void removeMapFragment() {
    try{
      // Exceptions from lookup or commit are caught and ignored; commit only schedules the
      // removal, so it takes effect after this method returns.
      Fragment fragment = fragmentManager.findFragmentById(R.id.map);
      FragmentTransaction ft = fragmentManager.beginTransaction();
      ft.remove(fragment);
      ft.commit();
    } catch (Exception e){
    }
  }

  @Override
  public void applyUiSettings() {
    UiSettings mapSettings = map.getUiSettings();
    // With all gestures off the user cannot pan or zoom by touch, so camera changes come from code
    // such as moveCamera.
    mapSettings.setAllGesturesEnabled(false);
    mapSettings.setMyLocationButtonEnabled(true);
    mapSettings.setZoomControlsEnabled(false);
  }

  @Override
  public MapMarker addMarker(LatLng latLng, int icon) {
    com.google.android.gms.maps.model.LatLng googleLatLng = new com.google.android.gms.maps.model.LatLng(latLng.latitude,latLng.longitude);
    // icon is a drawable resource id that fromResource decodes.
    MarkerOptions markerOptions = new MarkerOptions().position(googleLatLng).icon(BitmapDescriptorFactory.fromResource(icon));
    Marker marker = map.addMarker(markerOptions);
    // The controller keeps no reference to returned handles; callers hold them to remove or show
    // their marker.
    return new MarkerHandle(this, marker);
  }

  @Override
  public MapMarker addMarkerWithTitle(LatLng latLng, int icon, String title) {
    com.google.android.gms.maps.model.LatLng googleLatLng = new com.google.android.gms.maps.model.LatLng(latLng.latitude,latLng.longitude);
    MarkerOptions markerOptions = new MarkerOptions().position(googleLatLng).icon(BitmapDescriptorFactory.fromResource(icon)).title(title);
    Marker marker = map.addMarker(markerOptions);
    return new MarkerHandle(this, marker);
  }

  @Override
  public MapMarker addMarkerWithTitleAndSnippet(LatLng latLng, int icon, String title, String snippet) {
    com.google.android.gms.maps.model.LatLng googleLatLng = new com.google.android.gms.maps.model.LatLng(latLng.latitude,latLng.longitude);
    MarkerOptions markerOptions = new MarkerOptions().position(googleLatLng).icon(BitmapDescriptorFactory.fromResource(icon)).title(title).snippet(snippet);
    Marker marker = map.addMarker(markerOptions);
    return new MarkerHandle(this, marker);
  }

  @Override
  public MapMarker addTextMarker(LatLng latLng, String title) {
    com.google.android.gms.maps.model.LatLng googleLatLng = new com.google.android.gms.maps.model.LatLng(latLng.latitude,latLng.longitude);
    // No icon is set, so the map's default pin is drawn.
    MarkerOptions markerOptions = new MarkerOptions().position(googleLatLng).title(title);
    Marker marker = map.addMarker(markerOptions);
    return new MarkerHandle(this, marker);
  }

  @Override
  public MapMarker addTextMarkerWithSnippet(LatLng latLng, String title, String snippet) {
    com.google.android.gms.maps.model.LatLng googleLatLng = new com.google.android.gms.maps.model.LatLng(latLng.latitude,latLng.longitude);
    MarkerOptions markerOptions = new MarkerOptions().position(googleLatLng).title(title).snippet(snippet);
    Marker marker = map.addMarker(markerOptions);
    return new MarkerHandle(this, marker);
  }

  @Override
  public MapMarker addBitmapMarker(LatLng latLng, Bitmap icon, String title) {
    com.google.android.gms.maps.model.LatLng googleLatLng = new com.google.android.gms.maps.model.LatLng(latLng.latitude,latLng.longitude);
    MarkerOptions markerOptions = new MarkerOptions().position(googleLatLng).title(title);
    markerOptions.icon(BitmapDescriptorFactory.fromBitmap(icon));
    Marker marker = map.addMarker(markerOptions);
    return new MarkerHandle(this, marker);
  }

  @Override
  public MapMarker addBitmapMarkerWithSnippet(LatLng latLng, Bitmap icon, String title, String snippet) {
    com.google.android.gms.maps.model.LatLng googleLatLng = new com.google.android.gms.maps.model.LatLng(latLng.latitude,latLng.longitude);
    MarkerOptions markerOptions = new MarkerOptions().position(googleLatLng).title(title).snippet(snippet);
    markerOptions.icon(BitmapDescriptorFactory.fromBitmap(icon));
    Marker marker = map.addMarker(markerOptions);
    return new MarkerHandle(this, marker);
  }

  @Override
  public void setOnMapClickListener(final MapClickListener listener) {
    map.setOnMapClickListener(new MapClickAdapter(this, listener));
  }

  @Override
  public void setMarkerFilter(MarkerFilter filter) {
    // The filter's result decides whether the tap is consumed; see MarkerClickAdapter.
    map.setOnMarkerClickListener(new MarkerClickAdapter(this, filter));
  }

  @Override
  public void setOnMarkerClickListener(final MarkerClickListener listener) {
    // This listener fires when a marker's info window is tapped, not the marker itself.
    map.setOnInfoWindowClickListener(new InfoWindowClickAdapter(this, listener));
  }

  @Override
  public void showRoute(LatLng start, LatLng end, TravelMode mode) {
    // Only DRIVE maps to "d"; every other mode gets "w".
    String travelMode = (mode == TravelMode.DRIVE) ? "d" : "w";
    // String.valueOf writes doubles with a dot whatever the locale, so a start of 48.5, 2.25
    // appears as 48.5,2.25 in the query.
    String uri = String.format("http://maps.google.com/maps?saddr=%s,%s&daddr=%s,%s&dirflg=%s", String.valueOf(start.latitude), String.valueOf(start.longitude),	String.valueOf(end.latitude), String.valueOf(end.longitude), travelMode);
    Intent intent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(uri));
    // Pinning the component sends the intent straight to the maps activity without a chooser;
    // startActivity throws ActivityNotFoundException if it is absent.
    intent.setComponent(new ComponentName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity"));
    context.startActivity(intent);
  }

  @Override
  public void clear() {
    // Removes all markers and shapes from the map; handles returned earlier still refer to their
    // removed markers.
    map.clear();
  }
}
