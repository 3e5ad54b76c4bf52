/*
 * Key listener for the email field that moves focus to the password field on Enter.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

import com.alrilia.watzzgoodapp.cahuenga.activities.EmailLoginActivity;

public class EmailEnterKeyListener implements View.OnKeyListener {

    final EmailLoginActivity activity;

    public EmailEnterKeyListener(final EmailLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {

        // Acting only on key-down avoids a second run on key-up.
        if(event.getAction() == KeyEvent.ACTION_DOWN) {

            if(keyCode == KeyEvent.KEYCODE_ENTER) {

                EmailLoginActivity.getPasswordField(activity).requestFocus();
            }
        }

        // False leaves the event unconsumed, so other handling of the key still runs.
        return false;
    }
}
