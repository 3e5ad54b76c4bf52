/*
 * OK handler of the reset dialog that sends the text typed into the dialog's EditText to
 * resetPassword on the login activity.
 */
package unnamed;

import android.content.DialogInterface;
import android.text.Editable;
import android.widget.EditText;

import com.alrilia.watzzgoodapp.cahuenga.activities.EmailLoginActivity;

class ResetPositiveClickListener implements DialogInterface.OnClickListener {

    final ResetPasswordClickListener owner;
    private final EditText editText;

    ResetPositiveClickListener(final ResetPasswordClickListener owner, final EditText editText) {
        this.owner = owner;
        this.editText = editText;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {

        // Read at click time so it holds what was typed; the text is passed on untrimmed.
        Editable value = editText.getText();

        EmailLoginActivity.resetPassword(owner.activity, value.toString());
    }

}
