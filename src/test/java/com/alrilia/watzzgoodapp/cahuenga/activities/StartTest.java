/*
 * Drives the sign-in screens under Robolectric against the server held by AppHost. Each test
 * builds real activities, types into their fields and clicks their buttons, then checks both the
 * screen and what the server recorded. A fresh AppHost per test holds one registered account and
 * is stopped afterwards. Where one activity starts another, the test reads the started intent from
 * the starter's shadow and builds the next activity from it. Results are handed back with
 * receiveResult, so the chain main, login, registration, host is stepped through in order.
 */
package com.alrilia.watzzgoodapp.cahuenga.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alrilia.watzzgoodapp.AppHost;
import com.alrilia.watzzgoodapp.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import unnamed.GoodFeedFragment;
import unnamed.LoginSession;
import unnamed.SettingsFragment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * Harness created fresh for each test; its server field holds the accounts and records the
     * requests the app sends.
     */
    private AppHost host;

    @Before
    public void setUp() {
        host = new AppHost();
        // The one account the sign-in tests use; the successful cases type this password.
        host.server.state().createUser("ann@example.com", "secret123", "Ann", "Lee");
    }

    @After
    public void tearDown() {
        // Stops the harness so the next test starts from a new one.
        host.stop();
    }

    /**
     * Sets the text of the view with the given id; that view must be an EditText or the cast
     * throws.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void withoutSessionTheWelcomeScreenOpens() {
        // With no stored session, MainActivity is expected to start LoginActivity for a result
        // rather than opening the host screen.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent next = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Built from the captured intent so it gets whatever MainActivity passed.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        assertTrue(login.findViewById(R.id.login_facebook_button).isShown());
        assertTrue(login.findViewById(R.id.login_email_button).isShown());
    }

    @Test
    public void emailSignInRefusesAWrongPasswordAndABadEmail() {
        EmailLoginActivity login = Robolectric.buildActivity(EmailLoginActivity.class).setup().get();
        // A malformed address paired with a valid password isolates the email check.
        type(login, R.id.email_input, "not-an-email");
        type(login, R.id.password_input, "secret123");
        login.findViewById(R.id.email_login_button).performClick();
        host.await(() -> host.screenShows(login, login.getString(R.string.enter_invalid_email)));
        // No login request reaching the server shows the address was refused on the device before
        // any call.
        assertTrue(host.server.requests("User/Login.ashx").isEmpty());

        // The same activity is reused and its fields are overwritten, so this second attempt has a
        // well-formed address and only the password is wrong.
        type(login, R.id.email_input, "ann@example.com");
        type(login, R.id.password_input, "wrong-password");
        login.findViewById(R.id.email_login_button).performClick();
        host.await(() -> host.screenShows(login, login.getString(R.string.login_failed)));
        // A refused sign-in keeps the screen open and stores no session.
        assertFalse(login.isFinishing());
        assertNull(LoginSession.loadSession(login));
    }

    @Test
    public void emailSignInSavesTheSession() {
        EmailLoginActivity login = Robolectric.buildActivity(EmailLoginActivity.class).setup().get();
        type(login, R.id.email_input, "ann@example.com");
        type(login, R.id.password_input, "secret123");
        login.findViewById(R.id.email_login_button).performClick();
        // Finishing is the sign that sign-in completed, so the result code and the stored session
        // are checked only after it.
        host.await(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        LoginSession session = LoginSession.loadSession(login);
        // The profile name is expected to be the first and last names joined by a space.
        assertEquals("Ann Lee", session.getProfile().getName());
        // assertSame checks identity: the saved token must resolve to the very user object the
        // server holds for this address.
        assertSame(host.server.state().userByEmail("ann@example.com"), host.server.state().userForToken(session.getAccessToken()));
    }

    @Test
    public void passwordResetShowsDone() {
        EmailLoginActivity login = Robolectric.buildActivity(EmailLoginActivity.class).setup().get();
        login.findViewById(R.id.forgot_password_button).performClick();
        // The reset prompt is read as the most recent dialog shown, and its custom view is the
        // address field.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText("ann@example.com");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.await(() -> host.screenShows(login, login.getString(R.string.done)));
        // Exactly one reset is recorded, so one click sends one request.
        assertEquals(1, host.server.state().passwordResets().size());
    }

    @Test
    public void registrationSavesTheSessionAndOpensTheHost() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent loginIntent = shadowOf(main).getNextStartedActivityForResult().intent;
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, loginIntent).setup().get();
        // Registration is reached from LoginActivity, which starts it for a result, just as
        // MainActivity started LoginActivity.
        login.findViewById(R.id.login_register_button).performClick();
        Intent registrationIntent = shadowOf(login).getNextStartedActivityForResult().intent;
        RegistrationActivity registration = Robolectric.buildActivity(RegistrationActivity.class, registrationIntent).setup().get();

        // The first name is left blank while every other field and the birth date are filled, so
        // the only refusal expected is the first-name one.
        type(registration, R.id.last_name_input, "Moe");
        type(registration, R.id.email_input, "bob@example.com");
        type(registration, R.id.password_input, "longenough");
        // The date picker callback is called directly, with no picker view.
        registration.onDateSet(null, 1990, 4, 17);
        registration.findViewById(R.id.register_button).performClick();
        host.await(() -> host.screenShows(registration, registration.getString(R.string.enter_invalid_firstname)));
        // As with sign-in, a refused form sends nothing to the server.
        assertTrue(host.server.requests("User/CreateAccount.ashx").isEmpty());

        type(registration, R.id.first_name_input, "Bob");
        registration.findViewById(R.id.register_button).performClick();
        host.await(registration::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(registration).getResultCode());
        // The server record's name joins the two typed names.
        assertEquals("Bob Moe", host.server.state().userByEmail("bob@example.com").name);
        assertEquals("bob@example.com", LoginSession.loadSession(registration).getProfile().getEmail());

        // Results are passed back up the chain by hand: registration's OK goes to LoginActivity,
        // which should finish, then LoginActivity's own result code goes to MainActivity, which
        // should then open the host activity.
        shadowOf(login).receiveResult(registrationIntent, Activity.RESULT_OK, null);
        assertTrue(login.isFinishing());
        shadowOf(main).receiveResult(loginIntent, shadowOf(login).getResultCode(), null);
        assertEquals(GOODHostActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void facebookSignInSavesAFacebookSession() {
        // Built with no intent, since this path needs nothing from MainActivity.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.login_facebook_button).performClick();
        host.await(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        LoginSession session = LoginSession.loadSession(login);
        assertTrue(session.getFacebookSession());
        // Besides the session flag, the token must resolve on the server to a user whose
        // facebookUid is set.
        assertEquals("1000", host.server.state().userForToken(session.getAccessToken()).facebookUid);
    }

    @Test
    public void withSessionTheHostShowsTheUserInTheDrawer() {
        // Signing in through the harness first means MainActivity finds a session and starts the
        // host with a plain start rather than one for a result.
        host.signIn("ann@example.com", "secret123");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(GOODHostActivity.class.getName(), next.getComponent().getClassName());
        GOODHostActivity activity = Robolectric.buildActivity(GOODHostActivity.class, next).setup().get();
        // Called before the drawer is read; its first row is expected to carry the signed-in
        // user's name.
        host.settle();
        ListView drawer = (ListView) activity.findViewById(R.id.left_drawer);
        DrawerLayout drawerLayout = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
        TextView name = (TextView) drawer.getChildAt(0).findViewById(R.id.name);
        assertEquals("Ann Lee", name.getText().toString());
        // With a session, the opening page is the spot feed.
        assertTrue(activity.getCurrentFragment() instanceof GoodFeedFragment);

        // The home button toggles the drawer: one click opens it and the next closes it.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        host.await(activity, () -> drawerLayout.isDrawerOpen(drawer));
        shadowOf(activity).clickMenuItem(android.R.id.home);
        host.await(activity, () -> !drawerLayout.isDrawerOpen(drawer));

        shadowOf(activity).clickMenuItem(android.R.id.home);
        host.await(activity, () -> drawerLayout.isDrawerOpen(drawer));
        // Drawer row 6 is expected to switch to the settings page, close the drawer and retitle
        // the action bar.
        shadowOf(drawer).performItemClick(6);
        host.await(activity, () -> !drawerLayout.isDrawerOpen(drawer));
        assertTrue(activity.getCurrentFragment() instanceof SettingsFragment);
        assertEquals(activity.getString(R.string.tab_settings), activity.getSupportActionBar().getTitle());
    }
}
