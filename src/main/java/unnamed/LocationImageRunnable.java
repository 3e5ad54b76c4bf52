/*
 * Runs on the main thread after a reverse geocode: it centres the map on the fragment's latLng and
 * then chooses which marker to draw. Three sources are tried in order: the spot's own icon URL,
 * then the location provider's icon, then a built-in drawable chosen by category, with a text-only
 * marker when the category has no drawable. The first two go through
 * ReverseGeocodeCallback.loadImage, whose ImageLoadTarget adds the marker when the download ends,
 * and the third adds and shows the marker here.
 */
package unnamed;

import com.alrilia.watzzgoodapp.cahuenga.model.WGCategory;
import com.alrilia.watzzgoodapp.cahuenga.model.WGSpotType;

class LocationImageRunnable implements Runnable {
    final ReverseGeocodeCallback callback;
    private final String featureName;

    LocationImageRunnable(ReverseGeocodeCallback callback, String featureName) {
        this.callback = callback;
        this.featureName = featureName;
    }

    @Override public void run() {
        try {
            //center the map on the location
            callback.fragment.locationActions.moveCamera(callback.fragment.latLng);

            //first try to get a user-defined icon for location
            if (callback.fragment.spot.getSpotIconURL() != null && !callback.fragment.spot.getSpotIconURL().isEmpty()) {
                callback.loadImage(callback.fragment.spot.getSpotIconURL(), featureName);
            }

            //next try to show the provider icon
            else if (callback.fragment.spot.getSpotLocation().getProvider() > 0 && !callback.fragment.spot
                    .getSpotLocation().getIcon().isEmpty()
                    && WGSpotType.toSpotIndex(WGSpotType.SPOT_CREATION_TYPE_GEO_PROVIDER) != callback.fragment.spot
                    .getProvider()) {
                // Reached only when the location has a provider above 0 and a non-empty icon, and
                // the spot's provider is not the geo-provider creation type.
                callback.loadImage(callback.fragment.spot.getSpotLocation().getIcon(), featureName );
            }

            //otherwise for normal spots and megaspots, draw an icon based on category
            else {
                // A value of 0 means no drawable was chosen, and any category other than the four
                // listed keeps it.
                int markerIconId = 0;
                WGCategory category = WGCategory.fromIndex(callback.location.getCategory());
                switch (category) {
                    case CATEGORY_ATTRACTION:
                        markerIconId = R.drawable.location_picker_marker_enjoy;
                        break;
                    case CATEGORY_DINING:
                        markerIconId = R.drawable.location_picker_marker_dine;
                        break;
                    case CATEGORY_ENJOYMENT:
                        markerIconId = R.drawable.location_picker_marker_fun;
                        break;
                    case CATEGORY_SHOPPING:
                        markerIconId = R.drawable.location_picker_marker_shop;
                        break;
                    default:
                        break;
                }

                // For example, a dining location gets the dine drawable and an image marker, while
                // an unlisted category gets a text marker with title and snippet.
                MapMarker marker;
                //display the title & subtitle without an image
                if (markerIconId == 0)
                    marker = callback.fragment.locationActions.addTextMarkerWithSnippet(
                            callback.fragment.latLng,
                            callback.location.getName(),
                            featureName);
                    //or display it with the appropriate image
                else
                    marker = callback.fragment.locationActions.addMarkerWithTitleAndSnippet(
                            callback.fragment.latLng,
                            markerIconId,
                            callback.location.getName(),
                            featureName);
                marker.show();
            }
        } catch (Exception ex) {
        }
    }// end run()
}// end LocationImageRunnable()
