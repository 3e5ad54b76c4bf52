/*
 * Ends a gift send the same way on success and on error: it dismisses SendGiftFragment's progress
 * dialog and finishes the host activity, so the screen closes either way and no error is shown.
 */
package unnamed;

import com.alrilia.watzzgoodapp.cahuenga.model.response.ResponseModelNoReturn;
import com.alrilia.watzzgoodapp.cahuenga.services.GOODRequestListener;
import com.alrilia.watzzgoodapp.cahuenga.services.GOODServerException;

class SendGiftRequestListener extends GOODRequestListener<ResponseModelNoReturn, Object> {
    final SendGiftFragment owner;

    SendGiftRequestListener(SendGiftFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onRequestSuccess(ResponseModelNoReturn result) {
        owner.progressDialog.dismiss();
        owner.getSherlockActivity().finish();
    }

    @Override
    public void onError(GOODServerException e) {
        owner.progressDialog.dismiss();
        owner.getSherlockActivity().finish();
    }
}
