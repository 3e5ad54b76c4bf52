/*
 * Waits for the link share started in handleCreatedSpots. A result, a message or an error each
 * continue with finishUpload, so a failed share still completes the upload; cancel does nothing.
 */
package unnamed;

import com.alrilia.watzzgoodapp.cahuenga.model.Spot;

import java.util.Collection;

class SpotsUploadCallback extends AsyncCallback {
    final ShareItUploadsFragment fragment;
    final Collection<Spot> spots;

    public SpotsUploadCallback(ShareItUploadsFragment fragment, Collection spots) {
        this.fragment = fragment;
        this.spots = spots;
    }

    @Override
    public void onResult(Object result) {
        onLinkShared((String) result);
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onMessage(String error) {
        fragment.finishUpload(spots);
    }

    @Override
    public void onError(Throwable error) {
        fragment.finishUpload(spots);
    }

    public void onLinkShared(String linkId) {
        fragment.finishUpload(spots);
    }
}
