/*
 * Login callback whose only effect is on permission denial: it marks the stored login session as
 * not linked to Facebook and turns off both Facebook sync preferences, while every other outcome
 * is ignored.
 */
package unnamed;

import android.content.Context;

class FacebookDisconnectCallback implements FacebookLoginCallback {

    private final Context context;

    FacebookDisconnectCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onMessage(String message) {
    }

    @Override
    public void onError(Throwable t) {
    }

    @Override
    public void onPermissionDenied(FacebookError error) {
        LoginSession session = LoginSession.loadSession(context);
        session.setFacebookSession(false);
        session.saveSession(context);

        FacebookSync.disableFacebookSync(context);
    }

    @Override
    public void onLoggedIn() {
    }
}
