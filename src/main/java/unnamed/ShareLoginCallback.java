/*
 * Login callback used by FacebookSync.shareLink when the manager is not yet open: it carries the
 * prepared share content and performs the share once login succeeds. Errors and messages pass
 * through to the caller's AsyncCallback when one is set, a denied permission is reported as a
 * message, and cancel does nothing.
 */
package unnamed;

import com.alrilia.watzzgoodapp.cahuenga.activities.AbstractGOODFragmentActivityBase;

class ShareLoginCallback implements FacebookLoginCallback {

    private AbstractGOODFragmentActivityBase activity;
    private AsyncCallback callback;
    private FacebookManager session;
    private ShareContent shareContent;

    public ShareLoginCallback(AbstractGOODFragmentActivityBase activity, FacebookManager session, ShareContent shareContent, AsyncCallback callback) {
        this.activity = activity;
        this.shareContent = shareContent;
        this.callback = callback;
        this.session = session;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onError(Throwable t) {
        if (callback != null) {
            callback.onError(t);
        }
    }

    @Override
    public void onMessage(String message) {
        if (callback != null) {
            callback.onMessage(message);
        }
    }

    @Override
    public void onLoggedIn() {
        // onSessionReady runs first, so sync preferences, the server account link and a sync
        // request are set up before the share is posted with the same callback.
        FacebookSync.onSessionReady(activity, activity.getSpiceManager(), session);
        session.share(shareContent, callback);
    }

    @Override
    public void onPermissionDenied(FacebookError error) {
        if (callback != null) {
            callback.onMessage("not Accepting Permission");
        }
    }
}
