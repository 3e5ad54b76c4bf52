package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Picasso.LoadedFrom;
import com.squareup.picasso.Target;
import com.alrilia.watzzgoodapp.cahuenga.activities.EnjoyItActivity;
import com.alrilia.watzzgoodapp.cahuenga.model.LatLng;
import com.alrilia.watzzgoodapp.cahuenga.model.Spot;

/**
 * Picasso target that turns a spot's image load into a map marker, with or without the loaded
 * bitmap.
 */
public class SpotBitmapTarget implements Target {

    final EnjoyItActivity activity;

    public SpotBitmapTarget(final EnjoyItActivity activity, final Spot spot) {
        this.activity = activity;
        this.spot = spot;
    }

    private final Spot spot;

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {
    }

    /**
     * In case the bitmap has loaded successfully, we use it
     * as the spot marker bitmap
     */
    @Override
    public void onBitmapLoaded(Bitmap loadedBitmap, LoadedFrom from) {
        // Add a marker to the map

        LatLng spotLatLng = new LatLng(spot.getSpotLocation().getLatitude(), spot.getSpotLocation().getLongitude());
        // The marker title is the location name, which is also the key used to find the spot on
        // tap.
        MapMarker newMarker = EnjoyItActivity.getMarkerManager(activity).addMarker(spotLatLng, loadedBitmap, spot.getSpotLocation().getName());

        // Registers the spot under the marker's title so marker clicks can resolve it.
        EnjoyItActivity.getMarkerSpotMap(activity).put(newMarker.getTitle(), spot);
    }

    /**
     * In case the bitmap loading failed, the marker
     * is added without a bitmap
     */
    @Override
    public void onBitmapFailed(Drawable errorDrawable) {
        // Add a marker to the map

        LatLng spotLatLng = new LatLng(spot.getSpotLocation().getLatitude(), spot.getSpotLocation().getLongitude());
        MapMarker newMarker = EnjoyItActivity.getMarkerManager(activity).addMarker(spotLatLng, spot.getSpotLocation().getName());
        EnjoyItActivity.getMarkerSpotMap(activity).put(newMarker.getTitle(), spot);
    }

}
