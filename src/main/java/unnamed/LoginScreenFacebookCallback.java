/*
 * Reacts to the outcome of the Facebook login. Success leads to a profile request, and its
 * GraphUserCallback continues the login. Denial, errors and messages dismiss the progress dialog
 * and show an error.
 */
package unnamed;

import com.alrilia.watzzgoodapp.cahuenga.activities.LoginActivity;

public class LoginScreenFacebookCallback implements FacebookLoginCallback {
    final LoginActivity activity;

    public LoginScreenFacebookCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoggedIn() {
        // GraphUserCallback later reads the access token from this same session manager.
        LoginActivity.getSessionManager(activity).requestProfile(new GraphUserCallback(activity));
    }

    @Override
    public void onPermissionDenied(FacebookError error) {
        // Denial gets its own error code; errors and messages share the generic one.
        LoginActivity.getProgressDialog(activity).dismiss();
        AppUtils.showError(activity, ErrorCode.FACEBOOK_PERMISSION_DENIED);
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onError(Throwable error) {
        LoginActivity.getProgressDialog(activity).dismiss();
        AppUtils.showError(activity, ErrorCode.GENERIC_ERROR);
    }

    @Override
    public void onMessage(String message) {
        LoginActivity.getProgressDialog(activity).dismiss();
        AppUtils.showError(activity, ErrorCode.GENERIC_ERROR);
    }
}
