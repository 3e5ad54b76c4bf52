/*
 * The screen pairs a map with a list that loads more rows by itself. loadPage chooses a request by
 * spotType and records the cache key it returns. setSpots appends each answer to the list the
 * adapter wraps. Tapping a row records the position and place and puts a single text marker on the
 * map. A refresh clears the selection and the map and resets the list. Static accessors let the
 * outside listener classes read and change the private state.
 */
package com.alrilia.watzzgoodapp.cahuenga.activities;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.widget.SearchView;
import com.alrilia.watzzgoodapp.R;
import com.alrilia.watzzgoodapp.cahuenga.model.LatLng;
import com.alrilia.watzzgoodapp.cahuenga.model.Location;
import com.alrilia.watzzgoodapp.cahuenga.model.Spot;
import com.alrilia.watzzgoodapp.cahuenga.views.LoadMoreFeedListView;

import java.util.ArrayList;
import java.util.Collection;

import unnamed.AlriliaSpotClickListener;
import unnamed.AppApplication;
import unnamed.ConfirmClickListener;
import unnamed.FavoriteSpotClickListener;
import unnamed.FriendSpotClickListener;
import unnamed.ListOrder;
import unnamed.LoadMode;
import unnamed.LocationFilterQueryListener;
import unnamed.LocationPickerLoadMoreListener;
import unnamed.MapController;
import unnamed.MeSpotClickListener;
import unnamed.PullRefreshListener;
import unnamed.ScrollListenerSetup;
import unnamed.SelectionScrollFilter;
import unnamed.SpotFilterAdapter;
import unnamed.SpotRequests;
import unnamed.SpotService;
import unnamed.SpotType;
import unnamed.SpotsLoadListener;

/**
 * Picks the place of a spot: the user's own, friends', favourite or all spots that have one, paged,
 * filtered by the text in the action bar. Confirm returns the chosen spot's place under
 * "LocationPickerActivity:Location". The bar of type buttons slides away while the list scrolls on.
 */
public class GOODLocationPickerActivity extends AbstractGOODFragmentActivityBase implements PullRefreshListener, AdapterView.OnItemClickListener {
	private MapController mapController;
	private LoadMoreFeedListView listView;
	/**
	 * The same list is handed to the adapter, so setSpots only has to append to it and notify.
	 */
	private ArrayList<Spot> spots = new ArrayList<Spot>();
	private SpotFilterAdapter adapter;
	private ProgressDialog loadingIndicator;
	private SearchView searchView;
	private View headerView;
	/**
	 * Stays 0 until setHeaderHeight stores it.
	 */
	private int headerHeight;
	private ImageView alriliaSpotView;
	private ImageView meSpotView;
	private ImageView friendSpotView;
	private ImageView favoriteSpotView;
	/**
	 * With the default MESPOT, loadPage falls to its default branch and loads the user's own spots
	 * that have a location.
	 */
	private SpotType spotType = SpotType.MESPOT;
	/**
	 * Empty until loadPage stores the key of its latest request.
	 */
	private String activeCacheKey = "";
	/**
	 * -1 means no row is chosen; onRefreshStarted sets it back to -1.
	 */
	private int selectedPosition = -1;
	/**
	 * Stays null until a row is tapped, and a refresh clears it again.
	 */
	private Location selectedLocation;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_good_location_picker);
		mapController = ((AppApplication) getApplication()).createMapController(this, getSupportFragmentManager(), findViewById(R.id.good_location_picker));
		// The filter receives the activity.
		mapController.setMarkerFilter(new SelectionScrollFilter(this));
		loadingIndicator = new ProgressDialog(this);
		// Only the first page shows this dialog; it is left cancelable.
		loadingIndicator.setMessage(getString(R.string.generic_loading));

		headerView = findViewById(R.id.spot_type_bar);
		alriliaSpotView = (ImageView) findViewById(R.id.spot_type_alrilia);
		meSpotView = (ImageView) findViewById(R.id.spot_type_me);
		friendSpotView = (ImageView) findViewById(R.id.spot_type_friend);
		favoriteSpotView = (ImageView) findViewById(R.id.spot_type_favorite);
		alriliaSpotView.setOnClickListener(new AlriliaSpotClickListener(this));
		meSpotView.setOnClickListener(new MeSpotClickListener(this));
		friendSpotView.setOnClickListener(new FriendSpotClickListener(this));
		favoriteSpotView.setOnClickListener(new FavoriteSpotClickListener(this));
		findViewById(R.id.location_confirm).setOnClickListener(new ConfirmClickListener(this));

		listView = (LoadMoreFeedListView) findViewById(R.id.spot_location_list);
		listView.setLoadMoreListener(new LocationPickerLoadMoreListener(this));
		// AUTO load-more and NORMAL order configure the list before the adapter is attached.
		listView.setLoadMoreType(LoadMode.AUTO);
		listView.setOrderType(ListOrder.NORMAL);
		adapter = new SpotFilterAdapter(this, spots);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		listView.enableLoadMore();
		// Posted, so it runs after onCreate returns, once the list is attached.
		listView.post(new ScrollListenerSetup(this));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		searchView = new SearchView(getSupportActionBar().getThemedContext());
		searchView.setIconifiedByDefault(false);
		searchView.setOnQueryTextListener(new LocationFilterQueryListener(this));
		menu.add(R.string.search).setActionView(searchView).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		return true;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The loader row at the end holds no spot.
		Spot spot = (Spot) parent.getItemAtPosition(position);
		if (spot == null) {
			return;
		}
		// The raw list position is kept alongside the spot's place.
		selectedPosition = position;
		selectedLocation = spot.getSpotLocation();
		// The model Location is converted to a LatLng for the map controller.
		LatLng latLng = new LatLng(selectedLocation.getLatitude(), selectedLocation.getLongitude());
		// Clearing first leaves exactly one marker, the one for the latest tap.
		mapController.clear();
		mapController.addTextMarker(latLng, spot.getName());
		mapController.moveCamera(latLng);
	}

	/**
	 * Starts the list again for the current spot type.
	 */
	@Override
	public void onRefreshStarted(View view) {
		// The adapter's restoreOriginalSpots is called first, and the selection is then wiped so
		// Confirm sees nothing chosen.
		adapter.restoreOriginalSpots();
		selectedPosition = -1;
		selectedLocation = null;
		mapController.clear();
		listView.reset();
	}

	/**
	 * Requests the page of the current spot type's spots; only the answer to the newest request
	 * is shown.
	 */
	public static void loadPage(GOODLocationPickerActivity activity, int page) {
		// Pages start at 1; later pages load without the dialog.
		if (page == 1) {
			activity.loadingIndicator.show();
		}
		SpotRequests requests = new SpotRequests(activity);
		SpotsLoadListener listener = new SpotsLoadListener(activity);
		// For example, FRIENDSPOT with page 2 calls loadFriendSpots with 2 and true and keeps the
		// returned key. MESPOT and any type not listed take the default branch.
		switch (activity.spotType) {
		case WATZZGOODSPOT:
			activity.activeCacheKey = requests.loadNearbySpots(activity.getSpiceManager(), listener, page, true);
			break;
		case FRIENDSPOT:
			activity.activeCacheKey = requests.loadFriendSpots(activity.getSpiceManager(), listener, page, true);
			break;
		case FAVORITESPOT:
			activity.activeCacheKey = new SpotService(activity).loadFavoriteSpotsWithLocationOnly(activity.getSpiceManager(), listener, page);
			break;
		default:
			activity.activeCacheKey = requests.loadMySpotsWithLocation(activity.getSpiceManager(), listener, page);
			break;
		}
	}

	public static void setSpots(GOODLocationPickerActivity activity, Collection<Spot> spots) {
		// Pages are appended, never replaced. A first page of 20 spots followed by a second of 20
		// shows 40 rows.
		activity.spots.addAll(spots);
		activity.adapter.notifyDataSetChanged();
	}

	public static String getActiveCacheKey(GOODLocationPickerActivity activity) {
		return activity.activeCacheKey;
	}

	public static void setSpotType(GOODLocationPickerActivity activity, SpotType spotType) {
		// Only the type is stored; loadPage reads it on its next request.
		activity.spotType = spotType;
	}

	public static Location getSelectedLocation(GOODLocationPickerActivity activity) {
		return activity.selectedLocation;
	}

	public static int getSelectedPosition(GOODLocationPickerActivity activity) {
		return activity.selectedPosition;
	}

	public static LoadMoreFeedListView getListView(GOODLocationPickerActivity activity) {
		return activity.listView;
	}

	public static ProgressDialog getLoadingIndicator(GOODLocationPickerActivity activity) {
		return activity.loadingIndicator;
	}

	public static SpotFilterAdapter getAdapter(GOODLocationPickerActivity activity) {
		return activity.adapter;
	}

	public static SearchView getSearchView(GOODLocationPickerActivity activity) {
		return activity.searchView;
	}

	public static View getHeaderView(GOODLocationPickerActivity activity) {
		return activity.headerView;
	}

	public static int getHeaderHeight(GOODLocationPickerActivity activity) {
		return activity.headerHeight;
	}

	public static void setHeaderHeight(GOODLocationPickerActivity activity, int height) {
		// Stored for later reads through getHeaderHeight; nothing here measures it.
		activity.headerHeight = height;
	}

	/*
	 * The type buttons' listeners restyle every button through these getters to mark the chosen one.
	 */
	public static ImageView getAlriliaSpotView(GOODLocationPickerActivity activity) {
		return activity.alriliaSpotView;
	}

	public static ImageView getMeSpotView(GOODLocationPickerActivity activity) {
		return activity.meSpotView;
	}

	public static ImageView getFriendSpotView(GOODLocationPickerActivity activity) {
		return activity.friendSpotView;
	}

	public static ImageView getFavoriteSpotView(GOODLocationPickerActivity activity) {
		return activity.favoriteSpotView;
	}
}
