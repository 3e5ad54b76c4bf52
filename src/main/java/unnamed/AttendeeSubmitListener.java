package unnamed;

import com.alrilia.watzzgoodapp.cahuenga.model.response.ResponseModelNoReturn;
import com.alrilia.watzzgoodapp.cahuenga.services.GOODRequestListener;
import com.alrilia.watzzgoodapp.cahuenga.services.GOODServerException;

/**
 * Success and error both close the screen, so a failed recommendation is not reported.
 */
class AttendeeSubmitListener extends GOODRequestListener<ResponseModelNoReturn, Object>
{

    @Override
    public void onRequestSuccess(ResponseModelNoReturn o) {
        fragment.progressDialog.dismiss();
        fragment.getSherlockActivity().finish();
    }

    @Override
    public void onError(GOODServerException error) {
        fragment.progressDialog.dismiss();
        fragment.getSherlockActivity().finish();
    }

    /*package*/AttendeeSubmitListener(AttendeeDetailsFragment fragment)
    {
        this.fragment = fragment;
    }

    final AttendeeDetailsFragment fragment;
}
