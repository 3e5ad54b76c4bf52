/*
 * Callback for the Facebook link share that handleSavedSpots starts after a save. A result, a
 * message or an error each open the spot viewer for the saved spot, which also dismisses the
 * progress dialog and finishes the activity. A cancel does nothing.
 */
package unnamed;

import com.alrilia.watzzgoodapp.cahuenga.model.Spot;

class FacebookPostListener extends AsyncCallback {

    final PlanItSpotFragment fragment;

    private Spot spot;

    @Override
    public void onResult(Object result) {
        // The result is cast to String as a post id before it is handed to openSpot.
        String postId = (String) result;
        openSpot(postId);

    }

    public FacebookPostListener(PlanItSpotFragment fragment, Spot spot) {
        this.fragment = fragment;
        this.spot = spot;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onMessage(String res) {
        fragment.openSpotViewer(spot);
    }

    @Override
    public void onError(Throwable error) {
        fragment.openSpotViewer(spot);

    }

    public void openSpot(String postId) {
        fragment.openSpotViewer(spot);
    }
}
