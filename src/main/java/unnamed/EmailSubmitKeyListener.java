/*
 * Key listener that submits the login form when Enter goes down in the field it is attached to.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

import com.alrilia.watzzgoodapp.cahuenga.activities.EmailLoginActivity;

public class EmailSubmitKeyListener implements View.OnKeyListener {

    final EmailLoginActivity activity;

    public EmailSubmitKeyListener(final EmailLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        if(event.getAction() == KeyEvent.ACTION_DOWN) {

            if(keyCode == KeyEvent.KEYCODE_ENTER) {

                EmailLoginActivity.submitLogin(activity);
            }
        }

        // The event is never consumed, so the key also reaches any other handling.
        return false;
    }

}
