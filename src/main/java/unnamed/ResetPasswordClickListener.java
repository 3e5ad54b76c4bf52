/*
 * Click listener that opens a dialog with a single text field. OK passes the field's text to
 * ResetPositiveClickListener; Cancel does nothing.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.alrilia.watzzgoodapp.cahuenga.activities.EmailLoginActivity;

public class ResetPasswordClickListener implements View.OnClickListener {

    final EmailLoginActivity activity;

    public ResetPasswordClickListener(final EmailLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {


        // A new EditText is made on each click and shared with the OK handler, so the handler can
        // read what was typed when the button is pressed.
        final EditText input = new EditText(activity);

        new AlertDialog.Builder(activity)
                .setTitle(activity.getString(R.string.progress_reset))
                .setMessage(activity.getString(R.string.progress_reset_message))
                .setView(input)
                .setPositiveButton(activity.getString(R.string.alertbox_ok), new ResetPositiveClickListener(this, input))
                .setNegativeButton(activity.getString(R.string.alertbox_cancel), new ResetNegativeClickListener(this)).show();

    }


}
