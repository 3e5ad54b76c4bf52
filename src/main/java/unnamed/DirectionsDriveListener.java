package unnamed;

import android.view.View;

import com.alrilia.watzzgoodapp.cahuenga.model.LatLng;
import com.alrilia.watzzgoodapp.cahuenga.model.Location;

//click listener for driving directions icon
class DirectionsDriveListener implements View.OnClickListener {
    /**
     * Handles taps on the driving directions icon; it matches the walking listener except for the
     * travel mode.
     */
    final LocationDetailsFragment fragment;
    private final Location location;

    DirectionsDriveListener(LocationDetailsFragment fragment, Location location) {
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
        // The end point is the spot location checked as non-zero in onCreateView.
        LatLng end = new LatLng(location.getLatitude(), location.getLongitude());

        //request driving directions
        fragment.locationActions.showRoute(start, end, TravelMode.DRIVE);
    }
}
