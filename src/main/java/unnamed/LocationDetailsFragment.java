/*
 * Shows a spot's location on a map, with walk and drive direction buttons. onCreateView builds the
 * MapController and either hides the map or starts a reverse geocode. ReverseGeocodeCallback then
 * sets latLng and posts LocationImageRunnable, which centres the map and adds a marker, while the
 * direction listeners use locationActions to request routes. The spot comes from newInstance or,
 * after recreation, from the saved-state bundle.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrilia.watzzgoodapp.cahuenga.model.LatLng;
import com.alrilia.watzzgoodapp.cahuenga.model.Location;
import com.alrilia.watzzgoodapp.cahuenga.model.Spot;

public class LocationDetailsFragment extends BaseSpiceFragment {
    /**
     * Created in onCreateView and released in onDestroyView, and used by the direction listeners
     * and the geocode callbacks in between.
     */
    MapController locationActions;
    Spot spot;
    /**
     * Stays null until a reverse geocode returns at least one address, and the marker code reads
     * it after that.
     */
    LatLng latLng;

    @Override protected String getRequestKey() {
        return "Comment Screen";
    }

    public static LocationDetailsFragment newInstance(Spot spot) {
        LocationDetailsFragment fragment = new LocationDetailsFragment();
        // Set directly on the instance, so onSaveInstanceState is what carries the spot across
        // recreation.
        fragment.spot = spot;
        return fragment;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The key check keeps a fresh start, with no bundle or a bundle without the key, from
        // overwriting the spot set by newInstance.
        if( savedInstanceState != null && savedInstanceState.containsKey("LocationDetailsFragment:Spot") )
            spot = (Spot)savedInstanceState.getSerializable("LocationDetailsFragment:Spot");
    }

    @Override public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        //save the spot
        outState.putSerializable("LocationDetailsFragment:Spot", spot);
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_location_details, container, false);

        TextView noLocationText = (TextView) view.findViewById(R.id.no_location_text);
        ImageView walkDirectionsButton = (ImageView) view.findViewById(R.id.walk_directions_button);
        ImageView driveDirectionsButton = (ImageView) view.findViewById(R.id.drive_directions_button);
        //get the location we will need for displaying directions
        Location location = spot != null ? spot.getSpotLocation() : null;

        //instantiate our map controller
        locationActions = ( (AppApplication) getSherlockActivity().getApplication())
                .createMapController(getSherlockActivity(), getFragmentManager(), view);

        //if the location is not set, change the map mode and show the no-location text
        if (location == null || 0.0f == location.getLatitude() || 0.0f == location.getLongitude()) {
            // A missing location, or a latitude or longitude of exactly 0, counts as unset, so the
            // map is hidden and both direction buttons are removed from the layout.
            locationActions.setMapVisibility(View.INVISIBLE);
            noLocationText.setVisibility(View.VISIBLE);
            walkDirectionsButton.setVisibility(View.GONE);
            driveDirectionsButton.setVisibility(View.GONE);
        } else {
            showLocation(location);
            noLocationText.setVisibility(View.GONE);
            walkDirectionsButton.setVisibility(View.VISIBLE);
            driveDirectionsButton.setVisibility(View.VISIBLE);

            //set on click listeners for our direction buttons
            walkDirectionsButton.setOnClickListener( new DirectionsWalkListener( this, location ));
            // Listeners are attached only in this branch, so the direction buttons react only when
            // a usable location exists.
            driveDirectionsButton.setOnClickListener(new DirectionsDriveListener( this, location ));
        }

        return view;
    }

    @Override public void onDestroyView() {
        // Removes the map fragment that createMapController set up for this view, so each new view
        // starts with its own map.
        locationActions.removeMapFragment();
        super.onDestroyView();
    }

    //display the geographic location of the spot
    private void showLocation(Location location) {
        //perform reverse geocode on location to get a location name to display
        AddressGeocoder geocoder = new AddressGeocoder(getSherlockActivity());
        ReverseGeocodeCallback callback = new ReverseGeocodeCallback(
                this,
                getActivity(), location);
        // The callback reads only the first address in the result, and 1 is passed as the count.
        geocoder.reverseGeocode(location.getLatitude(), location.getLongitude(), 1, callback);
    }// end showLocation()
}// end class LocationDetailsFragment
