package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.app.FragmentManager;

import com.alrilia.watzzgoodapp.cahuenga.model.LatLng;

/**
 * A map shown in a screen, with its markers and listeners. AppApplication.createMapController makes
 * the backend.
 */
public abstract class MapController {
    /**
     * Not set in this class; the backend that extends it fills them.
     */
    protected Context context;
    protected FragmentManager fragmentManager;

    public abstract void moveCamera(LatLng latLng);

    /**
     * Sets the visibility of the map view (a View visibility constant).
     */
    public abstract void setMapVisibility(int visibility);

    /**
     * Removes the map fragment; screens call it from onDestroyView.
     */
    public abstract void removeMapFragment();

    /**
     * Sets the map's UI settings (no gestures, no zoom controls).
     */
    public abstract void applyUiSettings();

    /**
     * Here the icon is a resource id; the overloads below take a bitmap or no icon.
     */
    public abstract MapMarker addMarker(LatLng latLng, int icon);

    public abstract MapMarker addMarkerWithTitle(LatLng latLng, int icon, String title);

    public abstract MapMarker addMarkerWithTitleAndSnippet(LatLng latLng, int icon, String title, String snippet);

    public abstract MapMarker addTextMarker(LatLng latLng, String title);

    public abstract MapMarker addTextMarkerWithSnippet(LatLng latLng, String title, String snippet);

    public abstract MapMarker addBitmapMarker(LatLng latLng, Bitmap icon, String title);

    public abstract MapMarker addBitmapMarkerWithSnippet(LatLng latLng, Bitmap icon, String title, String snippet);

    public abstract void setOnMapClickListener(MapClickListener listener);

    public abstract void setMarkerFilter(MarkerFilter filter);

    public abstract void setOnMarkerClickListener(MarkerClickListener listener);

    /**
     * Draws a route from start to end for the given travel mode.
     */
    public abstract void showRoute(LatLng start, LatLng end, TravelMode mode);

    public abstract void clear();

    /**
     * Same as addBitmapMarker; it differs from addMarker(LatLng, int) only in the type of the
     * icon.
     */
    public MapMarker addMarker(LatLng latLng, Bitmap icon, String title) {
        return addBitmapMarker(latLng, icon, title);
    }

    /**
     * Same as addTextMarker: a marker with a title and no icon.
     */
    public MapMarker addMarker(LatLng latLng, String title) {
        return addTextMarker(latLng, title);
    }
}
