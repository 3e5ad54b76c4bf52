/*
 * Checks the signed-in host screen's pages against the server held by AppHost. The pages covered
 * are the spot feed with paging, tabs, pull-to-refresh and device position; favourites and
 * coupons; friends and pending requests; the user's own profile; and opening a spot from a feed
 * row. Each test seeds users and spots on the server, opens GOODHostActivity, and waits through
 * the harness until the screen reaches the expected state before asserting. Setup signs in as the
 * first user, so the host opens directly. Every test gets a new harness, which is stopped
 * afterwards.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import com.alrilia.watzzgoodapp.AppHost;
import com.alrilia.watzzgoodapp.R;
import com.alrilia.watzzgoodapp.cahuenga.activities.GOODHostActivity;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.SpotRecord;

@RunWith(RobolectricTestRunner.class)
public class HostPagesTest {
    private AppHost host;
    /**
     * Ids returned by createUser, used to own spots and to form friendships.
     */
    private String ann;
    private String bob;

    @Before
    public void setUp() {
        host = new AppHost();
        ann = host.server.state().createUser("ann@example.com", "secret123", "Ann", "Lee");
        bob = host.server.state().createUser("bob@example.com", "secret123", "Bob", "Moe");
        // Signing in here means every test opens the host as this user.
        host.signIn("ann@example.com", "secret123");
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /**
     * Adds a spot for the given owner, keyed with the JSON field names the server stores; every
     * spot sits at latitude 1.0, longitude 2.0 until a test moves it. The returned record lets a
     * test change favourites, fields or location afterwards.
     */
    private SpotRecord spot(String owner, String name, int privacy) {
        Map<String, Object> json = new LinkedHashMap<String, Object>();
        json.put("Name", name);
        json.put("Privacy", privacy);
        Map<String, Object> place = new LinkedHashMap<String, Object>();
        place.put("Name", name + " place");
        place.put("Latitude", 1.0);
        place.put("Longitude", 2.0);
        json.put("SpotLocation", place);
        return host.server.state().addSpot(owner, json);
    }

    /** The spots a feed list shows, by name. */
    private static java.util.List<String> names(android.widget.ListView list) {
        // The feed adapter is wrapped for header and footer views, so it is unwrapped to read the
        // Spot items; an adapter that is not a HeaderViewListAdapter would make this cast fail.
        android.widget.ListAdapter spots = ((android.widget.HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        java.util.List<String> names = new java.util.ArrayList<String>();
        for (int i = 0; i < spots.getCount(); i++) {
            names.add(((com.alrilia.watzzgoodapp.cahuenga.model.Spot) spots.getItem(i)).getName());
        }
        return names;
    }

    private GOODHostActivity openHost() {
        // Built without an intent; the session stored in setUp decides what it shows.
        return Robolectric.buildActivity(GOODHostActivity.class).setup().get();
    }

    @Test
    public void feedShowsNearbyAndFriendsSpotsPagesAndRefreshes() {
        host.server.state().makeFriends(ann, bob);
        String carl = host.server.state().createUser("carl@example.com", "secret123", "Carl", "Ng");
        // Carl is not a friend, so his public spots belong only in the nearby feed, while Bob's
        // friend-only dinner should appear only in the friends feed.
        spot(carl, "Jazz night", SpotRecord.PUBLIC);
        spot(bob, "Bob's dinner", SpotRecord.FRIEND);
        for (int i = 0; i < 21; i++) {
            spot(carl, "Market " + i, SpotRecord.PUBLIC);
        }
        GOODHostActivity activity = openHost();
        GoodFeedFragment feed = (GoodFeedFragment) activity.getCurrentFragment();
        // The first page holds 20 of the 22 visible spots, newest first, so Market 20, the last
        // one added, leads.
        host.await(activity, () -> names(feed.feedList).size() == 20);
        assertEquals("Market 20", names(feed.feedList).get(0));

        // Selecting the last loaded row, index 19, should fetch the next page, bringing the total
        // to 20 + 2 = 22: Market 0 and Jazz night.
        feed.feedList.setSelection(19);
        host.await(activity, () -> names(feed.feedList).size() == 22);
        assertFalse(names(feed.feedList).contains("Bob's dinner"));

        // Navigation item 1 is the friends feed, which shows only Bob's spot.
        activity.getSupportActionBar().setSelectedNavigationItem(1);
        host.await(activity, () -> names(feed.feedList).size() == 1);
        assertEquals("Bob's dinner", names(feed.feedList).get(0));

        // A new public spot from a friend should appear at the top of the friends feed after a
        // pull-to-refresh; the wait also requires the refresh indicator to have stopped.
        spot(bob, "Bob's picnic", SpotRecord.PUBLIC);
        pullDown(feed.refreshLayout);
        host.await(activity, () -> names(feed.feedList).size() == 2 && !feed.refreshLayout.isRefreshing());
        assertEquals("Bob's picnic", names(feed.feedList).get(0));
    }

    /** A finger that touches the view near its top and drags down by 300 pixels. */
    private static void pullDown(View view) {
        // Event times advance with y, so each event is later than the last. The moves run y = 60,
        // 110, up to 310, six in all. The finger then lifts at 310, 300 px below the first touch
        // at 10.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, 10, 0));
        for (int y = 60; y <= 310; y += 50) {
            view.dispatchTouchEvent(MotionEvent.obtain(now, now + y, MotionEvent.ACTION_MOVE, 50, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 320, MotionEvent.ACTION_UP, 50, 310, 0));
    }

    @Test
    public void theNearbyFeedAsksFromTheDevicesLastKnownPosition() {
        spot(bob, "Far cafe", SpotRecord.PUBLIC);
        SpotRecord near = spot(bob, "Near cafe", SpotRecord.PUBLIC);
        // Moved close to the device position set below, while the other spot stays at 1.0, 2.0,
        // much farther away.
        near.location.put("Latitude", 48.1);
        near.location.put("Longitude", 11.5);
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(48.0);
        here.setLongitude(11.6);
        // Sets the network provider's last known position, which the nearby feed is expected to
        // read.
        shadowOf((LocationManager) host.app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);

        GOODHostActivity activity = openHost();
        GoodFeedFragment feed = (GoodFeedFragment) activity.getCurrentFragment();
        host.await(activity, () -> names(feed.feedList).size() == 2);
        assertEquals("Near cafe", names(feed.feedList).get(0));
        // The request's lat and lng fields carry the device position as text.
        assertEquals("48.0", host.server.requests("Spot/GetNearbySpot.ashx").get(0).field("lat"));
        assertEquals("11.6", host.server.requests("Spot/GetNearbySpot.ashx").get(0).field("lng"));
    }

    @Test
    public void anEmptyFeedShowsItsEmptyText() {
        GOODHostActivity activity = openHost();
        // With no spots on the server, the feed shows its empty-list text.
        host.await(activity, () -> host.screenShows(activity, activity.getString(R.string.empty_spots)));
    }

    @Test
    public void favouritesAndCoupons() {
        SpotRecord saved = spot(bob, "Saved cafe", SpotRecord.PUBLIC);
        saved.favourites.add(ann);
        spot(bob, "Other cafe", SpotRecord.PUBLIC).fields.put("CouponNumber", "CAFE10");
        GOODHostActivity activity = openHost();
        // Drawer item 3 opens favourites, where only the spot Ann saved shows.
        GOODHostActivity.selectItem(activity, 3, false, 0);
        host.await(activity, () -> host.screenShows(activity, "Saved cafe"));
        assertFalse(host.screenShows(activity, "Other cafe"));

        // Navigation item 1 switches to coupons, showing only the spot with a CouponNumber.
        activity.getSupportActionBar().setSelectedNavigationItem(1);
        host.await(activity, () -> host.screenShows(activity, "Other cafe"));
        assertFalse(host.screenShows(activity, "Saved cafe"));
    }

    @Test
    public void friendsWithTheirCounts() {
        host.server.state().makeFriends(ann, bob);
        String cy = host.server.state().createUser("cy@example.com", "secret123", "Cy", "Ho");
        // Cy's request to Ann makes one pending entry.
        host.server.state().addFriendRequest(cy, ann);
        GOODHostActivity activity = openHost();
        GOODHostActivity.selectItem(activity, 4, false, 0);
        host.await(activity, () -> host.screenShows(activity, "Bob Moe"));
        // The friends tab title carries the count of one friend, formatted from its string
        // resource.
        assertTrue(host.screenShows(activity, String.format(activity.getString(R.string.connections_nav_friends), 1)));

        // Navigation item 2 lists pending requests; a grid of exactly one entry shows that friends
        // are not mixed in.
        activity.getSupportActionBar().setSelectedNavigationItem(2);
        host.await(activity, () -> host.screenShows(activity, "Cy Ho"));
        assertTrue(host.screenShows(activity, String.format(activity.getString(R.string.connections_nav_pending), 1)));
        assertEquals(1, ((GridView) activity.findViewById(R.id.user_grid)).getCount());
    }

    @Test
    public void myProfileShowsMeMyFriendCountAndMySpots() {
        host.server.state().makeFriends(ann, bob);
        // Ann's own spot is only-me yet still shows on her profile, while Bob's public spot must
        // not.
        spot(ann, "Ann's party", SpotRecord.MEONLY);
        spot(bob, "Bob's party", SpotRecord.PUBLIC);
        GOODHostActivity activity = openHost();
        GOODHostActivity.selectItem(activity, 0, false, 0);
        // The header shows the stored profile first, then the server's, with the friend count.
        String friends = String.format(activity.getString(R.string.FriendTwoPlaceholder), 1);
        host.await(activity, () -> host.screenShows(activity, "Ann's party") && host.screenShows(activity, friends));
        assertTrue(host.screenShows(activity, "Ann Lee"));
        assertFalse(host.screenShows(activity, "Bob's party"));
    }

    @Test
    public void aFeedRowOpensItsSpotAtEachPage() {
        spot(bob, "Jazz night", SpotRecord.PUBLIC);
        GOODHostActivity activity = openHost();
        GoodFeedFragment feed = (GoodFeedFragment) activity.getCurrentFragment();
        // Waits for both the adapter item and a laid-out child view, since the row itself is
        // clicked.
        host.await(activity, () -> names(feed.feedList).size() == 1 && feed.feedList.getChildCount() == 1);
        android.view.View row = feed.feedList.getChildAt(0);
        // Each pair is a view id to click, with 0 meaning the whole row, and the spot viewer page
        // expected to open: 1 for the row, 3 for reviews, 2 for photos.
        int[][] pages = {{0, 1}, {R.id.spot_review_button, 3}, {R.id.spot_photos_button, 2}};
        for (int[] page : pages) {
            (page[0] == 0 ? row : row.findViewById(page[0])).performClick();
            // getNextStartedActivity takes the intent off the queue, so each pass reads the one
            // its own click started.
            android.content.Intent opened = shadowOf(activity).getNextStartedActivity();
            assertEquals(com.alrilia.watzzgoodapp.cahuenga.activities.SpotViewerActivity.class.getName(), opened.getComponent().getClassName());
            assertEquals("Jazz night", ((com.alrilia.watzzgoodapp.cahuenga.model.Spot) opened.getSerializableExtra("extra_spot")).getName());
            assertEquals(page[1], opened.getIntExtra("extra_default_page", 0));
        }
    }
}
