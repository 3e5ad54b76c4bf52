/*
 * Receives the reply to AttendeeDetailsFragment.submit. The fragment's progress dialog is
 * dismissed first on both the success path and the error path.
 */
package unnamed;

import com.alrilia.watzzgoodapp.cahuenga.model.response.ResponseModelNoReturn;
import com.alrilia.watzzgoodapp.cahuenga.services.GOODRequestListener;
import com.alrilia.watzzgoodapp.cahuenga.services.GOODServerException;

/**
 * Success closes the screen; a failed recommendation is reported and the screen stays open.
 */
class AttendeeSubmitListener extends GOODRequestListener<ResponseModelNoReturn, Object>
{

    @Override
    public void onSuccess(Object o) {
        fragment.progressDialog.dismiss();
        // finish closes the whole host activity, not just this fragment.
        fragment.getSherlockActivity().finish();
    }

    @Override
    public void onError(GOODServerException error) {
        fragment.progressDialog.dismiss();
        // The error is shown at activity level, with no target view group.
        AppUtils.showError(fragment.getSherlockActivity(), ErrorCode.GENERIC_ERROR);
    }

    /*package*/AttendeeSubmitListener(AttendeeDetailsFragment fragment)
    {
        this.fragment = fragment;
    }

    final AttendeeDetailsFragment fragment;
}
