package unnamed;

import android.content.Context;
import android.location.Address;
import android.os.Handler;

import com.alrilia.watzzgoodapp.cahuenga.model.LatLng;
import com.alrilia.watzzgoodapp.cahuenga.model.Location;

import java.util.List;

//callback performed once we have resolved the geographical location of the
// current location
class ReverseGeocodeCallback implements GeocodeListener {
    /**
     * Receives the geocode result for the spot and then draws its marker on the main thread.
     */
    final LocationDetailsFragment fragment;
    private Context context;
    Location location;

    public ReverseGeocodeCallback( LocationDetailsFragment fragment, Context context, Location location ) {
        this.fragment = fragment;

        this.context = context;

        this.location = location;
    }

    /**
     * Forward results are not used here.
     */
    @Override public void onGeocoded(List<Address> addresses) {
    }

    @Override public void onReverseGeocoded(List<Address> addresses) {
        // The marker is drawn only when at least one address is found.
        if (addresses == null || addresses.size() <= 0)
            return;//no addresses found

        String locationName = addresses.get(0).getFeatureName();
        // Stores the spot position on the fragment; the runnable and the image target both read
        // fragment.latLng.
        fragment.latLng = new LatLng(location.getLatitude(), location
                .getLongitude());

        // Posts to the main looper, because the map is changed from there while this callback may
        // run elsewhere.
        Handler handler = new Handler(context.getMainLooper());
        Runnable r = new LocationImageRunnable( this, locationName );
        handler.post(r);
    }// end onReverseGeocoded()


    /**
     * The ImageLoadTarget draws the marker once the image has loaded or failed.
     */
    final void loadImage(String iconUrl, final String displayName ) {
        //request to show image in right place
        PicassoHolder.getPicasso(fragment.getSherlockActivity())
                .load(iconUrl)
                .into(new ImageLoadTarget( this, displayName));
    }// end loadImage()
}// end ReverseGeocodeCallback()
