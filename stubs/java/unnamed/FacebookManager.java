/*
 * Stand-in for the Facebook wrapper library's manager (not on Maven Central), over the real Facebook
 * SDK 3.23.1. Sign-in is a service that can't be reached: login signs in one local identity taken
 * from system properties (facebook.uid, facebook.email, facebook.name, facebook.token,
 * facebook.appid) by opening an offline com.facebook.Session, and requestProfile answers with it.
 * facebook.login=fail reports a refused permission instead; facebook.share=fail makes shares fail.
 * Shares and messages are kept in lists that tests can read.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.Session;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class FacebookManager {
    private static FacebookManager instance;

    private final Context context;
    private final List<ShareContent> sharedContents = new ArrayList<ShareContent>();
    private final List<String> sentMessages = new ArrayList<String>();

    private FacebookManager(Context context) {
        this.context = context;
    }

    /** One per application. */
    public static synchronized FacebookManager getInstance(Activity activity) {
        if (instance == null || instance.context != activity.getApplicationContext()) {
            instance = new FacebookManager(activity.getApplicationContext());
        }
        return instance;
    }

    public boolean isLoggedIn() {
        Session session = Session.getActiveSession();
        return session != null && session.isOpened();
    }

    public boolean isOpened() {
        return isLoggedIn();
    }

    public boolean isConnected() {
        return isLoggedIn();
    }

    public Session getSession() {
        return Session.getActiveSession();
    }

    public void login(FacebookLoginCallback callback) {
        if ("fail".equals(System.getProperty("facebook.login"))) {
            callback.onPermissionDenied(FacebookError.READ);
            return;
        }
        if (!isLoggedIn()) {
            try {
                List<String> permissions = new ArrayList<String>();
                for (FacebookPermission permission : DefaultPermissions.defaultPermissions) {
                    permissions.add(permission.name().toLowerCase(Locale.US));
                }
                Session session = new Session.Builder(context)
                        .setApplicationId(System.getProperty("facebook.appid", "local-app")).build();
                session.open(AccessToken.createFromExistingAccessToken(
                        System.getProperty("facebook.token", "local-token"), null, null, null, permissions), null);
                Session.setActiveSession(session);
            } catch (RuntimeException e) {
                callback.onError(e);
                return;
            }
        }
        callback.onLoggedIn();
    }

    public void connect(FacebookLoginCallback callback) {
        login(callback);
    }

    public void logout(FetchCallback callback) {
        Session session = Session.getActiveSession();
        if (session != null) {
            session.closeAndClearTokenInformation();
            Session.setActiveSession(null);
        }
        callback.onDone();
    }

    public void requestProfile(GraphRequestCallback callback) {
        if (!isLoggedIn()) {
            callback.onMessageError("Not logged in to Facebook");
            return;
        }
        callback.onUserLoaded(new ItemReference(System.getProperty("facebook.uid", "1000"),
                System.getProperty("facebook.email", "user@example.com"),
                System.getProperty("facebook.name", "Local User")));
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Session session = Session.getActiveSession();
        if (session != null) {
            session.onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    public void handleActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        onActivityResult(activity, requestCode, resultCode, data);
    }

    /**
     * Completes with the share's index in getSharedContents() as its post id.
     */
    public void share(ShareContent content, AsyncCallback callback) {
        if (!isLoggedIn() || "fail".equals(System.getProperty("facebook.share"))) {
            callback.onMessage("Share failed");
            return;
        }
        sharedContents.add(content);
        callback.onResult(String.valueOf(sharedContents.size() - 1));
    }

    /**
     * The local identity has no friends, so the message is recorded and goes to no one.
     */
    public void sendMessage(String message, ActionCallback callback, String data) {
        sentMessages.add(message);
        callback.onDone(new ArrayList<String>(), null);
    }

    /**
     * The local identity has no friends on Facebook.
     */
    public void getItems(ListCallback callback) {
        callback.onItems(new ArrayList<ItemReference>());
    }

    public List<ShareContent> getSharedContents() {
        return sharedContents;
    }

    public List<String> getSentMessages() {
        return sentMessages;
    }
}
