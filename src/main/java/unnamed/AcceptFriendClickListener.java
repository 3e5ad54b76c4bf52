/*
 * Accepts the pending friend request of the profile being viewed, then hides the accept panel and
 * shows a done message inside the fragment's own view.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.alrilia.watzzgoodapp.cahuenga.model.response.ResponseModelNoReturn;
import com.alrilia.watzzgoodapp.cahuenga.services.GOODRequestListener;

class AcceptFriendClickListener implements View.OnClickListener
{
    @Override
    public void onClick(View v) {
        ServiceApi api = new ServiceApi(fragment.getSherlockActivity());
        // The request uses the pending request id. This class does not act on the reply, so the
        // panel is hidden right after the call is made.
        api.acceptFriendRequest(fragment.getSpiceManager(), new GOODRequestListener<ResponseModelNoReturn, Object>(), fragment.user.getPendingFriendRequestId());

        fragment.acceptPanel.setVisibility(View.INVISIBLE);
        AppUtils.showError(fragment.getSherlockActivity(), ErrorCode.DONE, (ViewGroup)fragment.getView());
    }

    final ProfileViewerFragment fragment;
    AcceptFriendClickListener(ProfileViewerFragment fragment) { this.fragment = fragment; }
}
