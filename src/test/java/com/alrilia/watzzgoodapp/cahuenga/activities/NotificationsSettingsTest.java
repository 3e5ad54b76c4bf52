/*
 * Checks the host activity's notifications page and its Settings page. Notifications seeded in the
 * server State must render from their templates, open what they point to and be marked read on the
 * server. Paging must still work after a pull-to-refresh. Settings must show profile data, open
 * its linked screens and change the password only after its local checks pass. row and prefRow
 * find list rows by their content, so the tests do not depend on row order.
 */
package com.alrilia.watzzgoodapp.cahuenga.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.Preference;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alrilia.watzzgoodapp.AppHost;
import com.alrilia.watzzgoodapp.R;
import com.alrilia.watzzgoodapp.cahuenga.model.Notification;
import com.alrilia.watzzgoodapp.cahuenga.model.Spot;
import com.alrilia.watzzgoodapp.cahuenga.views.LoadMoreFeedListView;

import java.util.Collections;
import java.util.Map;
import java.util.function.Predicate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import stubserver.SpotRecord;
import stubserver.State;
import unnamed.LoginSession;
import unnamed.NotificationFragment;
import unnamed.NotificationSettings;

@RunWith(RobolectricTestRunner.class)
public class NotificationsSettingsTest {
    private AppHost host;
    private State state;
    private String ann;

    @Before
    public void setUp() {
        host = new AppHost();
        state = host.server.state();
        ann = state.createUser("ann@example.com", "secret123", "Ann", "Lee");
        host.signIn("ann@example.com", "secret123");
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /** The list row whose item matches, e.g. a notification or a preference. */
    private static int row(ListView list, Predicate<Object> match) {
        // Scans from row 0 and returns the first index whose adapter item passes match.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (match.test(list.getAdapter().getItem(i))) {
                return i;
            }
        }
        // Fails the test at once when nothing matches, instead of returning a sentinel index.
        throw new AssertionError("no such row");
    }

    private static int prefRow(ListView list, String key) {
        // Matches by preference key; items that are not Preferences never match.
        return row(list, item -> item instanceof Preference && key.equals(((Preference) item).getKey()));
    }

    @Test
    public void notificationsShowTheirTextsOpenAndAreMarkedRead() {
        String bob = state.createUser("bob@example.com", "secret123", "Bob", "Moe");
        SpotRecord spot = state.addSpot(bob, Collections.<String, Object>singletonMap("Name", "Picnic"));
        // The returned map is the server's own record, so its isCheck field can be polled below;
        // the payload is the spot as serialised for ann, so opening the notification can rebuild a
        // Spot from it.
        Map<String, Object> invite = state.addNotification(ann, "SpotInvite", Collections.singletonList("Bob Moe"),
                "Alrilia.Model.MegaSpot", spot.toJson(state, ann));
        state.addNotification(ann, "FriendRequest", Collections.singletonList("Bob Moe"),
                "Alrilia.Model.FriendRequest", state.user(bob).toJson());

        GOODHostActivity activity = Robolectric.buildActivity(GOODHostActivity.class).setup().get();
        TextView badge = GOODHostActivity.getNotificationBadge(activity);
        // Both seeded notifications are unread, so the badge shows 2 once the templates have
        // loaded.
        host.await(() -> NotificationSettings.loadTemplates(activity) != null && badge.isShown() && "2".contentEquals(badge.getText()));
        // Index 5 opens the notifications page, whose texts are built from the loaded templates.
        GOODHostActivity.selectItem(activity, 5, false, 0);
        host.await(activity, () -> host.screenShows(activity, "Bob Moe invited you to a spot")
                && host.screenShows(activity, "Bob Moe sent you a friend request"));

        ListView list = (ListView) activity.findViewById(R.id.notifications_list);
        // Finds the invite by type rather than by position.
        shadowOf(list).performItemClick(row(list, item -> item instanceof Notification
                && "SpotInvite".equals(((Notification) item).getNotificationType())));
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(SpotViewerActivity.class.getName(), opened.getComponent().getClassName());
        // The spot page receives the invited spot in the extra_spot extra.
        assertEquals(spot.spotId, ((Spot) opened.getSerializableExtra("extra_spot")).getSpotId());
        // Opening one notification marks it read locally at once, dropping the badge from 2 to 1
        // before the server has answered.
        assertEquals("1", badge.getText().toString());
        // The server record is then marked read as well.
        host.await(() -> Boolean.TRUE.equals(invite.get("isCheck")));

        shadowOf(activity).clickMenuItem(R.id.menu_mark_all_read);
        // With no unread notifications left, the badge is hidden as GONE rather than showing 0.
        host.await(() -> badge.getVisibility() == View.GONE);
        for (Map<String, Object> n : state.notificationsOf(ann)) {
            assertEquals(true, n.get("isCheck"));
        }
    }

    @Test
    public void aSpotNotificationThatCantBeReadSaysSoAndIsMarkedRead() {
        // A StartDate that is not a date makes the spot payload unreadable.
        Map<String, Object> broken = state.addNotification(ann, "SpotInvite", Collections.singletonList("Bob Moe"),
                "Alrilia.Model.MegaSpot", Collections.<String, Object>singletonMap("StartDate", "not a date"));
        GOODHostActivity activity = Robolectric.buildActivity(GOODHostActivity.class).setup().get();
        host.await(() -> NotificationSettings.loadTemplates(activity) != null);
        GOODHostActivity.selectItem(activity, 5, false, 0);
        host.await(activity, () -> host.screenShows(activity, "Bob Moe invited you to a spot"));
        // The only notification is at row 0.
        shadowOf((ListView) activity.findViewById(R.id.notifications_list)).performItemClick(0);
        // An unreadable notification is still marked read on the server.
        host.await(() -> Boolean.TRUE.equals(broken.get("isCheck")));
        // No dialog is left open; the page says the spot is deleted instead of opening it.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(host.screenShows(activity, activity.getString(R.string.this_spot_is_deleted)));
    }

    @Test
    public void afterARefreshTheLoadMoreButtonLoadsTheNextPage() {
        // 21 notifications do not all fit in the first load, so the load-more button appears.
        for (int i = 0; i < 21; i++) {
            // The payload is ann's own user JSON; only the count matters here.
            state.addNotification(ann, "FriendRequest", Collections.singletonList("Bob Moe"), "Alrilia.Model.FriendRequest", state.user(ann).toJson());
        }
        GOODHostActivity activity = Robolectric.buildActivity(GOODHostActivity.class).setup().get();
        GOODHostActivity.selectItem(activity, 5, false, 0);
        host.settle();
        LoadMoreFeedListView list = (LoadMoreFeedListView) activity.findViewById(R.id.notifications_list);
        host.await(activity, () -> LoadMoreFeedListView.getLoadMoreButton(list).isShown());
        ((NotificationFragment) activity.getCurrentFragment()).onRefreshStarted(list);
        host.await(activity, () -> LoadMoreFeedListView.getLoadMoreButton(list).isShown());
        LoadMoreFeedListView.getLoadMoreButton(list).performClick();
        // After the last page the footer is removed and all 21 rows are listed.
        host.await(activity, () -> LoadMoreFeedListView.isFooterRemoved(list) && list.getCount() == 21);
    }

    @Test
    public void settingsShowCreditAndChangeThePassword() {
        state.user(ann).credit = 42;
        // Kept so the test can prove that the password change issues a new access token.
        String oldToken = LoginSession.loadSession(host.app).getAccessToken();
        GOODHostActivity activity = Robolectric.buildActivity(GOODHostActivity.class).setup().get();
        GOODHostActivity.selectItem(activity, 6, false, 0);
        // A credit of 42 is on screen once the profile has loaded.
        host.await(activity, () -> host.screenShows(activity, "42"));
        ListView list = (ListView) activity.findViewById(android.R.id.list);
        // The version preference's summary shows the app's version name.
        assertEquals("1.0", ((Preference) list.getAdapter().getItem(prefRow(list, "versionPref"))).getSummary());

        shadowOf(list).performItemClick(prefRow(list, "aboutPref"));
        assertEquals(AboutActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        shadowOf(list).performItemClick(prefRow(list, "termsPref"));
        Intent terms = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), terms.getComponent().getClassName());
        // Terms open in the web screen, with a URL ending in terms.html.
        assertTrue(terms.getStringExtra("extra_url").endsWith("terms.html"));

        shadowOf(list).performItemClick(prefRow(list, "changePasswordPref"));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.oldPasswordInput)).setText("secret123");
        EditText newPassword = (EditText) dialog.findViewById(R.id.newPasswordInput);
        EditText confirm = (EditText) dialog.findViewById(R.id.confirmInput);
        // A new password that is too short is refused locally with enter_invalid_password.
        newPassword.setText("short");
        confirm.setText("short");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        View dialogView = dialog.getWindow().getDecorView();
        host.await(() -> AppHost.texts(dialogView).contains(activity.getString(R.string.enter_invalid_password)));
        newPassword.setText("longer456");
        // A confirmation that differs by one character is refused with password_not_match.
        confirm.setText("longer457");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.await(() -> AppHost.texts(dialogView).contains(activity.getString(R.string.password_not_match)));
        // While the local checks fail, the dialog stays open and no change request reaches the
        // server.
        assertTrue(dialog.isShowing());
        assertTrue(host.server.requests("User/ChangePasswordEx.ashx").isEmpty());

        confirm.setText("longer456");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A successful change replaces the stored access token; waiting on that is how the test
        // knows the change finished.
        host.await(() -> !oldToken.equals(LoginSession.loadSession(activity).getAccessToken()));
        String newToken = LoginSession.loadSession(activity).getAccessToken();
        assertEquals("longer456", state.user(ann).password);
        // The dialog closes only after success.
        assertFalse(dialog.isShowing());

        GOODHostActivity.selectItem(activity, 5, false, 0);
        // Leaving Settings and coming back reloads the profile, giving a second GetProfile
        // request.
        GOODHostActivity.selectItem(activity, 6, false, 0);
        host.await(() -> host.server.requests("User/GetProfile.ashx").size() == 2);
        // That reload must carry the new token.
        assertEquals(newToken, host.server.requests("User/GetProfile.ashx").get(1).field("accesstoken"));
    }
}
