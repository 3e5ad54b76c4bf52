/*
 * Builds a map with a list of places and returns the row the user taps. The list is seeded either
 * with the location passed in, whose coordinates are then reverse-geocoded, or with nothing, in
 * which case a nearby-places request is sent for the session's saved coordinates. The same list
 * object backs the adapter and is exposed, together with the selected point and the search view,
 * through static accessors taking the activity. The map is cleared and marked at the starting
 * point before onCreate returns.
 */
package com.alrilia.watzzgoodapp.cahuenga.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.widget.SearchView;
import com.alrilia.watzzgoodapp.R;
import com.alrilia.watzzgoodapp.cahuenga.model.LatLng;
import com.alrilia.watzzgoodapp.cahuenga.model.Location;

import java.util.ArrayList;

import unnamed.AddressGeocoder;
import unnamed.AppApplication;
import unnamed.LocationAdapter;
import unnamed.LoginSession;
import unnamed.MapController;
import unnamed.PlacesLoadListener;
import unnamed.ReverseGeocodeHandler;
import unnamed.SearchSubmitListener;
import unnamed.SpotRequests;

/**
 * Picks a place: the one given ("LocationPickerActivity:Location"), a searched address or a place
 * near it, shown on the map and listed. A tapped row is the result, under the same key. In mode 1
 * ("LocationPickerActivity:Mode") the user may instead choose from their spots: result code 1.
 */
public class LocationPickerActivity extends AbstractGOODFragmentActivityBase implements AdapterView.OnItemClickListener {
	private MapController mapController;
	private SearchView searchView;
	private Location initialLocation;
	/**
	 * This list object is handed to the adapter in onCreate and returned by getLocations, so both
	 * refer to one list.
	 */
	private ArrayList<Location> locations = new ArrayList<Location>();
	private LocationAdapter locationAdapter;
	/**
	 * onCreate leaves this null; only the static setter writes it and only the static getter reads
	 * it.
	 */
	private Location selectedLocation;
	/**
	 * The point the map marker and the nearby search are centred on; fetchNearbyLocations reads it
	 * at call time.
	 */
	private LatLng selectedLatLng;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_location_picker);
		// The controller is bound to this activity's fragment manager and the picker view, and it
		// must exist before showLocationOnMap runs at the end of onCreate.
		mapController = ((AppApplication) getApplication()).createMapController(this, getSupportFragmentManager(), findViewById(R.id.location_picker));
		locationAdapter = new LocationAdapter(this, locations);
		ListView list = (ListView) findViewById(R.id.location_list);
		list.setAdapter(locationAdapter);
		list.setOnItemClickListener(this);
		// A missing mode extra reads as 0, so only an explicit 1 makes the my-spots control
		// visible and clickable here.
		if (getIntent().getIntExtra("LocationPickerActivity:Mode", 0) == 1) {
			View mySpots = findViewById(R.id.location_my_spots);
			mySpots.setVisibility(View.VISIBLE);
			mySpots.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// RESULT_FIRST_USER is 1 and no data intent is attached, so the caller can
					// tell this choice from a tapped row only by the result code.
					setResult(RESULT_FIRST_USER);
					finish();
				}
			});
		}

		// Null when the caller passes no location, which selects the nearby-search branch below.
		initialLocation = (Location) getIntent().getSerializableExtra("LocationPickerActivity:Location");
		if (initialLocation != null) {
			// selectedLatLng has to be set here because the geocode call below and
			// showLocationOnMap both read it.
			selectedLatLng = new LatLng(initialLocation.getLatitude(), initialLocation.getLongitude());
			// The given location becomes the list's first row, position 0.
			locations.add(initialLocation);
			new AddressGeocoder(this).reverseGeocode(selectedLatLng.latitude, selectedLatLng.longitude, 1, new ReverseGeocodeHandler(this));
		} else {
			LoginSession session = LoginSession.loadSession(this);
			// Without a location to start from, the search is centred on the coordinates stored
			// with the login session.
			selectedLatLng = new LatLng(session.getLatitude(), session.getLongitude());
			// Must follow the assignment above, since fetchNearbyLocations sends whatever
			// selectedLatLng holds.
			fetchNearbyLocations(this);
		}
		showLocationOnMap(this, selectedLatLng);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The action bar's themed context makes the search field take the action bar's styling.
		searchView = new SearchView(getSupportActionBar().getThemedContext());
		// Not iconified, so the text field is open at once instead of behind a search icon.
		searchView.setIconifiedByDefault(false);
		searchView.setOnQueryTextListener(new SearchSubmitListener(this));
		// SHOW_AS_ACTION_ALWAYS keeps the search field in the bar rather than the overflow menu.
		menu.add(R.string.search).setActionView(searchView).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		return true;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The tapped row's position indexes the adapter; position 0 is the initial location when
		// one was given.
		setResult(RESULT_OK, new Intent().putExtra("LocationPickerActivity:Location", locationAdapter.getLocation(position)));
		finish();
	}

	/**
	 * These static accessors expose the activity's private fields to code that holds only the
	 * activity.
	 */
	public static SearchView getSearchView(LocationPickerActivity activity) {
		return activity.searchView;
	}

	public static Location getInitialLocation(LocationPickerActivity activity) {
		return activity.initialLocation;
	}

	public static ArrayList<Location> getLocations(LocationPickerActivity activity) {
		return activity.locations;
	}

	public static LocationAdapter getLocationAdapter(LocationPickerActivity activity) {
		return activity.locationAdapter;
	}

	public static Location getSelectedLocation(LocationPickerActivity activity) {
		return activity.selectedLocation;
	}

	public static void setSelectedLocation(LocationPickerActivity activity, Location location) {
		activity.selectedLocation = location;
	}

	public static LatLng getSelectedLatLng(LocationPickerActivity activity) {
		return activity.selectedLatLng;
	}

	public static void setSelectedLatLng(LocationPickerActivity activity, LatLng latLng) {
		activity.selectedLatLng = latLng;
	}

	/**
	 * Loads the places near the selected point; the answer replaces the list.
	 */
	public static void fetchNearbyLocations(LocationPickerActivity activity) {
		// The request goes through this activity's spice manager, so set selectedLatLng before
		// calling.
		new SpotRequests(activity).loadNearbyPlaces(activity.getSpiceManager(), new PlacesLoadListener(activity), activity.selectedLatLng);
	}

	public static void showLocationOnMap(LocationPickerActivity activity, LatLng latLng) {
		// Clearing first leaves exactly one marker, at the new point, before the camera moves
		// there.
		activity.mapController.clear();
		activity.mapController.addTextMarker(latLng, null);
		activity.mapController.moveCamera(latLng);
	}
}
