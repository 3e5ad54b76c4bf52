/*
 * Handles the server's reply to an email login request. On success it builds a LoginSession from
 * the returned profile and token, saves it, and finishes with RESULT_OK. On error or a failed
 * save, it dismisses the progress dialog and shows LOGIN_FAILED.
 */
package unnamed;

import android.app.Activity;

import com.alrilia.watzzgoodapp.cahuenga.activities.EmailLoginActivity;
import com.alrilia.watzzgoodapp.cahuenga.model.Login;
import com.alrilia.watzzgoodapp.cahuenga.services.GOODRequestListener;
import com.alrilia.watzzgoodapp.cahuenga.services.GOODServerException;

public class LoginRequestListener extends GOODRequestListener {

    final EmailLoginActivity activity;

    public LoginRequestListener(final EmailLoginActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onError(GOODServerException exc) {

        EmailLoginActivity.getProgressDialog(activity).dismiss();

        AppUtils.showError(activity, ErrorCode.LOGIN_FAILED);
    }

    @Override
    public void onSuccess(Object login) {
        // The raw result is cast to Login, so a result of any other type throws
        // ClassCastException.
        onLoginReceived((Login) login);
    }

    public void onLoginReceived(Login login) {

        // The profile's email and the access token go into the session with the whole profile;
        // both Boolean flags are FALSE.
        LoginSession session = new LoginSession(Boolean.FALSE, Boolean.FALSE, login.getProfile().getEmail(), login.getAccessToken(), login.getProfile());

        boolean sessionSaved = session.saveSession(activity.getApplicationContext());

        if(sessionSaved) {
            EmailLoginActivity.getProgressDialog(activity).dismiss();

            activity.setResult(Activity.RESULT_OK);
            activity.finish();

        } else {
            // Clearing runs before the dialog is dismissed and the error shown, so the failed save
            // leaves no stored session behind.
            LoginSession.clearSession(activity);

            EmailLoginActivity.getProgressDialog(activity).dismiss();

            AppUtils.showError(activity, ErrorCode.LOGIN_FAILED);
        }

    }

}
