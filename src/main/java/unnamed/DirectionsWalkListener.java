package unnamed;

import android.view.View;

import com.alrilia.watzzgoodapp.cahuenga.model.LatLng;
import com.alrilia.watzzgoodapp.cahuenga.model.Location;

//click listener for walking directions icon
class DirectionsWalkListener implements View.OnClickListener {
    /**
     * Handles taps on the walking directions icon, routing from the user's last stored position to
     * the spot.
     */
    final LocationDetailsFragment fragment;
    private final Location location;

    DirectionsWalkListener(LocationDetailsFragment fragment, Location location) {
        this.fragment = fragment;

        this.location = location;
    }

    @Override public void onClick(View v) {
        //get login sesh, needed for lat lng
        LoginSession session = LoginSession.loadSession(fragment.getSherlockActivity());
        // A stored latitude or longitude of exactly zero means no user position is known, so the
        // tap does nothing.
        if (0.0 == session.getLatitude() || 0.0 == session.getLongitude())
            return;

        //package start and end points
        LatLng start = new LatLng(session.getLatitude(), session.getLongitude());
        // location is the spot location passed in from onCreateView, where it was already checked
        // to be non-zero.
        LatLng end = new LatLng(location.getLatitude(), location.getLongitude());

        //request walking directions
        fragment.locationActions.showRoute(start, end, TravelMode.WALK);
    }
}
