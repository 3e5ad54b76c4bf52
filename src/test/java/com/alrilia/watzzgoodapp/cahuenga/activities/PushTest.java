/*
 * Robolectric tests of push handling, run against the stub server behind an AppHost. One path is
 * registration: opening GOODHostActivity after sign-in sends a notification token to the server
 * and saves it in the LoginSession with the app's version code. Another is delivery: a C2DM
 * receive broadcast is handed to GcmIntentService, which posts notification 102, and tapping it
 * leads through MainActivity to the host's notifications page. A last test shows a spot redirect
 * extra making the host open the spot viewer. Each test gets a fresh host and user Ann, and the
 * host is stopped afterwards.
 */
package com.alrilia.watzzgoodapp.cahuenga.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.alrilia.watzzgoodapp.AppHost;
import com.alrilia.watzzgoodapp.cahuenga.model.GOODPageRedirectorInfo;
import com.alrilia.watzzgoodapp.cahuenga.model.Spot;
import com.alrilia.watzzgoodapp.cahuenga.services.GcmIntentService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.Account;
import unnamed.AppUtils;
import unnamed.DeeplinkType;
import unnamed.LoginSession;
import unnamed.NotificationFragment;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private AppHost host;
    private Account ann;

    @Before
    public void setUp() {
        host = new AppHost();
        // createUser returns an id, and user() turns it into the server-side Account, so tests can
        // read the token the server stored for Ann.
        ann = host.server.state().user(host.server.state().createUser("ann@example.com", "secret123", "Ann", "Lee"));
    }

    @After
    public void tearDown() {
        // Stopping the host after every test keeps its server and state from reaching into the
        // next test.
        host.stop();
    }

    @Test
    public void theHostRegistersForPushAndTheServerHoldsTheToken() {
        host.signIn("ann@example.com", "secret123");
        GOODHostActivity activity = Robolectric.buildActivity(GOODHostActivity.class).setup().get();
        // Registration does not finish inside setup(), so the test polls until the server holds
        // Ann's token before reading the session.
        host.await(() -> ann.notificationToken != null);
        LoginSession session = LoginSession.loadSession(activity);
        // The session saved on the device must hold the very token the server received, and the
        // version code it was registered under.
        assertEquals(ann.notificationToken, session.getGcmClientId());
        assertEquals(AppUtils.getVersionCode(), session.getGcmRegisteredVersion());
    }

    @Test
    public void aSessionOfThisVersionWithoutAnIdStillRegisters() {
        LoginSession session = host.signIn("ann@example.com", "secret123");
        // The session already carries the current version code but no client id, and the test
        // passes only if registration still happens, so the id alone must be enough to trigger it.
        session.setGcmRegisteredVersion(AppUtils.getVersionCode());
        session.saveSession(host.app);
        Robolectric.buildActivity(GOODHostActivity.class).setup();
        host.await(() -> ann.notificationToken != null);
    }

    @Test
    public void aPushShowsANotificationThatOpensTheNotificationsPage() {
        host.signIn("ann@example.com", "secret123");
        // Builds the C2DM receive action with the alert text and badge count that a push carries.
        Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("alert", "Bob sent you a gift").putExtra("badge", "2");
        host.app.sendOrderedBroadcast(push, null);
        host.settle();
        // Robolectric records started services instead of running them, so the test checks that
        // the receiver passed the work to GcmIntentService, then builds and starts that service
        // itself.
        Intent work = shadowOf(host.app).getNextStartedService();
        assertEquals(GcmIntentService.class.getName(), work.getComponent().getClassName());
        Robolectric.buildService(GcmIntentService.class, work).create().startCommand(0, 1);

        NotificationManager notifications = (NotificationManager) host.app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The service may post its notification later, so the test waits for id 102 before reading
        // its text.
        host.await(() -> shadowOf(notifications).getNotification(102) != null);
        Notification notification = shadowOf(notifications).getNotification(102);
        assertEquals("Bob sent you a gift", shadowOf(notification).getContentText().toString());
        // The notification's content intent opens MainActivity, which in turn starts the host;
        // each step is rebuilt from the intent the previous one saved or started.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(notification.contentIntent).getSavedIntent()).setup().get();
        GOODHostActivity activity = Robolectric.buildActivity(GOODHostActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertTrue(activity.getCurrentFragment() instanceof NotificationFragment);
    }

    @Test
    public void aSpotRedirectOpensTheSpotPage() {
        host.signIn("ann@example.com", "secret123");
        GOODPageRedirectorInfo redirect = new GOODPageRedirectorInfo();
        redirect.setObjectType(DeeplinkType.SPOT);
        redirect.setObjectId("spot-1");
        // A redirect of type SPOT for id spot-1, passed under MainActivity's redirect key, as a
        // deep link would arrive.
        Intent intent = new Intent(host.app, GOODHostActivity.class).putExtra(MainActivity.EXTRA_REDIRECT, redirect);
        GOODHostActivity activity = Robolectric.buildActivity(GOODHostActivity.class, intent).setup().get();
        Intent spotPage = shadowOf(activity).getNextStartedActivity();
        assertEquals(SpotViewerActivity.class.getName(), spotPage.getComponent().getClassName());
        assertEquals("spot-1", ((Spot) spotPage.getSerializableExtra("extra_spot")).getSpotId());
        // The host must open the spot viewer on page index 1 for this redirect, not on the default
        // of 0.
        assertEquals(1, spotPage.getIntExtra("extra_default_page", 0));
    }
}
