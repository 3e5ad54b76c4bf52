/*
 * Shows favorite spots or coupons in an auto-loading list with pull-to-refresh. The action bar's
 * list navigation sets feedTab and clears the list. The list view asks FavoritesLoadMoreListener
 * for pages, which calls loadPage; loadPage sends the request for the current tab and keeps its
 * key. FavoritesPageListener appends a page through addSpots only when its cache key is that
 * latest requestKey.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.alrilia.watzzgoodapp.cahuenga.model.Spot;
import com.alrilia.watzzgoodapp.cahuenga.views.LoadMoreFeedListView;

import java.util.ArrayList;
import java.util.Collection;

import uk.co.senab.actionbarpulltorefresh.extras.actionbarsherlock.PullToRefreshLayout;

public class FavoritesFragment extends BaseSpiceFragment implements
		ActionBar.OnNavigationListener, PullRefreshListener {

	// the list users can interact with
	LoadMoreFeedListView feedList;

	// pull to refresh
	PullToRefreshLayout refreshLayout;

	// system for display
	private TextView emptyView;

	// system for display
	private ArrayList<Spot> spots;
	/**
	 * Bound to spots; each change to spots is followed by notifyDataSetChanged.
	 */
	private SpotCardAdapter spotAdapter;
	private SpotService spotLoader;
	/**
	 * Key of the most recent page request; FavoritesPageListener checks it before appending
	 * results.
	 */
	String requestKey;

	// action bar items
	private ArrayAdapter<String> navAdapter;
	/**
	 * Backing list of navAdapter; position 1 is coupons, and every other position means spots in
	 * onNavigationItemSelected.
	 */
	private ArrayList<String> navItems;

	// system state
	private FavoriteTab feedTab = FavoriteTab.SPOTS;


	@Override
	protected String getRequestKey() {
		return "Favrotite Screen";
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setupActionBar();
		// Needs navItems and navAdapter, which setupActionBar creates on the line above.
		loadNavItems();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View root = inflater.inflate(R.layout.fragment_favorites, container,
				false);

		// setup the list ui
		feedList = (LoadMoreFeedListView) root.findViewById(R.id.spotFeed);
		feedList.setLoadMoreListener(new FavoritesLoadMoreListener(this));
		feedList.setLoadMoreType(LoadMode.AUTO);
		feedList.setOrderType(ListOrder.NORMAL);
		emptyView = (TextView) root.findViewById(R.id.empty);
		feedList.setEmptyView(emptyView);

		// setup to referesh top
		refreshLayout = (PullToRefreshLayout) root
				.findViewById(R.id.swipe_refresh);
		RefreshAttacher attacher = RefreshAttacher
				.get(getSherlockActivity());
		attacher.options().setRefreshListener(this)
				.attachTo(refreshLayout);

		// setup data & adapter
		spotLoader = new SpotService(getSherlockActivity());
		// The same list object is handed to the adapter and is only changed in place afterwards,
		// by addSpots and onRefreshStarted.
		spots = new ArrayList<Spot>();
		spotAdapter = new SpotCardAdapter(getSherlockActivity(), spots);
		feedList.setAdapter(spotAdapter);

		feedList.enableLoadMore();

		// done, ready to be populated.
		return root;
	}

	@Override
	public void onRefreshStarted(View view) {
		// Clears the list for the current feedTab; the same reset runs after every navigation
		// change.
		feedList.reset();
		this.spots.clear();
		spotAdapter.notifyDataSetChanged();
	}

	@Override
	public void onPause(){
		super.onPause();
		feedList.stopLoading();
	}

	/*
	 * Spot Source Navigation Code
	 */
	@Override
	public boolean onNavigationItemSelected(int position, long itemId) {
		// Position 1 selects coupons; position 0 and any other value fall back to spots. Example:
		// picking the second entry sets COUPONS and then empties the list.
		switch (position) {
		case 1:
			feedTab = FavoriteTab.COUPONS;
			break;
		default:
			feedTab = FavoriteTab.SPOTS;
		}
		// null is fine here because onRefreshStarted never reads its view argument.
		onRefreshStarted(null);
		// The labels are rebuilt with the same two entries each time.
		loadNavItems();
		return false;
	}

	private void setupActionBar() {
		ActionBar actionBar = getSherlockActivity().getSupportActionBar();
		navItems = new ArrayList<String>();
		navAdapter = new ArrayAdapter<String>(actionBar.getThemedContext(),
				R.layout.sherlock_spinner_item, navItems);
		navAdapter
				.setDropDownViewResource(R.layout.sherlock_spinner_dropdown_item);
		actionBar.setListNavigationCallbacks(navAdapter, this);
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);
		actionBar.setTitle("");
		setHasOptionsMenu(true);
	}

	private void loadNavItems() {
		String spotsLabel = getString(R.string.connections_nav_spots);
		String couponsLabel = getString(R.string.connections_nav_coupons);

		navItems.clear();
		navItems.add(spotsLabel);
		navItems.add(couponsLabel);
		navAdapter.notifyDataSetChanged();

	}

	/*
	 * Model Code
	 */

	void addSpots(Collection<Spot> spots) {
		// Appends in arrival order, so each page lands below earlier ones; duplicates are not
		// filtered.
		this.spots.addAll(spots);
		spotAdapter.notifyDataSetChanged();
	}

	void loadPage(int page) {
		// Only the request for the current tab is sent. Its key replaces requestKey, so responses
		// to earlier requests fail the key check in FavoritesPageListener.
		switch (feedTab) {
		case COUPONS:
			requestKey = spotLoader.loadCoupons(getSpiceManager(),
					new FavoritesPageListener(this), page);
			break;
		case SPOTS:
			requestKey = spotLoader.loadFavoriteSpots(getSpiceManager(),
					new FavoritesPageListener(this), page);
		}
	}

}
