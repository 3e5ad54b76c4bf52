/*
 * Receives item references from FacebookManager.getItems and forwards their ids to the server's
 * notifyFacebookFriends call. The start, message and failure callbacks do nothing, and the server
 * reply goes to a plain GOODRequestListener with no override, so the result is not acted on here.
 */
package unnamed;

import com.octo.android.robospice.SpiceManager;

import android.content.Context;

import com.alrilia.watzzgoodapp.cahuenga.model.response.ResponseModelNoReturn;
import com.alrilia.watzzgoodapp.cahuenga.services.GOODRequestListener;

import java.util.ArrayList;
import java.util.List;

class NotifyFacebookFriendsCallback extends ListCallback {

    private final Context context;
    private final SpiceManager spiceManager;

    NotifyFacebookFriendsCallback(Context context, SpiceManager spiceManager) {
        this.context = context;
        this.spiceManager = spiceManager;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onMessage(String message) {
    }

    @Override
    public void onItems(List<ItemReference> references) {
        // An empty list sends no request; otherwise the ids keep the order in which the references
        // arrived.
        if (references.size() > 0) {
            ArrayList<String> referenceIds = new ArrayList<String>();

            for (ItemReference reference : references) {
                referenceIds.add(reference.getId());
            }

            ServiceApi api = new ServiceApi(context);
            api.notifyFacebookFriends(spiceManager, new GOODRequestListener<ResponseModelNoReturn, Object>(), referenceIds);
        }
    }

    @Override
    public void onFailure(Throwable t) {
    }
}
