/*
 * Drives the host activity through its Facebook features against the server held by AppHost. Each
 * test creates a user, signs in, taps through real activities, then checks the server State, the
 * app's preferences and its local database. The Settings page's Facebook switch is reached through
 * openSettings and then tapFacebookSetting. The facebook.login system property set to "fail" makes
 * the sign-in attempt fail, and tearDown clears it so no later test inherits it. host.await and
 * host.settle let the app's background work run until a condition holds.
 */
package com.alrilia.watzzgoodapp.cahuenga.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.ListView;

import com.alrilia.watzzgoodapp.AppHost;
import com.alrilia.watzzgoodapp.R;
import com.alrilia.watzzgoodapp.cahuenga.alriLiaApplication;
import com.alrilia.watzzgoodapp.cahuenga.model.Location;
import com.alrilia.watzzgoodapp.cahuenga.services.PhotoUploadService;
import com.facebook.Session;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

import stubgraph.FacebookGraph;
import stubserver.SpotRecord;
import stubserver.State;
import unnamed.FacebookManager;
import unnamed.LoginSession;
import unnamed.ShareContent;

@RunWith(RobolectricTestRunner.class)
public class FacebookTest {
    private AppHost host;
    private State state;
    /**
     * User id returned by createUser, used to read this user's record back from state.
     */
    private String ann;

    @Before
    public void setUp() {
        // A fresh host per test, so server data and sign-in never carry over between tests;
        // tearDown stops it.
        host = new AppHost();
        state = host.server.state();
        ann = state.createUser("ann@example.com", "secret123", "Ann", "Lee");
        // Signing in before any activity is built means every test opens the host activity as an
        // already signed-in user.
        host.signIn("ann@example.com", "secret123");
    }

    @After
    public void tearDown() {
        // Cleared before stop so that a "fail" left by a test that aborted midway cannot change
        // the next test's sign-in; clearing an unset property does nothing.
        System.clearProperty("facebook.login");
        host.stop();
    }

    /** The host on its Settings page; returns the page's list. */
    private static ListView openSettings(GOODHostActivity activity) {
        GOODHostActivity.selectItem(activity, 6, false, 0);
        // Without running the pending transaction the Settings fragment is not attached yet, and
        // the preference list could not be found.
        activity.getSupportFragmentManager().executePendingTransactions();
        return (ListView) activity.findViewById(android.R.id.list);
    }

    /** Taps the Settings page's Facebook switch and returns it. */
    private static CheckBoxPreference tapFacebookSetting(ListView settings) {
        // Scans the adapter's rows instead of using a fixed position, so the switch is found
        // wherever it sits among the preferences.
        for (int i = 0; i < settings.getAdapter().getCount(); i++) {
            Object item = settings.getAdapter().getItem(i);
            if (item instanceof Preference && "pref_facebook_sync".equals(((Preference) item).getKey())) {
                // performItemClick goes through the preference's own click handling, which toggles
                // the CheckBoxPreference and runs the app's listener.
                shadowOf(settings).performItemClick(i);
                return (CheckBoxPreference) item;
            }
        }
        // Fails the test at once when the key is absent, instead of returning null to the caller.
        throw new AssertionError("no Facebook setting");
    }

    @Test
    public void aSignInResultThatReachesARecreatedSettingsPageBeforeItResumesIsTaken() {
        ActivityController<GOODHostActivity> screen = Robolectric.buildActivity(GOODHostActivity.class).setup();
        openSettings(screen.get());
        Bundle saved = new Bundle();
        // Saving state and then destroying the activity mimics a configuration change; the bundle
        // brings the Settings fragment back in the new activity.
        screen.pause().saveInstanceState(saved).stop().destroy();
        // Stopping after start() leaves the recreated fragment started but not resumed, the window
        // in which the result below arrives.
        ActivityController<GOODHostActivity> again = Robolectric.buildActivity(GOODHostActivity.class).create(saved).start();
        Fragment settings = again.get().getSupportFragmentManager().findFragmentById(R.id.host_content);
        // A cancelled Facebook authorize result delivered before resume; the test passes only if
        // this neither throws nor keeps the fragment from resuming.
        settings.onActivityResult(Session.DEFAULT_AUTHORIZE_ACTIVITY_CODE, Activity.RESULT_CANCELED, null);
        again.resume();
        assertTrue(settings.isResumed());
    }

    @Test
    public void theFacebookSettingSignsInLinksTheAccountAndSyncsThenTurnsOff() {
        GOODHostActivity activity = Robolectric.buildActivity(GOODHostActivity.class).setup().get();
        ListView settings = openSettings(activity);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        // With "fail" the sign-in attempt fails, so both the switch and the stored preference stay
        // off.
        System.setProperty("facebook.login", "fail");
        assertFalse(tapFacebookSetting(settings).isChecked());
        assertFalse(prefs.getBoolean("pref_facebook_sync", false));

        // Clearing the property lets the next tap sign in.
        System.clearProperty("facebook.login");
        assertTrue(tapFacebookSetting(settings).isChecked());
        // Lets background work run until the saved LoginSession yields a Facebook session; the
        // server-side checks below depend on that sign-in being recorded.
        host.await(() -> LoginSession.loadSession(activity).getFacebookSession());
        assertEquals("local-token", state.user(ann).fbAccessToken);
        assertTrue(prefs.getBoolean("pref_facebook_sync", false));
        // Turning Facebook sync on also turns on pref_excite_me.
        assertTrue(prefs.getBoolean("pref_excite_me", false));
        // The switch leaves a sync request behind; runRequestedSync runs it, and the assertion
        // checks that one was requested.
        assertNotNull(host.runRequestedSync());

        // A third tap turns the switch and the stored preference off again.
        assertFalse(tapFacebookSetting(settings).isChecked());
        assertFalse(prefs.getBoolean("pref_facebook_sync", true));
    }

    @Test
    public void aPlannedSpotIsSharedOnFacebook() {
        GOODHostActivity hostActivity = Robolectric.buildActivity(GOODHostActivity.class).setup().get();
        hostActivity.findViewById(R.id.plan_it_button).performClick();
        PlanItSpotActivity plan = Robolectric.buildActivity(PlanItSpotActivity.class, shadowOf(hostActivity).getNextStartedActivity()).setup().get();
        host.settle();
        ((EditText) plan.findViewById(R.id.TitleField)).setText("Picnic");
        // Starts the place picker for a result; the picker is never built, and its result is
        // delivered directly below.
        plan.findViewById(R.id.LocationField).performClick();
        Location park = new Location();
        park.setName("Dolores Park");
        // The plan screen reads the picked place from the LocationPickerActivity:Location extra.
        shadowOf(plan).receiveResult(shadowOf(plan).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("LocationPickerActivity:Location", park));
        // Turning sharing on makes the save also post the spot through FacebookManager.
        plan.findViewById(R.id.shareIcon).performClick();

        plan.getSupportActionBar().getCustomView().findViewById(R.id.plan_it_save).performClick();
        host.await(plan::isFinishing);
        SpotRecord saved = state.spotsVisibleTo(ann).get(0);
        // FacebookManager keeps what it shared, so the test can read the posted title and link.
        ShareContent shared = FacebookManager.getInstance(plan).getSharedContents().get(0);
        assertEquals("I'm going to Picnic", shared.getTitle());
        // The link is a deep link built from the spot id with its hyphens removed; for example, id
        // a-b-c gives ...deeplink=spotabc.
        assertEquals("https://www.spotshare.example/?deeplink=spot" + saved.spotId.replace("-", ""), shared.getLink());
        // After a save, the spot's page is opened.
        assertEquals(SpotViewerActivity.class.getName(), shadowOf(plan).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void friendsAreInvitedFromTheFriendsPage() {
        GOODHostActivity activity = Robolectric.buildActivity(GOODHostActivity.class).setup().get();
        // Index 4 is the Friends page the test name refers to.
        GOODHostActivity.selectItem(activity, 4, false, 0);
        host.settle();
        shadowOf(activity).clickMenuItem(R.id.menu_invite);
        // Waits until "Done!" is on screen, which marks the invite as finished.
        host.await(activity, () -> host.screenShows(activity, "Done!"));
        assertEquals(activity.getString(R.string.fb_invite), FacebookManager.getInstance(activity).getSentMessages().get(0));
    }

    @Test
    public void aSyncImportsAPhotoPostAsASpotAndUploadsItsPhoto() throws Exception {
        // A blank 40 by 30 PNG in the cache dir; the post links to it by file URI, so the import
        // reads it locally.
        File lake = new File(host.app.getCacheDir(), "lake.png");
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", lake);
        // The import reads the post's message, privacy and photo media entry; ALL_FRIENDS ends up
        // as SpotRecord.FRIEND below.
        FacebookGraph.addPost("{\"id\":\"1000_7\",\"type\":\"photo\",\"message\":\"Picnic at the lake\","
                + "\"created_time\":\"2014-06-01T10:00:00+0000\",\"privacy\":{\"value\":\"ALL_FRIENDS\"},"
                + "\"attachment\":{\"media\":[{\"type\":\"photo\",\"src\":\"" + lake.toURI() + "\",\"photo\":{\"fbid\":\"501\"}}]}}");
        ConnectivityManager connectivity = (ConnectivityManager) host.app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Marks a connected Wi-Fi network as active before the sync and the upload run.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        GOODHostActivity activity = Robolectric.buildActivity(GOODHostActivity.class).setup().get();
        // Turning the switch on also requests the sync that imports the post.
        tapFacebookSetting(openSettings(activity));
        assertNotNull(host.runRequestedSync());
        SpotRecord spot = state.spotsVisibleTo(ann).get(0);
        assertEquals("Picnic at the lake", spot.fields.get("Description"));
        assertEquals(SpotRecord.FRIEND, spot.privacy());
        // Once imported, the local Facebook post table is empty again.
        assertEquals(0, alriLiaApplication.getInstance(host.app).getDatabaseHelper().getFacebookPostDao().countOf());
        // Waits for the server to record a sync date for the user.
        host.await(() -> state.user(ann).facebookSyncDate > 0);

        // The import requested PhotoUploadService; starting it uploads the spot's imported photo.
        ServiceController<PhotoUploadService> upload = host.startRequestedService(PhotoUploadService.class);
        String photoId = (String) spot.photos.get(0).get("PhotoId");
        // Waits until the server holds the photo's file under key "0".
        host.await(() -> state.photoFile(photoId, "0") != null);
        upload.destroy();
    }
}
