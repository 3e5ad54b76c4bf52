/*
 * Handles the server reply to a password change. On success it stores the returned access token in
 * the saved login session, closes both dialogs held by the settings fragment and shows a DONE
 * message on the fragment's view. On failure it closes only the progress dialog and shows a
 * generic error inside the password dialog, which stays open.
 */
package unnamed;

import android.view.ViewGroup;

import com.alrilia.watzzgoodapp.cahuenga.model.LoginAccessToken;
import com.alrilia.watzzgoodapp.cahuenga.services.GOODRequestListener;
import com.alrilia.watzzgoodapp.cahuenga.services.GOODServerException;

class ChangePasswordRequestListener extends GOODRequestListener {
    final SettingsFragment owner;

    ChangePasswordRequestListener(SettingsFragment settingsFragment) {
        owner = settingsFragment;
    }

    @Override
    public void onResults(Object obj) {
        // The cast assumes the result is a LoginAccessToken; any other type throws
        // ClassCastException.
        onTokenReceived((LoginAccessToken) obj);
    }

    public void onTokenReceived(LoginAccessToken token) {
        LoginSession session = LoginSession.loadSession(owner.getActivity());
        // The session is loaded, changed and saved back, so the new token replaces the stored one
        // before any dialog is closed.
        session.setAccessToken(token.getAccessToken());
        session.saveSession(owner.getActivity());

        if (owner.passwordDialog != null) {
            owner.passwordDialog.dismiss();
        }
        if (owner.progressDialog != null) {
            owner.progressDialog.dismiss();
        }
        AppUtils.showError(owner.getActivity(), ErrorCode.DONE, (ViewGroup) owner.getView());
    }

    @Override
    public void onError(GOODServerException e) {
        if (owner.progressDialog != null) {
            owner.progressDialog.dismiss();
        }
        if (owner.passwordDialog != null) {
            // The error is attached to the password dialog's window rather than the fragment view,
            // and the dialog is left open so the entries can be corrected and sent again.
            AppUtils.showError(owner.getActivity(), ErrorCode.GENERIC_ERROR, (ViewGroup) owner.passwordDialog.getWindow().getDecorView());
        }
    }
}
