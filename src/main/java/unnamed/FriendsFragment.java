/*
 * Shows friends, sent requests and pending requests in a grid, chosen through the action bar's
 * three-entry list navigation. loadPage asks ServiceApi for a FriendCollection.
 * FriendsLoadListener hands the result to setFriends, which stores it and replays the selected
 * navigation entry, so users is refilled and the labels are recounted. The options menu offers
 * user search and, in one app flavor, an invite sent through the social session taken in onResume.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.alrilia.watzzgoodapp.cahuenga.activities.SearchUserActivity;
import com.alrilia.watzzgoodapp.cahuenga.model.FriendCollection;
import com.alrilia.watzzgoodapp.cahuenga.model.FriendRequest;
import com.alrilia.watzzgoodapp.cahuenga.model.User;

import java.util.ArrayList;

import uk.co.senab.actionbarpulltorefresh.extras.actionbarsherlock.PullToRefreshLayout;

public class FriendsFragment extends BaseSpiceFragment implements
		ActionBar.OnNavigationListener, PullRefreshListener {

	// UI components
	private GridView gridView;

	/**
	 * Package-visible so FriendsLoadListener can end the refresh indicator.
	 */
	PullToRefreshLayout refreshLayout;

	/**
	 * Rows the grid shows; refilled from friends on every navigation change.
	 */
	private ArrayList<User> users;

	/**
	 * Shown when the selected list is empty or loading fails. FriendsLoadListener reads it with a
	 * null check, because it is only assigned in onCreateView.
	 */
	View emptyView;
	/**
	 * Assigned in onResume; used by the invite menu item, onActivityResult and ConnectCallback.
	 */
	FacebookManager socialSession;
	private ArrayAdapter<String> navAdapter;
	private ArrayList<String> navItems;
	private UserListAdapter friendAdapter;

	private UserListMode displayMode = UserListMode.SIMPLE;

	// models
	private ServiceApi friendLoader;
	/**
	 * The last received collection; it starts as three empty lists.
	 */
	private FriendCollection friends;

	@Override
	protected String getRequestKey() {
		return "FriendsFragment Screen";
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// our model
		friendLoader = new ServiceApi(getSherlockActivity());
		// Runs before onCreateView, so emptyView, users and friendAdapter are still null here and
		// loadPage only sends the request.
		loadPage(1);

		// Empty lists give updateNavTitles counts of 0 until the first response replaces this
		// collection.
		friends = new FriendCollection();
		friends.setSentRequests(new ArrayList<FriendRequest>());
		friends.setPendingRequests(new ArrayList<FriendRequest>());
		friends.setFriends(new ArrayList<User>());

		// setupActionBar must come first, because it creates navItems and navAdapter, which
		// updateNavTitles fills.
		setupActionBar();
		updateNavTitles();

		friendLoader = new ServiceApi(getSherlockActivity());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);

		View root = inflater.inflate(R.layout.fragment_friends, container,
				false);

		// setup the grid ui
		gridView = (GridView) root.findViewById(R.id.user_grid);
		emptyView = root.findViewById(R.id.empty);
		// Created with the view and given to the adapter. Later code changes its contents in
		// place, so the adapter keeps seeing the same list.
		users = new ArrayList<User>();
		friendAdapter = new UserListAdapter(getSherlockActivity(), users,
				displayMode);
		gridView.setAdapter(friendAdapter);

		// setup pull to refresale
		refreshLayout = (PullToRefreshLayout) root
				.findViewById(R.id.swipe_refresh);
		RefreshAttacher attacher = RefreshAttacher
				.get(getSherlockActivity());
		attacher.options().setRefreshListener(this)
				.attachTo(refreshLayout);
		return root;
	}

	/*
	 * Spot Source Navigation Code
	 */

	@Override
	public boolean onNavigationItemSelected(int position, long itemId) {
		// Position 0 shows friends, 1 the receivers of sent requests and 2 the senders of pending
		// requests; any other position leaves users as it was. Example: with 3 sent requests,
		// position 1 fills users with those 3 receivers.
		switch (position) {
		case 0:
			users.clear();
			users.addAll(friends.getFriends());
			gridView.clearChoices();
			break;
		case 1:
			users.clear();
			for (FriendRequest req : friends.getSentRequests()) {
				users.add(req.getReceiver());
			}
			gridView.clearChoices();
			break;
		case 2:
			users.clear();
			for (FriendRequest req : friends.getPendingRequests()) {
				users.add(req.getSender());
			}
			gridView.clearChoices();
			gridView.clearChoices();
			break;
		}

		// The adapter is notified only after users is refilled, and the empty view then follows
		// the new size.
		friendAdapter.notifyDataSetChanged();

		if (emptyView != null) {
			if(users.size() == 0){
				emptyView.setVisibility(View.VISIBLE);
			}else{
				emptyView.setVisibility(View.GONE);
			}
		}
		// Recounts the labels so they match friends after a new collection arrives through
		// setFriends.
		updateNavTitles();

		return false;
	}

	@Override
	public void onPrepareOptionsMenu(Menu menu) {
		// The menu is cleared and inflated again on every prepare, so its items are always rebuilt
		// from R.menu.main_friends.
		menu.clear();
		SherlockFragmentActivity act = getSherlockActivity();
		act.getSupportMenuInflater().inflate(R.menu.main_friends, menu);
		// The invite item stays visible only when the application flavor equals
		// FACEBOOK_VERSION_WITH_GOOGLE.
		if (!((AppApplication) act.getApplication()).getFlavor().equals(
				AppFlavor.FACEBOOK_VERSION_WITH_GOOGLE)) {
			menu.findItem(R.id.menu_invite).setVisible(false);
		}
		super.onPrepareOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == R.id.menu_invite) {
			// Without a connected session it connects first; ConnectCallback then sends the same
			// invite after login.
			if (!socialSession.isConnected()) {
				socialSession.connect(new ConnectCallback(this));
			} else {
				socialSession.sendMessage(getString(R.string.fb_invite),
						new FriendInviteCallback(this), null);
			}
		} else if (id == R.id.menu_search) {
			Intent nextScreen = new Intent();
			nextScreen.setClass(getSherlockActivity(), SearchUserActivity.class);
			startActivity(nextScreen);
		} else {
			// Unhandled items go to the superclass; the handled ones return true below.
			return super.onOptionsItemSelected(item);
		}
		return true;
	}

	@Override
	public void onRefreshStarted(View view) {
		// Reloads from page 1, which empties the grid before the request is sent.
		loadPage(1);
	}

	@Override
	public void onResume() {
		super.onResume();
		// The session is only taken here, so socialSession stays null until the first resume.
		socialSession = FacebookManager
				.getInstance(getSherlockActivity());
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The social session sees every activity result before the superclass does.
		socialSession.onActivityResult(getSherlockActivity(), requestCode,
				resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);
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

	private void updateNavTitles() {

		// Counts come from friends. Example: 4 pending requests give the pending label formatted
		// with 4.
		String friendsLabel = String.format(
				getString(R.string.connections_nav_friends), friends
						.getFriends().size());
		String sentReqsLabel = String.format(
				getString(R.string.connections_nav_sent), friends
						.getSentRequests().size());
		String pendingReqsLabel = String.format(
				getString(R.string.connections_nav_pending), friends
						.getPendingRequests().size());

		// The order must match the positions in onNavigationItemSelected: friends, sent, pending.
		navItems.clear();
		navItems.add(friendsLabel);
		navItems.add(sentReqsLabel);
		navItems.add(pendingReqsLabel);
		navAdapter.notifyDataSetChanged();
	}

	/*
	 * Model Code
	 */

	void setFriends(FriendCollection friends) {
		this.friends = friends;
		// Replays the current navigation position so the grid and labels reflect the new
		// collection; the item id 0 is never read.
		onNavigationItemSelected(getSherlockActivity()
				.getSupportActionBar().getSelectedNavigationIndex(), 0);
	}

	void loadPage(int page) {
		// Page 1 means a fresh load: the empty view is hidden and the grid is emptied. Each step
		// is null-checked because this also runs from onCreate, before the views exist.
		if (1 == page) {
			if (emptyView != null) {
				emptyView.setVisibility(View.GONE);
			}
			if (users != null) {
				users.clear();
				if (friendAdapter != null) {
					friendAdapter.notifyDataSetChanged();
				}
			}
		}
		// The response reaches setFriends through FriendsLoadListener; no page state is kept here.
		friendLoader.getFriends(getSpiceManager(), new FriendsLoadListener(this),
				page);
	}
}
