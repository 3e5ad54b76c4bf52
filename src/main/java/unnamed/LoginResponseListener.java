/*
 * Handles the server's login reply. The Login is saved as a Facebook session; when saving works,
 * the login screen closes with RESULT_OK. If saving fails, the session is cleared and a login
 * error is shown.
 */
package unnamed;

import android.app.Activity;

import com.alrilia.watzzgoodapp.cahuenga.activities.LoginActivity;
import com.alrilia.watzzgoodapp.cahuenga.model.Login;
import com.alrilia.watzzgoodapp.cahuenga.services.GOODRequestListener;
import com.alrilia.watzzgoodapp.cahuenga.services.GOODServerException;

public class LoginResponseListener extends GOODRequestListener {
    final LoginActivity activity;

    @Override
    public void onSuccess(Object o) {
        // The result is cast to Login, so a reply of any other type throws ClassCastException
        // here.
        onLoginSuccess((Login) o);
    }

    public LoginResponseListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(GOODServerException exception) {
        LoginActivity.getProgressDialog(activity).dismiss();
        AppUtils.showError(activity, ErrorCode.LOGIN_FAILED);
    }

    public void onLoginSuccess(Login login) {
        Boolean facebookSession = true;
        Boolean qqSession = false;
        boolean sessionSaved = new LoginSession(facebookSession, qqSession, login.getProfile().getEmail(), login.getAccessToken(), login.getProfile()).saveSession(activity.getApplicationContext());
        // Dismissal is wrapped so that an exception from the dialog cannot stop the result
        // handling that follows.
        try {
            LoginActivity.getProgressDialog(activity).dismiss();
        } catch (Exception e) {
        }
        if (sessionSaved) {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
            return;
        }
        // The activity is not finished on this path, so the login screen stays visible with the
        // error.
        LoginSession.clearSession(activity);
        AppUtils.showError(activity, ErrorCode.LOGIN_FAILED);
    }
}
