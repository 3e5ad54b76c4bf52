/*
 * Handles the server reply to a password reset request. Both outcomes show a message through
 * AppUtils.showError, GENERIC_ERROR on failure and DONE on success, and then dismiss the login
 * screen's progress dialog.
 */
package unnamed;

import com.alrilia.watzzgoodapp.cahuenga.activities.EmailLoginActivity;
import com.alrilia.watzzgoodapp.cahuenga.model.response.ResponseModelNoReturn;
import com.alrilia.watzzgoodapp.cahuenga.services.GOODRequestListener;
import com.alrilia.watzzgoodapp.cahuenga.services.GOODServerException;

public class ResetRequestListener extends GOODRequestListener<ResponseModelNoReturn, Object> {

    final EmailLoginActivity activity;

    public ResetRequestListener(final EmailLoginActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onError(GOODServerException exc) {

        AppUtils.showError(activity, ErrorCode.GENERIC_ERROR);
        EmailLoginActivity.getProgressDialog(activity).dismiss();
    }

    @Override
    public void onSuccess(Object response) {

        // showError also carries the success message, here with the DONE code.
        AppUtils.showError(activity, ErrorCode.DONE);
        EmailLoginActivity.getProgressDialog(activity).dismiss();
    }

}
