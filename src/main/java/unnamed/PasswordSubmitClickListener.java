/*
 * Checks the change-password form when its OK button is pressed and, if every check passes, sends
 * the change request. It reaches the settings fragment as owner.owner and shows errors inside that
 * fragment's passwordDialog, leaving the dialog open. A valid entry shows the progress dialog and
 * hands the reply to ChangePasswordRequestListener.
 */
package unnamed;

import com.octo.android.robospice.SpiceManager;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.alrilia.watzzgoodapp.cahuenga.activities.GOODHostActivity;
import com.alrilia.watzzgoodapp.cahuenga.services.GOODRequestListener;

class PasswordSubmitClickListener implements View.OnClickListener {
    final ChangePasswordClickListener owner;
    private final EditText oldPasswordInput;
    private final EditText newPasswordInput;
    private final EditText confirmInput;

    PasswordSubmitClickListener(ChangePasswordClickListener owner, EditText oldPassword, EditText newPassword, EditText confirmPassword) {
        this.owner = owner;
        oldPasswordInput = oldPassword;
        newPasswordInput = newPassword;
        confirmInput = confirmPassword;
    }

    @Override
    public void onClick(View view) {
        String oldPassword = oldPasswordInput.getText().toString();
        String newPassword = newPasswordInput.getText().toString();
        String confirmPassword = confirmInput.getText().toString();

        // Checks run in order and only the first failure is shown: old password under 8
        // characters, new password under 8, then a mismatch with the confirmation. Example: old
        // "abcdefgh", new "abcdefgh1" and confirm "abcdefgh2" pass the length checks and stop at
        // PASSWORD_NOT_MATCH.
        if (oldPassword == null || oldPassword.isEmpty() || oldPassword.length()<8) {
            AppUtils.showError(owner.owner.getActivity(), ErrorCode.INVALID_PASSWORD, (ViewGroup) owner.owner.passwordDialog.getWindow().getDecorView());
        } else if (newPassword == null || newPassword.isEmpty() || newPassword.length()<8) {
            AppUtils.showError(owner.owner.getActivity(), ErrorCode.INVALID_PASSWORD, (ViewGroup) owner.owner.passwordDialog.getWindow().getDecorView());
        } else if (newPassword == null || newPassword.isEmpty() || newPassword.length()<8) {
            AppUtils.showError(owner.owner.getActivity(), ErrorCode.INVALID_PASSWORD, (ViewGroup) owner.owner.passwordDialog.getWindow().getDecorView());
        } else if (!newPassword.equals(confirmPassword)) {
            AppUtils.showError(owner.owner.getActivity(), ErrorCode.PASSWORD_NOT_MATCH, (ViewGroup) owner.owner.passwordDialog.getWindow().getDecorView());
        } else {
            // The progress dialog is shown before the request starts; both reply paths of
            // ChangePasswordRequestListener dismiss it.
            owner.owner.progressDialog.show();
            ServiceApi service = new ServiceApi(owner.owner.getActivity());
            SpiceManager spice = ((GOODHostActivity) owner.owner.getActivity()).getSpiceManager();
            GOODRequestListener requestListener = new ChangePasswordRequestListener(owner.owner);
            service.changePassword(spice, requestListener, oldPassword, newPassword);
        }
    }
}
