/*
 * Starts the login session through LoginActivity.startSession when the login button is tapped; all
 * further steps run in the activity.
 */
package unnamed;

import android.view.View;

import com.alrilia.watzzgoodapp.cahuenga.activities.LoginActivity;

public class LoginButtonClickListener implements View.OnClickListener {
    final LoginActivity activity;

    public LoginButtonClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        LoginActivity.startSession(activity);
    }
}
