/*
 * Handles the login that follows registration. On success, it saves a session built from the
 * returned profile and access token, dismisses the progress dialog and finishes with RESULT_OK. On
 * error, it dismisses the dialog and shows a login-failed message, leaving the activity open.
 */
package unnamed;

import android.app.Activity;

import com.alrilia.watzzgoodapp.cahuenga.activities.RegistrationActivity;
import com.alrilia.watzzgoodapp.cahuenga.model.Login;
import com.alrilia.watzzgoodapp.cahuenga.services.GOODRequestListener;
import com.alrilia.watzzgoodapp.cahuenga.services.GOODServerException;

public class RegistrationLoginListener extends
		GOODRequestListener {
	
	final RegistrationActivity activity;

	public RegistrationLoginListener(RegistrationActivity activity) {
		super();
		this.activity = activity;
		
	}

	@Override
	public void onResults(Object o) {
		onLoginSucceeded((Login) o);

	}

	@Override
	public void onError(GOODServerException e) {
		RegistrationActivity.getProgressDialog(activity).dismiss();
		AppUtils.showError(activity, ErrorCode.LOGIN_FAILED);
	}
	
	public void onLoginSucceeded(Login login) {
		new LoginSession(false, false, login.getProfile()
				.getEmail(), login
				.getAccessToken(), login.getProfile())
				.saveSession(activity.getApplicationContext());
		RegistrationActivity.getProgressDialog(activity).dismiss();
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}
}
