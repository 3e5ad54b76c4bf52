/*
 * Exercises the spot viewer's pages and the screens opened from them (details, photos, comments,
 * location, likes, favourites, invitations and recommending) through Robolectric against AppHost's
 * stub server. setUp creates two users and signs in ann; seed adds a spot owned by either one, and
 * open serialises a record as ann sees it into the Spot extra, builds the viewer and waits for it.
 * Tests set fields of the server record (photos, invited, location, deleted) before opening a
 * page, then check the views and read the record, the request log or notifications to see what the
 * app sent. Screens launched from a page are built by hand from the shadow's next started intent,
 * and results are passed back with receiveResult.
 */
package com.alrilia.watzzgoodapp.cahuenga.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.widget.SearchView;
import com.alrilia.watzzgoodapp.AppHost;
import com.alrilia.watzzgoodapp.R;
import com.alrilia.watzzgoodapp.cahuenga.model.Comment;
import com.alrilia.watzzgoodapp.cahuenga.model.Spot;
import com.alrilia.watzzgoodapp.cahuenga.views.LoadMoreFeedListView;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.SpotRecord;
import unnamed.LoginSession;

@RunWith(RobolectricTestRunner.class)
public class SpotPageTest {
    /**
     * Recreated for each test in setUp and stopped in tearDown.
     */
    private AppHost host;
    /**
     * User ids from createUser; ann is the one signed in, so bob's spots are seen as someone
     * else's.
     */
    private String ann;
    private String bob;

    /** The platform's geocoder service, which Robolectric lacks: every point is "Pier 1". */
    @Implements(Geocoder.class)
    public static class PierGeocoder {
        /**
         * Ignores the coordinates and max, and always returns one US-locale Address; the location
         * test reads its feature name back as the marker's snippet.
         */
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int max) {
            Address address = new Address(Locale.US);
            address.setFeatureName("Pier 1");
            return Collections.singletonList(address);
        }
    }

    @Before
    public void setUp() {
        host = new AppHost();
        ann = host.server.state().createUser("ann@example.com", "secret123", "Ann", "Lee");
        bob = host.server.state().createUser("bob@example.com", "secret123", "Bob", "Moe");
        host.signIn("ann@example.com", "secret123");
    }

    @After
    public void tearDown() {
        host.stop();
    }

    private SpotRecord seed(String owner, String name) {
        Map<String, Object> json = new HashMap<String, Object>();
        json.put("Name", name);
        json.put("StartDate", System.currentTimeMillis());
        // EndDate is one hour, 3,600,000 ms, after StartDate.
        json.put("EndDate", System.currentTimeMillis() + 3600000L);
        return host.server.state().addSpot(owner, json);
    }

    /** Opens the spot as the feed's rows do, with the spot as the feed has it. */
    private SpotViewerActivity open(SpotRecord record, int page) {
        Spot spot;
        try {
            ObjectMapper mapper = new ObjectMapper();
            // The record is serialised as ann sees it and read back as a Spot, so owner and
            // invitation state match the signed-in user.
            spot = mapper.readValue(mapper.writeValueAsString(record.toJson(host.server.state(), ann)), Spot.class);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        Intent intent = new Intent(host.app, SpotViewerActivity.class).putExtra("extra_spot", spot).putExtra("extra_default_page", page);
        SpotViewerActivity activity = Robolectric.buildActivity(SpotViewerActivity.class, intent).setup().get();
        // The wait also ends when the activity finishes, so open returns for a spot that cannot be
        // shown without needing a filled pager.
        host.await(() -> activity.isFinishing() || pager(activity) != null && pager(activity).getChildCount() > 0);
        return activity;
    }

    private static ViewPager pager(Activity activity) {
        return (ViewPager) activity.findViewById(R.id.spot_viewer_pager);
    }

    /** The photos page's pager. */
    private ViewPager media(SpotViewerActivity activity) {
        // getPages index 2 is the photos page; its fragment view comes later, so the wait comes
        // before the lookup inside that view.
        host.await(() -> activity.getPages().get(2).getFragment().getView() != null);
        return (ViewPager) activity.getPages().get(2).getFragment().getView().findViewById(R.id.spot_media_pager);
    }

    /** The search field in the action bar. */
    private static SearchView find(View view) {
        // Depth-first: the children of a ViewGroup are searched before the view itself is tested,
        // so the first SearchView in child order is returned, or null if there is none.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            SearchView found = find(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return view instanceof SearchView ? (SearchView) view : null;
    }

    private static TextView text(Activity activity, int id) {
        return (TextView) activity.findViewById(id);
    }

    @Test
    public void opensAtEachDefaultPage() {
        SpotRecord record = seed(bob, "Night market");
        record.photos.add(Collections.<String, Object>singletonMap("Link", "http://127.0.0.1:1/a.jpg"));
        host.server.state().addComment(record.spotId, bob, "Lovely food");

        // Each open builds a new viewer for the same record, and the pager's current item must
        // equal the page asked for.
        SpotViewerActivity details = open(record, 1);
        assertEquals(1, pager(details).getCurrentItem());
        assertEquals("Night market", text(details, R.id.spotDetailsName).getText().toString());

        SpotViewerActivity photos = open(record, 2);
        assertEquals(2, pager(photos).getCurrentItem());
        assertEquals(1, media(photos).getAdapter().getCount());

        SpotViewerActivity comments = open(record, 3);
        assertEquals(3, pager(comments).getCurrentItem());
        host.await(() -> host.screenShows(comments, "Lovely food"));
    }

    @Test
    public void theOwnerEditsTheSpotAndOthersSeeNoEdit() {
        SpotRecord lunch = seed(ann, "Lunch");
        // The record gets a mutable location map holding only a Name.
        lunch.location = new HashMap<String, Object>(Collections.singletonMap("Name", "Pier 1"));
        SpotViewerActivity page = open(lunch, 1);
        host.await(page, () -> host.screenShows(page, "Edit"));
        SpotViewerActivity others = open(seed(bob, "Tea"), 1);
        // Settling first lets the other user's page finish loading, so the absence of Edit is
        // checked once Tea is shown.
        host.settle();
        assertTrue(host.screenShows(others, "Tea"));
        assertFalse(host.screenShows(others, "Edit"));

        shadowOf(page).clickMenuItem(R.id.menu_spot_edit);
        // The edit menu item starts the plan screen, which is built from that intent.
        PlanItSpotActivity edit = Robolectric.buildActivity(PlanItSpotActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        host.settle();
        ((EditText) edit.findViewById(R.id.TitleField)).setText("Brunch");
        // The save button sits in the action bar's custom view, not in the layout.
        edit.getSupportActionBar().getCustomView().findViewById(R.id.plan_it_save).performClick();
        host.await(edit::isFinishing);
        assertEquals("Brunch", lunch.name());
        // Saving finishes the plan screen and starts a new viewer, built here to check it shows
        // the new name.
        SpotViewerActivity shown = Robolectric.buildActivity(SpotViewerActivity.class, shadowOf(edit).getNextStartedActivity()).setup().get();
        host.await(() -> pager(shown) != null && pager(shown).getChildCount() > 0);
        assertEquals("Brunch", text(shown, R.id.spotDetailsName).getText().toString());
    }

    @Test
    public void aSpotThatCantBeSeenClosesThePage() {
        SpotRecord record = seed(bob, "Gone");
        record.deleted = true;
        SpotViewerActivity activity = open(record, 1);
        assertTrue(activity.isFinishing());
        // The page closes with its progress dialog hidden.
        assertFalse(activity.progressDialog.isShowing());
    }

    @Test
    public void withoutNetworkARetryLoadsTheSpot() {
        SpotRecord record = seed(bob, "Night market");
        ConnectivityManager connectivity = (ConnectivityManager) host.app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The network info is kept so it can be restored before the retry.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Spot spot = new Spot();
        // A Spot holding only its id, with no default page extra, so the viewer must fetch the
        // spot with GetSpot.
        spot.setSpotId(record.spotId);
        SpotViewerActivity activity = Robolectric.buildActivity(SpotViewerActivity.class,
                new Intent(host.app, SpotViewerActivity.class).putExtra("extra_spot", spot)).setup().get();
        // While offline the viewer sends no GetSpot request.
        assertTrue(host.server.requests("Spot/GetSpot.ashx").isEmpty());
        shadowOf(connectivity).setActiveNetworkInfo(network);
        // The network is restored first, so confirming the retry dialog now loads the spot.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.await(() -> activity.findViewById(R.id.spotDetailsName) != null);
        assertEquals("Night market", text(activity, R.id.spotDetailsName).getText().toString());
    }

    @Test
    public void likeAndUnlike() {
        SpotRecord record = seed(bob, "Night market");
        SpotViewerActivity activity = open(record, 1);
        TextView like = text(activity, R.id.spotRatingTextView);
        like.performClick();
        // Count and selection change at once on click, before the server records the like, so they
        // are checked before the wait on record.likes.
        assertEquals("1 likes", like.getText().toString());
        assertTrue(like.isSelected());
        host.await(() -> record.likes.contains(ann));

        like.performClick();
        assertEquals("0 likes", like.getText().toString());
        assertFalse(like.isSelected());
        host.await(() -> record.likes.isEmpty());
    }

    @Test
    public void favouriteAndUnfavourite() {
        SpotRecord record = seed(bob, "Night market");
        SpotViewerActivity activity = open(record, 1);
        TextView favourite = text(activity, R.id.spotDislikeTextView);
        favourite.performClick();
        // The count reads 1 saved right after the click, before the server records the favourite.
        assertEquals("1 saved", favourite.getText().toString());
        host.await(() -> { return record.favourites.contains(ann); });
        favourite.performClick();
        assertFalse(favourite.isSelected());
        host.await(() -> record.favourites.isEmpty());
    }

    @Test
    public void viewersAndCollectors() {
        SpotRecord record = seed(bob, "Night market");
        // bob has accepted and ann is only invited, so each of the two lists can be told apart.
        record.accepted.add(bob);
        record.invited.add(ann);
        SpotViewerActivity activity = open(record, 1);
        // The list opened from this count shows the accepted bob and not the invited ann; after
        // going back, the one from spotDetailsViewCount shows ann.
        text(activity, R.id.firstStrategyViewCount).performClick();
        host.settle();
        assertTrue(host.screenShows(activity, "Bob Moe"));
        assertFalse(host.screenShows(activity, "Ann Lee"));
        activity.onBackPressed();
        text(activity, R.id.spotDetailsViewCount).performClick();
        host.settle();
        assertTrue(host.screenShows(activity, "Ann Lee"));
    }

    @Test
    public void postACommentAndPageOlderOnes() {
        SpotRecord record = seed(bob, "Night market");
        for (int i = 1; i <= 21; i++) {
            host.server.state().addComment(record.spotId, bob, "comment " + i);
        }
        SpotViewerActivity activity = open(record, 3);
        LoadMoreFeedListView list = (LoadMoreFeedListView) activity.findViewById(R.id.comment_list);
        // Header rows are subtracted so only comments are counted; 21 comments show 20 on the
        // first load.
        host.await(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() == 20);
        LoadMoreFeedListView.getLoadMoreButton(list).performClick();
        host.await(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() == 21);
        // After loading the older page, the first item past the headers is comment 1, so older
        // comments go before newer ones.
        assertEquals("comment 1", ((Comment) list.getAdapter().getItem(list.getHeaderViewsCount())).getText());

        EditText input = (EditText) activity.findViewById(R.id.comment_text_input);
        // Enter on the empty input comes first; only one MakeSpotComment request is expected, so
        // an empty Enter must not post.
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        input.setText("Worth the queue");
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        host.await(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() == 22);
        assertEquals(1, host.server.requests("Comment/MakeSpotComment.ashx").size());
        // The posted comment is the list's last item, 22 of 22, and the first entry of the
        // record's comments.
        assertEquals("Worth the queue", ((Comment) list.getAdapter().getItem(list.getAdapter().getCount() - 1)).getText());
        assertEquals("Worth the queue", record.comments.get(0).get("Text"));
    }

    @Test
    public void recommendToAUser() {
        SpotRecord record = seed(ann, "Night market");
        SpotViewerActivity spotPage = open(record, 1);
        text(spotPage, R.id.spotRecommendTextView).performClick();
        RecommendActivity recommend = Robolectric.buildActivity(RecommendActivity.class,
                shadowOf(spotPage).getNextStartedActivity()).setup().get();
        IntentForResult pick = shadowOf(recommend).getNextStartedActivityForResult();
        SearchUserActivity search = Robolectric.buildActivity(SearchUserActivity.class, pick.intent).setup().get();
        host.settle();
        // The query is set without submitting, and the list must narrow to one user.
        find(search.getWindow().getDecorView()).setQuery("bob", false);
        ListView users = (ListView) search.findViewById(R.id.search_user_list);
        host.await(() -> users.getAdapter().getCount() == 1);
        // Clicks position 0 with no view, which must pick the user and finish the search.
        users.performItemClick(null, 0, 0);
        assertTrue(search.isFinishing());
        shadowOf(recommend).receiveResult(pick.intent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        assertTrue(host.screenShows(recommend, "Recommend Night market to Bob Moe"));

        ((EditText) recommend.findViewById(R.id.messageInput)).setText("Go on Friday");
        // With the server down, saving shows the error text and leaves the screen open; once it is
        // up again, the same click finishes it.
        host.server.setDown(true);
        recommend.findViewById(R.id.recommend_save).performClick();
        host.await(recommend, () -> host.screenShows(recommend, recommend.getString(R.string.something_wrong)));
        assertFalse(recommend.isFinishing());
        host.server.setDown(false);
        recommend.findViewById(R.id.recommend_save).performClick();
        host.await(recommend::isFinishing);
        assertEquals(1, record.recommendCount);
        Map<String, Object> notification = host.server.state().notificationsOf(bob).get(0);
        assertEquals("SpotRecommend", notification.get("NotificationType"));
        // bob gets a SpotRecommend notification carrying the typed message.
        assertEquals("Go on Friday", notification.get("Message"));
    }

    @Test
    public void acceptAndDeclineAnInvitation() {
        SpotRecord party = seed(bob, "Party");
        SpotRecord picnic = seed(bob, "Picnic");
        party.invited.add(ann);
        picnic.invited.add(ann);

        SpotViewerActivity first = open(party, 3);
        // A spot ann is invited to gives the viewer five pages.
        assertEquals(5, first.getPages().size());
        host.await(() -> first.findViewById(R.id.acceptButton) != null);
        assertTrue(host.screenShows(first, "Bob Moe invited you to this spot."));
        first.findViewById(R.id.acceptButton).performClick();
        host.await(() -> party.accepted.contains(ann));
        // Accepting moves ann from the invited list to the accepted one.
        assertFalse(party.invited.contains(ann));

        SpotViewerActivity second = open(picnic, 3);
        host.await(() -> second.findViewById(R.id.rejectButton) != null);
        second.findViewById(R.id.rejectButton).performClick();
        // The declined message shows at once, while the server's invited list empties only later,
        // so that change is waited on.
        assertTrue(host.screenShows(second, "You declined the invitation."));
        host.await(() -> picnic.invited.isEmpty());
        assertFalse(picnic.accepted.contains(ann));
    }

    @Test
    @Config(shadows = PierGeocoder.class)
    public void theLocationPageShowsAMarkerAndGivesDirections() {
        LoginSession session = LoginSession.loadSession(host.app);
        session.setLatitude(37.7);
        session.setLongitude(-122.4);
        // The saved session position becomes the start point, saddr, of the directions link.
        session.saveSession(host.app);
        SpotRecord record = seed(bob, "Night market");
        Map<String, Object> place = new HashMap<String, Object>();
        place.put("Name", "Ferry Building");
        place.put("Latitude", 37.5);
        place.put("Longitude", -122.5);
        record.location = place;

        SpotViewerActivity activity = open(record, 1);
        text(activity, R.id.spotDetailsLocation).performClick();
        // Tapping the location moves the pager to page 0, the map.
        assertEquals(0, pager(activity).getCurrentItem());
        List<Marker> markers = ((SupportMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.map)).getMap().getMarkers();
        host.await(() -> markers.size() == 1);
        assertEquals("Ferry Building", markers.get(0).getTitle());
        // The marker's title comes from the place's Name, its snippet from the geocoder.
        assertEquals("Pier 1", markers.get(0).getSnippet());
        assertTrue(markers.get(0).isInfoWindowShown());

        activity.findViewById(R.id.walk_directions_button).performClick();
        // saddr is the session's 37.7,-122.4, daddr the place's 37.5,-122.5, and dirflg=w marks
        // walking.
        assertEquals("http://maps.google.com/maps?saddr=37.7,-122.4&daddr=37.5,-122.5&dirflg=w",
                shadowOf(activity).getNextStartedActivity().getDataString());
        activity.findViewById(R.id.drive_directions_button).performClick();
        // The drive button builds the same link ending in dirflg=d.
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().endsWith("dirflg=d"));

        SpotViewerActivity nowhere = open(seed(bob, "Somewhere"), 1);
        text(nowhere, R.id.spotDetailsLocation).performClick();
        // A spot with no location shows the no-location text and hides the directions buttons.
        host.await(() -> nowhere.findViewById(R.id.no_location_text) != null);
        assertTrue(nowhere.findViewById(R.id.no_location_text).isShown());
        assertFalse(nowhere.findViewById(R.id.walk_directions_button).isShown());
    }

    @Test
    public void openAPhotoFullScreenAndSwipe() {
        SpotRecord record = seed(bob, "Night market");
        for (String name : new String[] {"a", "b"}) {
            record.photos.add(Collections.<String, Object>singletonMap("Link", "http://127.0.0.1:1/" + name + ".jpg"));
        }
        SpotViewerActivity activity = open(record, 2);
        ViewPager media = media(activity);
        // Both photo children and a measured width are needed before picking the page at left 0.
        host.await(() -> media.getChildCount() == 2 && media.getWidth() > 0);
        View first = media.getChildAt(0).getLeft() == 0 ? media.getChildAt(0) : media.getChildAt(1);
        first.findViewById(R.id.pager_image).performClick();

        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Clicking the image starts the full-screen photo viewer.
        assertEquals(FullScreenPhotoViewerActivity.class.getName(), intent.getComponent().getClassName());
        FullScreenPhotoViewerActivity viewer = Robolectric.buildActivity(FullScreenPhotoViewerActivity.class, intent).setup().get();
        ViewPager photos = (ViewPager) viewer.findViewById(R.id.fullscreen_pager);
        assertEquals(2, photos.getAdapter().getCount());
        // The viewer holds both photos and opens at the clicked one, index 0.
        assertEquals(0, photos.getCurrentItem());
        host.await(() -> photos.getWidth() > 0);
        photos.beginFakeDrag();
        // Dragging left by 70% of the width, for example -336 px on a 480 px pager, must move it
        // to item 1 once settled.
        photos.fakeDragBy(-photos.getWidth() * 0.7f);
        photos.endFakeDrag();
        host.settle();
        assertEquals(1, photos.getCurrentItem());
    }
}
