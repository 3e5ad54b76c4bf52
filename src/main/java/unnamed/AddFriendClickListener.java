/*
 * Sends a friend request to the profile's user, then hides the add-friend panel and shows a done
 * message inside the fragment's view.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.alrilia.watzzgoodapp.cahuenga.model.response.ResponseModelNoReturn;
import com.alrilia.watzzgoodapp.cahuenga.services.GOODRequestListener;

class AddFriendClickListener implements View.OnClickListener
{
    @Override
    public void onClick(View v) {
        ServiceApi api = new ServiceApi(fragment.getSherlockActivity());
        // This call targets the user id, while accept and decline use the pending request id. The
        // reply is left to the plain GOODRequestListener.
        api.sendFriendRequest(fragment.getSpiceManager(), new GOODRequestListener<ResponseModelNoReturn, Object>(), fragment.user.getUserId());

        fragment.addFriendPanel.setVisibility(View.INVISIBLE);
        AppUtils.showError(fragment.getSherlockActivity(), ErrorCode.DONE, (ViewGroup)fragment.getView());
    }

    final ProfileViewerFragment fragment;
    AddFriendClickListener(ProfileViewerFragment fragment) { this.fragment = fragment; }
}
