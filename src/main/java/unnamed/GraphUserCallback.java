/*
 * Completes the Facebook step of login. It builds a User from the loaded profile and the current
 * session's access token and hands it to LoginActivity.performLogin. On any failure it dismisses
 * the progress dialog and shows an error.
 */
package unnamed;

import com.alrilia.watzzgoodapp.cahuenga.activities.LoginActivity;
import com.alrilia.watzzgoodapp.cahuenga.model.User;

public class GraphUserCallback extends GraphRequestCallback {
    final LoginActivity activity;

    GraphUserCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUserLoaded(ItemReference userData) {
        // Any exception here, including one thrown by performLogin, is reported as a permission
        // denial rather than as a generic error.
        try {
            User user = new User();
            user.setFacebookUid(userData.getId());
            user.setEmail(userData.getEmail());
            user.setFbAccessToken(LoginActivity.getSessionManager(activity).getSession().getAccessToken());
            user.setLanguage(0);
            LoginActivity.performLogin(activity, user);
        } catch (Exception e) {
            LoginActivity.getProgressDialog(activity).dismiss();
            AppUtils.showError(activity, ErrorCode.FACEBOOK_PERMISSION_DENIED);
        }
    }

    /**
     * onError and onMessageError end the same way, with the generic error.
     */
    @Override
    public void onError(Throwable error) {
        LoginActivity.getProgressDialog(activity).dismiss();
        AppUtils.showError(activity, ErrorCode.GENERIC_ERROR);
    }

    @Override
    public void onMessageError(String message) {
        LoginActivity.getProgressDialog(activity).dismiss();
        AppUtils.showError(activity, ErrorCode.GENERIC_ERROR);
    }

}
