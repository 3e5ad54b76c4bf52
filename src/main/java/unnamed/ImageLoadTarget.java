/*
 * Turns the result of a Picasso image request started by ReverseGeocodeCallback.loadImage into a
 * map marker at the fragment's latLng, titled with the location name and subtitled with the
 * geocoded feature name. A successful load gives a marker carrying the bitmap, and a failed load
 * gives a text-only marker, so a marker is shown either way.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.squareup.picasso.Picasso.LoadedFrom;
import com.squareup.picasso.Target;

class ImageLoadTarget implements Target {
    final ReverseGeocodeCallback callback;
    private final String featureName;

    ImageLoadTarget(ReverseGeocodeCallback callback, String featureName) {
        this.callback = callback;
        this.featureName = featureName;
    }

    @Override public void onPrepareLoad(Drawable placeholder) {
        //do nothing
    }

    @Override public void onBitmapLoaded(Bitmap bitmap, LoadedFrom from) {
        //get & display the marker
        MapMarker mark = callback.fragment.locationActions.addBitmapMarkerWithSnippet(
                callback.fragment.latLng,
                bitmap,
                callback.location.getName(),
                featureName);
        mark.show();
    }

    @Override public void onBitmapFailed(Drawable errorDrawable) {
        MapMarker mark = callback.fragment.locationActions.addTextMarkerWithSnippet(
                callback.fragment.latLng,
                callback.location.getName(),
                featureName);
        mark.show();
    }
}
