/*
 * Closes the login screen when cancel is tapped, with a result code the caller can tell apart from
 * a successful login.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.alrilia.watzzgoodapp.cahuenga.activities.LoginActivity;

public class LoginCancelClickListener implements View.OnClickListener {
    final LoginActivity activity;

    public LoginCancelClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // RESULT_FIRST_USER is set apart from OK and cancelled.
        activity.setResult(Activity.RESULT_FIRST_USER);
        // setResult must come before finish for the caller to receive it.
        activity.finish();
    }
}
