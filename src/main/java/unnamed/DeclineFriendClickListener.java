/*
 * Rejects the pending friend request shown on the profile, then hides the accept panel that
 * AcceptFriendClickListener also uses and shows a done message.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.alrilia.watzzgoodapp.cahuenga.services.GOODRequestListener;

class DeclineFriendClickListener implements View.OnClickListener
{
    @Override
    public void onClick(View v) {
        ServiceApi api = new ServiceApi(fragment.getSherlockActivity());
        // The diamond infers the listener's type arguments. Its reply is not handled here.
        api.rejectFriendRequest(fragment.getSpiceManager(), new GOODRequestListener<>(), fragment.user.getPendingFriendRequestId());

        fragment.acceptPanel.setVisibility(View.INVISIBLE);
        AppUtils.showError(fragment.getSherlockActivity(), ErrorCode.DONE, (ViewGroup)fragment.getView());
    }

    final ProfileViewerFragment fragment;
    DeclineFriendClickListener(ProfileViewerFragment fragment) { this.fragment = fragment; }
}
