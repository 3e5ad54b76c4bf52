/*
 * The host screen builds the drawer rows once and shows one row's fragment in host_content through
 * selectItem. It also wires the header, footer and side buttons and the overlay menu. On first
 * creation it picks the feed or the Notifications row, and may open a spot. After recreation it
 * takes back the fragment the manager restored. The last known position is written into the
 * session on every create. The unread count is re-requested on every resume. Static helpers take
 * the activity so listener, animation and drawer-toggle classes can drive its views and its title,
 * menu and badge state.
 */
package com.alrilia.watzzgoodapp.cahuenga.activities;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.MenuItem;
import com.alrilia.watzzgoodapp.R;
import com.alrilia.watzzgoodapp.cahuenga.model.GOODPageRedirectorInfo;
import com.alrilia.watzzgoodapp.cahuenga.model.Spot;
import com.alrilia.watzzgoodapp.cahuenga.model.misc.FragmentDetails;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import unnamed.ActionBarHideAnimationListener;
import unnamed.ActionBarShowAnimationListener;
import unnamed.AppApplication;
import unnamed.DeeplinkType;
import unnamed.DetailsAdapter;
import unnamed.DrawerSyncRunnable;
import unnamed.EnjoyItClickListener;
import unnamed.FavoritesFragment;
import unnamed.Fonts;
import unnamed.FriendsFragment;
import unnamed.GoodFeedFragment;
import unnamed.HostDrawerToggle;
import unnamed.HostHideRunnable;
import unnamed.HostItemClickListener;
import unnamed.HostMenuClickListener;
import unnamed.HostSearchClickListener;
import unnamed.HostTitleClickListener;
import unnamed.LoginSession;
import unnamed.NotificationCountListener;
import unnamed.NotificationFragment;
import unnamed.NotificationSettings;
import unnamed.PlanItClickListener;
import unnamed.ProfileViewerFragment;
import unnamed.ProfileUpdatedEvent;
import unnamed.ScheduleFragment;
import unnamed.ServiceApi;
import unnamed.SettingsFragment;
import unnamed.ShareItClickListener;
import unnamed.SyncInfoStore;

/**
 * The main screen: a drawer of pages (row 0 is the signed-in user), the page shown, an overlay menu
 * that the toggle button opens and closes, and the unread notification badge.
 */
public class GOODHostActivity extends AbstractGOODFragmentActivityBase {
	private DrawerLayout drawerLayout;
	private ListView drawerList;
	private HostDrawerToggle drawerToggle;
	/**
	 * Row order matters: index 0 is the profile, 1 the feed and 5 Notifications, which onCreate
	 * selects by position.
	 */
	private ArrayList<FragmentDetails> details;
	/**
	 * Set by selectItem, or looked up from the fragment manager when the activity is recreated.
	 */
	private Fragment currentFragment;
	/**
	 * The current page's title, put back on the action bar when the drawer closes.
	 */
	private CharSequence title;
	private View headerView;
	private View footerView;
	private View sideView;
	private View overlayView;
	private View toggleView;
	private TextView notificationBadge;
	/**
	 * Stored by setNotificationCount, lowered by decrementNotificationCount and zeroed by
	 * clearNotificationCount.
	 */
	private int notificationCount;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_host);

		headerView = findViewById(R.id.host_header);
		footerView = findViewById(R.id.host_footer);
		sideView = findViewById(R.id.host_side);
		overlayView = findViewById(R.id.host_overlay);
		toggleView = findViewById(R.id.host_toggle);
		notificationBadge = (TextView) findViewById(R.id.host_badge);
		toggleView.setOnClickListener(new HostMenuClickListener(this));
		findViewById(R.id.host_title).setOnClickListener(new HostTitleClickListener(this));
		findViewById(R.id.host_search).setOnClickListener(new HostSearchClickListener(this));
		findViewById(R.id.plan_it_button).setOnClickListener(new PlanItClickListener(this));
		findViewById(R.id.enjoy_it_button).setOnClickListener(new EnjoyItClickListener(this));
		findViewById(R.id.share_it_button).setOnClickListener(new ShareItClickListener(this));
		// Posted so the runnable runs after onCreate returns and the overlay view is attached.
		overlayView.post(new HostHideRunnable(this));

		details = createDrawerItems();
		drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		drawerList = (ListView) findViewById(R.id.left_drawer);
		drawerList.setAdapter(new DetailsAdapter(this, details));
		drawerList.setOnItemClickListener(new HostItemClickListener(this));
		// Must pair with the unregister in onDestroy; registration is what delivers
		// ProfileUpdatedEvent to onEventMainThread on the main thread.
		EventBus.getDefault().register(this);
		// The toggle receives the activity twice, once as the host passed to it and once as its
		// context.
		drawerToggle = new HostDrawerToggle(this, this, drawerLayout, R.drawable.ic_drawer, R.string.drawer_open, R.string.drawer_close);
		drawerLayout.setDrawerListener(drawerToggle);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		// Uses the spice manager created by the base class; requests on it run while the screen is
		// started.
		NotificationSettings.fetchTemplates(this, getSpiceManager());
		// The user is signed in here, so the schedule syncs periodically from now on.
		SyncInfoStore.enablePeriodicSync(this);
		// Runs before any page is selected, so the session already holds the newest position when
		// a page reads it.
		saveLastKnownPosition();

		if (savedInstanceState == null) {
			// A notification or link may point to the Notifications page or to a spot.
			GOODPageRedirectorInfo redirect = (GOODPageRedirectorInfo) getIntent().getSerializableExtra(MainActivity.EXTRA_REDIRECT);
			boolean toNotifications = redirect != null && redirect.getRedirectType() == GOODPageRedirectorInfo.WGRedirectType.NOTIFICATION;
			// 5 is the Notifications row and 1 the feed, in createDrawerItems order. The page is
			// not added to the back stack and uses transition 0.
			selectItem(this, toNotifications ? 5 : 1, false, 0);
			if (redirect != null && redirect.getObjectType() == DeeplinkType.SPOT) {
				// The spot page opens on top of the host, which has already selected its page
				// underneath.
				openSpot(redirect.getObjectId());
			}
		} else {
			// The page that was shown comes back with the activity.
			currentFragment = getSupportFragmentManager().findFragmentById(R.id.host_content);
		}
		((AppApplication) getApplication()).execute(this, getSpiceManager());
	}

	/** The nearby feed and new spots start at the device's last known position, when it has one. */
	private void saveLastKnownPosition() {
		LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		// The network fix is tried first and GPS is the fallback. If both are null, the session
		// keeps its earlier coordinates.
		Location last = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
		if (last == null) {
			last = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
		}
		if (last != null) {
			LoginSession session = LoginSession.loadSession(this);
			session.setLatitude(last.getLatitude());
			session.setLongitude(last.getLongitude());
			session.saveSession(this);
		}
	}

	private void openSpot(String spotId) {
		// Only the id is set; the viewer receives a spot that holds nothing but its id.
		Spot spot = new Spot();
		spot.setSpotId(spotId);
		Intent intent = new Intent(this, SpotViewerActivity.class);
		intent.putExtra("extra_spot", spot);
		// The spot viewer is asked to open on its page at index 1.
		intent.putExtra("extra_default_page", 1);
		startActivity(intent);
	}

	/**
	 * The drawer's rows: the signed-in user (their profile), then the app's pages.
	 */
	private ArrayList<FragmentDetails> createDrawerItems() {
		ArrayList<FragmentDetails> items = new ArrayList<FragmentDetails>();
		LoginSession session = LoginSession.loadSession(this);
		// The profile row has icon 0 and no colour or font, and its name is read from the session
		// once, when the list is built.
		items.add(new FragmentDetails(session.getProfile().getName(), 0, new ProfileViewerFragment()));
		items.add(page(R.string.tab_feed, R.string.icon_feed, R.color.icon_feed, new GoodFeedFragment()));
		items.add(page(R.string.tab_schedule, R.string.icon_schedule, R.color.schedule_icon, new ScheduleFragment()));
		items.add(page(R.string.tab_favorites, R.string.icon_favorites, R.color.icon_favorites, new FavoritesFragment()));
		items.add(page(R.string.tab_friends, R.string.icon_friends, R.color.icon_friends, new FriendsFragment()));
		items.add(page(R.string.tab_notifications, R.string.icon_notifications, R.color.icon_notifications, new NotificationFragment()));
		items.add(page(R.string.tab_settings, R.string.icon_settings, R.color.icon_settings, new SettingsFragment()));
		return items;
	}

	private FragmentDetails page(int title, int icon, int iconColor, Fragment fragment) {
		// Icons are string resources drawn in the icon font, tinted with the given colour.
		return new FragmentDetails(getString(title), icon, iconColor, Fonts.getIconFont(), fragment);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Posted, so it runs on the UI thread after onPostCreate returns.
		drawerLayout.post(new DrawerSyncRunnable(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so the unread count is fetched again each time the host comes back
		// to the front.
		new ServiceApi(this).getNotifications(getSpiceManager(), new NotificationCountListener(this));
	}

	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	/** The drawer's first row shows the signed-in user as the session holds it. */
	public void onEventMainThread(ProfileUpdatedEvent event) {
		((BaseAdapter) drawerList.getAdapter()).notifyDataSetChanged();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Passes the new configuration on to the drawer toggle.
		drawerToggle.onConfigurationChanged(newConfig);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// ABS hands over its own MenuItem, which the support drawer toggle can't take.
		if (item.getItemId() == android.R.id.home) {
			// The home button opens or closes the drawer by hand, and the item counts as handled.
			if (drawerLayout.isDrawerOpen(drawerList)) {
				drawerLayout.closeDrawer(drawerList);
			} else {
				drawerLayout.openDrawer(drawerList);
			}
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Shows the page of the drawer row, titled with the row's title.
	 */
	public static void selectItem(GOODHostActivity activity, int position, boolean addToBackStack, int transition) {
		// position must be a valid row index, 0 to 6.
		FragmentDetails item = activity.details.get(position);
		ActionBar actionBar = activity.getSupportActionBar();
		// The action bar goes back to standard navigation with no custom view before the new
		// page's title is set.
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
		actionBar.setDisplayShowCustomEnabled(false);
		activity.title = item.getTitle();
		actionBar.setTitle(activity.title);
		// The fragment is the one stored in the row's FragmentDetails, and it replaces whatever
		// host_content holds.
		activity.currentFragment = item.getFragment();
		android.support.v4.app.FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction()
				.replace(R.id.host_content, activity.currentFragment).setTransition(transition);
		if (addToBackStack) {
			// Only back-stacked pages make getNavigationState return false.
			transaction.addToBackStack(null);
		}
		transaction.commit();
		// The row is marked as checked and the drawer closes.
		activity.drawerList.setItemChecked(position, true);
		activity.drawerLayout.closeDrawer(activity.drawerList);
	}

	public Fragment getCurrentFragment() {
		return currentFragment;
	}

	public static void onHostDrawerOpened(GOODHostActivity activity) {
		activity.getSupportActionBar().setTitle(R.string.app_name);
		activity.supportInvalidateOptionsMenu();
	}

	public static void onHostDrawerClosed(GOODHostActivity activity) {
		activity.getSupportActionBar().setTitle(activity.title);
		activity.supportInvalidateOptionsMenu();
	}

	public static HostDrawerToggle getNavigationHelper(GOODHostActivity activity) {
		return activity.drawerToggle;
	}

	/**
	 * Whether the drawer indicator shows: on a page picked from the drawer, not on one stacked over it.
	 */
	public static boolean getNavigationState(GOODHostActivity activity) {
		// A count of 0 means no page was added with addToBackStack true.
		return activity.getSupportFragmentManager().getBackStackEntryCount() == 0;
	}

	/**
	 * Opens the overlay menu: the action bar hides and the menu's views show.
	 */
	public static void openMenu(GOODHostActivity activity) {
		Animation animation = AnimationUtils.loadAnimation(activity, R.anim.host_menu_in);
		animation.setAnimationListener(new ActionBarHideAnimationListener(activity));
		// The overlay is made visible before its in-animation starts so the animation can be seen;
		// closeMenu leaves visibility to its listener.
		activity.overlayView.setVisibility(View.VISIBLE);
		activity.overlayView.startAnimation(animation);
	}

	/**
	 * Closes the overlay menu: its views hide and the action bar shows again.
	 */
	public static void closeMenu(GOODHostActivity activity) {
		Animation animation = AnimationUtils.loadAnimation(activity, R.anim.host_menu_out);
		animation.setAnimationListener(new ActionBarShowAnimationListener(activity));
		// Only the animation starts here; this method does not change the overlay's visibility.
		activity.overlayView.startAnimation(animation);
	}

	public static void setHostVisible(GOODHostActivity activity, boolean visible) {
		// INVISIBLE keeps the views' space in the layout, unlike GONE.
		int visibility = visible ? View.VISIBLE : View.INVISIBLE;
		activity.headerView.setVisibility(visibility);
		activity.footerView.setVisibility(visibility);
		activity.sideView.setVisibility(visibility);
		activity.overlayView.setVisibility(visibility);
	}

	public static void toggleTitleBar(GOODHostActivity activity) {
		if (activity.getSupportActionBar().isShowing()) {
			activity.getSupportActionBar().hide();
		} else {
			activity.getSupportActionBar().show();
		}
	}

	public static View getHeaderView(GOODHostActivity activity) {
		return activity.headerView;
	}

	public static View getFooterView(GOODHostActivity activity) {
		return activity.footerView;
	}

	public static View getSideView(GOODHostActivity activity) {
		return activity.sideView;
	}

	public static View getOverlayView(GOODHostActivity activity) {
		return activity.overlayView;
	}

	public static View getToggleView(GOODHostActivity activity) {
		return activity.toggleView;
	}

	public static TextView getNotificationBadge(GOODHostActivity activity) {
		return activity.notificationBadge;
	}

	public static int getNotificationCount(GOODHostActivity activity) {
		return activity.notificationCount;
	}

	public static void setNotificationCount(GOODHostActivity activity, int count) {
		// Only the number is stored; the badge text and visibility are left unchanged.
		activity.notificationCount = count;
	}

	public void decrementNotificationCount() {
		notificationCount--;
		// The text is set before the check. For example, 3 becomes 2 and shows "2", while 1
		// becomes 0, shows "0" and is then hidden by clearNotificationCount.
		notificationBadge.setText(String.valueOf(notificationCount));
		if (notificationCount <= 0) {
			clearNotificationCount();
		}
	}

	public void clearNotificationCount() {
		notificationCount = 0;
		// GONE removes the badge from the layout; nothing in this class makes it visible again.
		notificationBadge.setVisibility(View.GONE);
	}
}
