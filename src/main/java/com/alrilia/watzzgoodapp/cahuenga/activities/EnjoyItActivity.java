package com.alrilia.watzzgoodapp.cahuenga.activities;

import android.os.Bundle;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.widget.SearchView;
import com.alrilia.watzzgoodapp.R;
import com.alrilia.watzzgoodapp.cahuenga.model.LatLng;
import com.alrilia.watzzgoodapp.cahuenga.model.Spot;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AddressGeocoder;
import unnamed.AppApplication;
import unnamed.GeocodeResultListener;
import unnamed.LoginSession;
import unnamed.MapController;
import unnamed.MapLocationListener;
import unnamed.PicassoHolder;
import unnamed.SearchQueryListener;
import unnamed.SpotBitmapTarget;
import unnamed.SpotMarkerClickListener;
import unnamed.SpotRequests;
import unnamed.SpotSearchListener;
import unnamed.SpotSearchResultListener;

/**
 * A map of the spots near the user, or near a tapped point, and of the spots a text search finds.
 * Each spot is a marker with its icon; tapping a marker's window opens the spot.
 */
public class EnjoyItActivity extends AbstractGOODFragmentActivityBase {
	private MapController markerManager;
	/**
	 * Markers and spots are linked by key here. It is cleared together with the markers in
	 * showSpots, so old keys never point at spots that are no longer shown.
	 */
	private Map<String, Spot> markerSpotMap = new HashMap<String, Spot>();
	private Collection<Spot> spots = new ArrayList<Spot>();
	// Picasso holds its targets weakly, so the screen keeps them until their markers are made.
	private List<SpotBitmapTarget> targets = new ArrayList<SpotBitmapTarget>();
	private SearchView searchView;
	/**
	 * Starts empty, so no search text is shown until one is set.
	 */
	private String searchText = "";
	private LatLng searchLocation;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_enjoy_it);
		markerManager = ((AppApplication) getApplication()).createMapController(this, getSupportFragmentManager(), findViewById(R.id.enjoy_it));
		markerManager.setOnMapClickListener(new MapLocationListener(this));
		markerManager.setOnMarkerClickListener(new SpotMarkerClickListener(this));
		// The map starts at the position saved in the session; GOODHostActivity stores the
		// device's last known position there. markerManager has to exist first, because
		// setSearchLocation moves its camera.
		LoginSession session = LoginSession.loadSession(this);
		LatLng here = new LatLng(session.getLatitude(), session.getLongitude());
		setSearchLocation(this, here);
		loadSpotsNear(this, here);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The field only exists once the menu is built, so it is null before then.
		searchView = new SearchView(getSupportActionBar().getThemedContext());
		searchView.setIconifiedByDefault(false);
		searchView.setOnQueryTextListener(new SearchQueryListener(this));
		menu.add(R.string.search).setActionView(searchView).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		return true;
	}

	public static MapController getMarkerManager(EnjoyItActivity activity) {
		return activity.markerManager;
	}

	public static Map<String, Spot> getMarkerSpotMap(EnjoyItActivity activity) {
		return activity.markerSpotMap;
	}

	public static SearchView getSearchView(EnjoyItActivity activity) {
		return activity.searchView;
	}

	public static String getSearchText(EnjoyItActivity activity) {
		return activity.searchText;
	}

	/**
	 * The text searched for, as the search field shows it.
	 */
	public static void setSearchText(EnjoyItActivity activity, String text) {
		activity.searchText = text;
		// The menu may not be built yet. The text is kept anyway, and the field shows it only if
		// it already exists.
		if (activity.searchView != null) {
			activity.searchView.setQuery(text, false);
		}
	}

	/**
	 * Centres the map on the point searched around.
	 */
	public static void setSearchLocation(EnjoyItActivity activity, LatLng location) {
		activity.searchLocation = location;
		activity.markerManager.moveCamera(location);
	}

	/**
	 * Looks the text up as an address, which moves the map there, and as spots near the search
	 * point, which are shown.
	 */
	public static void searchSpots(EnjoyItActivity activity, String text) {
		// Empty text sends neither request.
		if (text.isEmpty()) {
			return;
		}
		// Asks for at most one address.
		new AddressGeocoder(activity).geocode(text, 1, new GeocodeResultListener(activity));
		// Both requests go out together, so the spot search uses the search point as it is now,
		// not the address just looked up.
		new SpotRequests(activity).searchSpots(activity.getSpiceManager(), new SpotSearchResultListener(activity), text, activity.searchLocation);
	}

	public static void loadSpotsNear(EnjoyItActivity activity, LatLng location) {
		new SpotRequests(activity).loadSpotsNear(activity.getSpiceManager(), new SpotSearchListener(activity), location);
	}

	public static Collection<Spot> getSpots(EnjoyItActivity activity) {
		return activity.spots;
	}

	/**
	 * Replaces the markers with the spots'; a spot without an icon gets a plain marker.
	 */
	public static void showSpots(EnjoyItActivity activity, Collection<Spot> spots) {
		// Copied, so later changes to the caller's collection don't reach this list.
		activity.spots = new ArrayList<Spot>(spots);
		// Markers, their spot map and the pending icon targets are cleared together, so the three
		// stay in step.
		activity.markerManager.clear();
		activity.markerSpotMap.clear();
		activity.targets.clear();
		for (Spot spot : activity.spots) {
			SpotBitmapTarget target = new SpotBitmapTarget(activity, spot);
			// The target is kept before loading starts, since Picasso holds only a weak reference
			// to it.
			activity.targets.add(target);
			// With no icon URL, the failure path is taken at once so the spot still gets a marker.
			if (spot.getSpotIconURL() == null || spot.getSpotIconURL().isEmpty()) {
				target.onBitmapFailed(null);
			} else {
				PicassoHolder.getPicasso(activity).load(spot.getSpotIconURL()).into(target);
			}
		}
	}
}
