/*
 * Receives the gift group list for SendGiftFragment, refills the fragment's giftGroups with the
 * results and notifies templateAdapter. An error leaves the default group from setupTemplates in
 * place.
 */
package unnamed;

import com.alrilia.watzzgoodapp.cahuenga.model.GiftGroup;
import com.alrilia.watzzgoodapp.cahuenga.model.response.ResponseModelGiftGroupList;
import com.alrilia.watzzgoodapp.cahuenga.services.GOODRequestListener;
import com.alrilia.watzzgoodapp.cahuenga.services.GOODServerException;

import java.util.Collection;

class GiftGroupListRequestListener extends GOODRequestListener<ResponseModelGiftGroupList, Collection<GiftGroup>> {
    final SendGiftFragment owner;

    GiftGroupListRequestListener(SendGiftFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onRequestSuccess(ResponseModelGiftGroupList result) {
        // The list is changed in place rather than replaced, so the field keeps the same object
        // that setupTemplates passed to templateAdapter.
        owner.giftGroups.clear();
        owner.giftGroups.addAll(result.getResults());
        owner.templateAdapter.notifyDataSetChanged();
    }

    @Override
    public void onError(GOODServerException e) {
    }
}
