/*
 * Shows a paged feed of spots, either the general feed or friends' spots, in an auto-loading list
 * with pull-to-refresh. As in FavoritesFragment, the list asks GoodFeedLoadMoreListener for pages
 * and loadPage sends the request for the current feedType and keeps its key. GoodFeedLoadListener
 * appends results only for that key. The fragment is registered on the default EventBus from
 * onCreate to onDestroy, and any BusEvent clears the list. List navigation is only installed when
 * the action bar title matches the feed tab's title.
 */
package unnamed;

import de.greenrobot.event.EventBus;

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

public class GoodFeedFragment extends BaseSpiceFragment implements
		ActionBar.OnNavigationListener, PullRefreshListener {

	// the list users can interact with
	LoadMoreFeedListView feedList;

	// pull to refresh
	PullToRefreshLayout refreshLayout;

	// system for display
	private TextView emptyView;

	// system for display
	private ArrayList<Spot> spots;
	private SpotCardAdapter spotAdapter;
	/**
	 * Created in onCreateView, so loadPage can only send requests once the view exists.
	 */
	private SpotRequests feedLoader;
	/**
	 * Key of the latest request; GoodFeedLoadListener appends only responses that carry it.
	 */
	String requestKey;

	// action bar items
	private ArrayAdapter<String> navAdapter;
	/**
	 * Position 0 is the general feed and 1 the friends feed, as in onNavigationItemSelected.
	 */
	private ArrayList<String> navItems;

	// system state
	private FeedType feedType = FeedType.GOODFEED;

	@Override
	protected String getRequestKey() {
		return "GOODFeed Screen";
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View root = inflater.inflate(R.layout.fragment_goodfeed, container,
				false);

		// setup the list ui
		feedList = (LoadMoreFeedListView) root.findViewById(R.id.spotFeed);
		feedList.setLoadMoreListener(new GoodFeedLoadMoreListener(this));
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
		feedLoader = new SpotRequests(getSherlockActivity());
		// Shared with the adapter and only changed in place, by addSpots and onRefreshStarted.
		spots = new ArrayList<Spot>();
		spotAdapter = new SpotCardAdapter(getSherlockActivity(), spots);
		feedList.setAdapter(spotAdapter);

		feedList.enableLoadMore();

		// done, ready to be populated.
		return root;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Paired with unregister in onDestroy, so events stop reaching the fragment once it is
		// destroyed.
		EventBus.getDefault().register(this);
		// setupActionBar must run first, since loadNavItems fills the list and adapter it creates.
		setupActionBar(); 
		loadNavItems(); 
	}

	@Override
	public void onRefreshStarted(View view) {
		// The same reset runs for pull refresh, navigation changes and bus events.
		feedList.reset();
		this.spots.clear();
		spotAdapter.notifyDataSetChanged();
	}

	@Override
	public void onPause() {
		super.onPause();
		feedList.stopLoading();
	}

	/*
	 * Spot Source Navigation Code
	 */
	@Override
	public boolean onNavigationItemSelected(int position, long itemId) {
		// Position 1 selects the friends feed; 0 and any other position select the general feed.
		switch (position) {
		case 1:
			feedType = FeedType.FRIENDFEED;
			break;
		default:
			feedType = FeedType.GOODFEED;
		}
		// null is passed because onRefreshStarted never reads its view argument.
		onRefreshStarted(null);
		loadNavItems();
		return false;
	}
 
	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * Delivered on the main thread for every BusEvent, whatever its contents, and clears the feed
	 * just as a pull refresh does.
	 */
	public void onEventMainThread(BusEvent e) {
		onRefreshStarted(null); 
	}

	private void setupActionBar() {
		ActionBar actionBar = getSherlockActivity().getSupportActionBar();
		navItems = new ArrayList<String>();
		navAdapter = new ArrayAdapter<String>(actionBar.getThemedContext(),
				R.layout.sherlock_spinner_item, navItems);
		navAdapter
				.setDropDownViewResource(R.layout.sherlock_spinner_dropdown_item);
		// Navigation is installed only when the current title equals R.string.tab_feed, ignoring
		// case. Otherwise the title stays and no options menu is requested.
		if (getSherlockActivity().getSupportActionBar().getTitle().toString()
				.equalsIgnoreCase(getString(R.string.tab_feed))) {
			actionBar.setListNavigationCallbacks(navAdapter, this);
			actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);
			actionBar.setTitle("");
			setHasOptionsMenu(true);
		}
	}

	private void loadNavItems() {
		// Any exception while the labels are built is caught and dropped.
		try {
			String allLabel = getString(R.string.goodfeed_nav_all);
			String friendsLabel = getString(R.string.goodfeed_nav_friends);
			navItems.clear();
			navItems.add(allLabel);
			navItems.add(friendsLabel);
			navAdapter.notifyDataSetChanged();
		} catch (Exception e) {
		}
	}

	/*
	 * Model Code
	 */

	void addSpots(Collection<Spot> spots) {
		// Appends in arrival order; duplicates are not filtered.
		this.spots.addAll(spots);
		spotAdapter.notifyDataSetChanged();
	}

	void loadPage(int page) {
		// The general feed passes true and the friends feed false as the last argument. The
		// returned key replaces requestKey, so older responses are not appended.
		switch (feedType) {
		case GOODFEED:
			requestKey = feedLoader.loadNearbySpots(getSpiceManager(),
					new GoodFeedLoadListener(this), page, true);
			break;
		case FRIENDFEED:
			requestKey = feedLoader.loadFriendSpots(getSpiceManager(),
					new GoodFeedLoadListener(this), page, false);
		}
	}

}
