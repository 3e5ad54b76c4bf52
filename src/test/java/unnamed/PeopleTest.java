/*
 * Robolectric tests that drive the app's people screens against a stub server, each with a fresh
 * host and state. The screens covered are profiles, user search, the profile editor, friend
 * requests and gifts. setUp seeds two accounts and signs in as Ann, and a test switches accounts
 * with host.signIn. Each step builds an activity, waits with host.await until it shows some text,
 * then checks the server state, the session or the next intent the screen started. The helpers
 * open, profile and page build screens and wait on them, openNotification taps a notification, and
 * searchField digs the search box out of a view tree.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.widget.SearchView;
import com.alrilia.watzzgoodapp.AppHost;
import com.alrilia.watzzgoodapp.R;
import com.alrilia.watzzgoodapp.cahuenga.activities.EditProfileActivity;
import com.alrilia.watzzgoodapp.cahuenga.activities.GOODHostActivity;
import com.alrilia.watzzgoodapp.cahuenga.activities.ProfileViewerActivity;
import com.alrilia.watzzgoodapp.cahuenga.activities.SearchUserActivity;
import com.alrilia.watzzgoodapp.cahuenga.activities.SendGiftActivity;
import com.alrilia.watzzgoodapp.cahuenga.activities.SpotViewerActivity;
import com.alrilia.watzzgoodapp.cahuenga.model.GiftTemplate;
import com.alrilia.watzzgoodapp.cahuenga.model.Notification;
import com.alrilia.watzzgoodapp.cahuenga.model.Spot;
import com.alrilia.watzzgoodapp.cahuenga.model.User;
import com.alrilia.watzzgoodapp.cahuenga.model.misc.PhotoUpload;
import com.octo.android.robospice.SpiceManager;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.DateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Map;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Account;
import stubserver.SpotRecord;
import stubserver.State;

@RunWith(RobolectricTestRunner.class)
public class PeopleTest {
    /**
     * Made anew in setUp for each test and stopped in tearDown, so no screen or server state
     * carries over between tests.
     */
    private AppHost host;
    private State state;
    /**
     * User ids as returned by state.createUser, used both to open profiles and to read or change
     * accounts on the server.
     */
    private String ann;
    private String bob;

    @Before
    public void setUp() {
        host = new AppHost();
        state = host.server.state();
        ann = state.createUser("ann@example.com", "secret123", "Ann", "Lee");
        bob = state.createUser("bob@example.com", "secret123", "Bob", "Moe");
        // Every test starts as Ann; later signIn calls switch the account for the screens opened
        // after them.
        host.signIn("ann@example.com", "secret123");
    }

    @After
    public void tearDown() {
        host.stop();
    }

    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup() takes the activity through create, start and resume, so the returned screen is
        // already showing.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The profile screen as the intent opens it, once it shows the text. */
    private ProfileViewerActivity profile(Intent intent, String text) {
        ProfileViewerActivity activity = open(ProfileViewerActivity.class, intent);
        // Waits on this activity until the text appears, so callers get a profile that has loaded,
        // not an empty shell.
        host.await(activity, () -> host.screenShows(activity, text));
        return activity;
    }

    private ProfileViewerActivity profileOf(String userId, String text) {
        // The viewer reads the profile's owner from the "extra_user_id" extra.
        return profile(new Intent(host.app, ProfileViewerActivity.class).putExtra("extra_user_id", userId), text);
    }

    /** The host on one of its pages, once the page shows the text. */
    private GOODHostActivity page(int position, String text) {
        // Each call builds a new host activity, so two page calls in one test yield two separate
        // screens.
        GOODHostActivity activity = Robolectric.buildActivity(GOODHostActivity.class).setup().get();
        // The notification texts come with the host's start; a page shows those it holds when made.
        host.await(() -> NotificationSettings.loadTemplates(activity) != null);
        // The tests use position 0 for the home page with the about text, 4 for friends and 5 for
        // notifications.
        GOODHostActivity.selectItem(activity, position, false, 0);
        host.await(activity, () -> host.screenShows(activity, text));
        return activity;
    }

    /** Taps the notification of that type on the Notifications page and returns what it opened. */
    private Intent openNotification(String type, String text) {
        GOODHostActivity activity = page(5, text);
        ListView list = (ListView) activity.findViewById(R.id.notifications_list);
        NotificationFragment notifications = (NotificationFragment) activity.getCurrentFragment();
        // Waits until the list shows every item the fragment loaded, so the scan below sees the
        // full list.
        host.await(() -> notifications.loadedItems.size() == list.getAdapter().getCount());
        // Every item of the given type is clicked, not only the first; the intent returned is the
        // next one queued on the shadow, or null if none was started.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (type.equals(((Notification) list.getAdapter().getItem(i)).getNotificationType())) {
                shadowOf(list).performItemClick(i);
            }
        }
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Depth first: a group's children are searched before the group itself, and null comes back
     * when the tree holds no SearchView.
     */
    private static SearchView searchField(View view) {
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            SearchView found = searchField(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return view instanceof SearchView ? (SearchView) view : null;
    }

    @Test
    public void viewAProfileFromAComment() {
        // Bob owns the spot, so his profile, reached through his comment, is expected to list
        // "Picnic".
        SpotRecord picnic = state.addSpot(bob, Collections.<String, Object>singletonMap("Name", "Picnic"));
        state.addComment(picnic.spotId, bob, "Bring cake");
        Spot spot = new Spot();
        spot.setSpotId(picnic.spotId);
        // The spot screen opens on the page given by "extra_default_page"; the test relies on that
        // page showing the comment avatar it waits for.
        SpotViewerActivity spotPage = open(SpotViewerActivity.class, new Intent(host.app, SpotViewerActivity.class)
                .putExtra("extra_spot", spot).putExtra("extra_default_page", 3));
        host.await(spotPage, () -> spotPage.findViewById(R.id.spot_comment_avatar) != null);
        spotPage.findViewById(R.id.spot_comment_avatar).performClick();

        ProfileViewerActivity viewer = profile(shadowOf(spotPage).getNextStartedActivity(), "Picnic");
        assertTrue(host.screenShows(viewer, "Bob Moe"));
        // No request exists between Ann and Bob here, and the request panel is expected to stay
        // hidden.
        assertFalse(viewer.findViewById(R.id.friendRequestPanel).isShown());
    }

    @Test
    public void aProfileOpenedByIdLoadsAfterARecreation() {
        // The server is out while the screen turns, so the profile comes only after it.
        host.server.setDown(true);
        ActivityController<ProfileViewerActivity> screen = Robolectric.buildActivity(ProfileViewerActivity.class,
                new Intent(host.app, ProfileViewerActivity.class).putExtra("extra_user_id", bob)).setup();
        SpiceManager requests = ProfileViewerActivity.getProfileFragment(screen.get()).getSpiceManager();
        // Waits until the first load has been launched while the server is down, so the recreation
        // happens after that attempt.
        host.await(() -> requests.getRequestToLaunchCount() == 0);
        screen.recreate();
        host.server.setDown(false);
        // The profile must come from the recreated screen once the server is back up.
        host.await(screen.get(), () -> host.screenShows(screen.get(), "Bob Moe"));
    }

    @Test
    public void searchUsersFromTheFriendsPageAndOpenOne() {
        // Ann has no friends yet, so the page title shows a count of zero.
        GOODHostActivity friends = page(4, "Friends (0)");
        shadowOf(friends).clickMenuItem(R.id.menu_search);
        SearchUserActivity search = open(SearchUserActivity.class, shadowOf(friends).getNextStartedActivity());
        // Lets pending work finish before the search views are read.
        host.settle();
        // Searched from the decor view so the whole window, not only the content layout, is
        // covered.
        SearchView field = searchField(search.getWindow().getDecorView());
        ListView users = (ListView) search.findViewById(R.id.search_user_list);
        // "moe" matches only Bob's last name, so one result; "nobody" then clears the list to
        // zero.
        field.setQuery("moe", false);
        host.await(() -> users.getAdapter().getCount() == 1);
        field.setQuery("nobody", false);
        host.await(() -> users.getAdapter().getCount() == 0);

        field.setQuery("bob", false);
        host.await(() -> users.getAdapter().getCount() == 1
                && "Bob Moe".equals(((User) users.getAdapter().getItem(0)).getName()));
        users.performItemClick(null, 0, 0);
        // Opening a result leaves the search screen running underneath.
        assertFalse(search.isFinishing());
        profile(shadowOf(search).getNextStartedActivity(), "Bob Moe");
    }

    @Test
    public void editMyProfileWithANameAboutTextAndAvatar() throws Exception {
        // Set on the server before home loads, so page(0, "Hiker") proves the about text came from
        // the server.
        state.user(ann).about = "Hiker";
        GOODHostActivity home = page(0, "Hiker");
        shadowOf(home).clickMenuItem(R.id.action_edit_profile);
        IntentForResult edit = shadowOf(home).getNextStartedActivityForResult();
        EditProfileActivity editor = open(EditProfileActivity.class, edit.intent);
        EditText about = (EditText) editor.findViewById(R.id.profile_displayname);
        // The about text is shown in the profile_displayname field.
        host.await(() -> "Hiker".equals(about.getText().toString()));

        editor.findViewById(R.id.profile_dob).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Picks the first of January five years back, which is younger than the age the assertion
        // below requires.
        picker.getDatePicker().updateDate(Calendar.getInstance().get(Calendar.YEAR) - 5, 0, 1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.settle();
        ((EditText) editor.findViewById(R.id.profile_firstname)).setText("Anna");
        ((EditText) editor.findViewById(R.id.profile_lastname)).setText("Berg");
        about.setText("Loves picnics");
        editor.findViewById(R.id.profile_avatar).performClick();
        IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        File picture = new File(host.app.getCacheDir(), "me.png");
        // Copies a drawable out of the source tree, which works only when tests run from the
        // project root.
        Files.copy(Paths.get("src/main/res/drawable/btn_gift.png"), picture.toPath());
        // Feeds the picture back as if the picker had returned it.
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        shadowOf(editor).clickMenuItem(R.id.menu_item_profile_save);
        // The editor finishes only after the save goes through.
        host.await(editor::isFinishing);

        Account me = state.user(ann);
        assertEquals("Anna Berg", me.name);
        assertEquals("Loves picnics", me.about);
        Calendar latest = Calendar.getInstance();
        latest.add(Calendar.YEAR, -13);
        // The stored birth date must lie at least thirteen years back: if today is March 2 of year
        // Y, latest is March 3 of Y-13 and dob must be before it.
        latest.add(Calendar.DATE, 1);
        assertTrue(AppUtils.parseTimestamp(me.dob).before(latest.getTime()));
        assertEquals(me.pictureLink, LoginSession.loadSession(host.app).getProfile().getPictureLink());
        // The home screen's name is already updated before the editor's result reaches it.
        assertEquals("Anna Berg", ((TextView) home.findViewById(R.id.name)).getText().toString());
        // Delivering the result makes home reload, which brings in the new about text.
        shadowOf(home).receiveResult(edit.intent, Activity.RESULT_OK, null);
        host.await(home, () -> host.screenShows(home, "Loves picnics"));

        // A service must have been started with the upload-all action for the new avatar.
        assertTrue(shadowOf(host.app).getAllStartedServices().stream().anyMatch(i -> "alrilia.intent.action.UPLOAD_ALL".equals(i.getAction())));
        PhotoUpload avatar = PhotoUploadQueue.getInstance(host.app).getNextUpload();
        assertEquals(Uri.fromFile(picture), avatar.getUri());
        // The queued upload carries the picked file under the picture name the server stored.
        assertEquals(me.picture, avatar.getFileName());
    }

    @Test
    public void theEditorKeepsTheBirthDateOutsideGmt() {
        // The default zone is process wide, so it is restored in finally to keep other tests
        // unaffected.
        TimeZone saved = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Berlin"));
        try {
            Calendar birth = Calendar.getInstance();
            // clear() zeroes every field, so the date is local midnight, an hour before midnight
            // GMT in Berlin in January.
            birth.clear();
            birth.set(1990, Calendar.JANUARY, 1);
            state.user(ann).dob = AppUtils.formatTimestamp(birth.getTime());
            EditProfileActivity editor = open(EditProfileActivity.class, new Intent(host.app, EditProfileActivity.class));
            TextView dob = (TextView) editor.findViewById(R.id.profile_dob);
            // Waits until the field shows the date in the default locale's format, proving it was
            // read back as the same day.
            host.await(() -> DateFormat.getDateInstance().format(birth.getTime()).equals(dob.getText().toString()));
            shadowOf(editor).clickMenuItem(R.id.menu_item_profile_save);
            host.await(editor::isFinishing);
            // Saving without edits must store exactly the timestamp that was loaded.
            assertEquals(AppUtils.formatTimestamp(birth.getTime()), state.user(ann).dob);
        } finally {
            TimeZone.setDefault(saved);
        }
    }

    @Test
    public void aFriendRequestIsAcceptedAndAnotherDeclined() {
        String cy = state.createUser("cy@example.com", "secret123", "Cy", "Ho");
        // Cy's request to Bob is kept as its server record, so its status can be read after Bob
        // denies it.
        Map<String, Object> cysRequest = state.addFriendRequest(cy, bob);
        ProfileViewerActivity bobsPage = profileOf(bob, "Bob Moe");
        host.await(() -> bobsPage.findViewById(R.id.btnAddFriend).isShown());
        bobsPage.findViewById(R.id.btnAddFriend).performClick();
        // Ann's click must leave exactly one notification for Bob.
        host.await(() -> state.notificationsOf(bob).size() == 1);

        host.signIn("bob@example.com", "secret123");
        ProfileViewerActivity cysPage = profileOf(cy, "Cy Ho");
        host.await(() -> cysPage.findViewById(R.id.btnDeny).isShown());
        // Denying Cy's request is expected to mark its record "REJECTED" and leave them
        // unfriended.
        cysPage.findViewById(R.id.btnDeny).performClick();
        // Bob reaches Ann's request through the notification rather than by opening her profile.
        Intent opened = openNotification("FriendRequest", "Ann Lee sent you a friend request");
        ProfileViewerActivity annsPage = profile(opened, "Ann Lee");
        host.await(() -> annsPage.findViewById(R.id.btnAccept).isShown());
        annsPage.findViewById(R.id.btnAccept).performClick();
        host.await(() -> state.areFriends(ann, bob));
        assertEquals("REJECTED", cysRequest.get("Status"));
        assertFalse(state.areFriends(cy, bob));
        // Bob's friends page must now list Ann.
        page(4, "Ann Lee");

        host.signIn("ann@example.com", "secret123");
        GOODHostActivity annsFriends = page(4, "Bob Moe");
        // Ann's friends page must list Bob and show a count of one.
        assertTrue(host.screenShows(annsFriends, "Friends (1)"));
    }

    @Test
    public void sendAGiftAndOpenItFromTheNotification() {
        ProfileViewerActivity bobsPage = profileOf(bob, "Bob Moe");
        bobsPage.findViewById(R.id.giftButton).performClick();
        ActivityController<SendGiftActivity> giftScreen = Robolectric.buildActivity(SendGiftActivity.class,
                shadowOf(bobsPage).getNextStartedActivity()).setup();
        // After recreation the gift screen must neither start another activity nor lose the
        // recipient's name.
        giftScreen.recreate();
        SendGiftActivity gift = giftScreen.get();
        assertNull(shadowOf(gift).getNextStartedActivity());
        assertTrue(host.screenShows(gift, "A gift for Bob Moe"));
        GridView grid = (GridView) gift.findViewById(R.id.sticker_grid_view);
        host.await(gift, () -> grid.getCount() == 3);
        // Picks the second of three templates; the sent notification must point at that template's
        // image.
        grid.performItemClick(null, 1, 1);
        ((EditText) gift.findViewById(R.id.messageInput)).setText("Happy birthday!");
        gift.findViewById(R.id.send_gift_save).performClick();
        host.await(gift::isFinishing);
        Map<String, Object> sent = state.notificationsOf(bob).get(0);
        // The URL ends with the chosen template's gift id and ".png".
        assertTrue(((String) sent.get("URL")).endsWith(((GiftTemplate) grid.getAdapter().getItem(1)).getGiftId() + ".png"));

        host.signIn("bob@example.com", "secret123");
        // Bob opens the gift through its notification on a fresh profile viewer built from the
        // returned intent.
        ProfileViewerActivity viewer = open(ProfileViewerActivity.class, openNotification("Gift", "Ann Lee sent you a gift"));
        TextView title = (TextView) viewer.findViewById(R.id.profile_gift_title);
        host.await(viewer, title::isShown);
        assertEquals("Happy birthday!", title.getText().toString());
        // While the gift overlay shows, the action bar is hidden.
        assertFalse(viewer.getSupportActionBar().isShowing());
        host.await(viewer, () -> ProfileViewerActivity.getProfileFragment(viewer).isAdded() && host.screenShows(viewer, "Ann Lee"));
        // Tapping the title dismisses the overlay and brings the action bar back.
        title.performClick();
        host.settle();
        assertFalse(viewer.findViewById(R.id.profile_gift_overlay).isShown());
        assertTrue(viewer.getSupportActionBar().isShowing());
    }
}
