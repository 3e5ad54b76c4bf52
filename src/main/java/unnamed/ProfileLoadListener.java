/*
 * Receives profile fetches for ProfileViewerFragment. It stores the returned user on the fragment
 * and rebinds the header, and ignores errors and empty results.
 */
package unnamed;

import com.alrilia.watzzgoodapp.cahuenga.model.User;
import com.alrilia.watzzgoodapp.cahuenga.services.GOODRequestListener;
import com.alrilia.watzzgoodapp.cahuenga.services.GOODServerException;

class ProfileLoadListener extends GOODRequestListener
{
    @Override
    public void onResults(Object result) {
        // The raw base type passes the result as an Object, which is cast to User here.
        applyUser((User)result);
    }

    public void applyUser(User user)
    {
        // Only the first profile load triggers a full refresh
        boolean load = fragment.user == null;
        fragment.user = user;
        fragment.bindProfile();
        // onRefreshStarted calls loadProfile again. By then user is already set, so the second
        // reply only rebinds and does not start another refresh.
        if (load)
        {
            fragment.onRefreshStarted(null);
        }
    }

    @Override
    public void onError(GOODServerException error) {

    }

    @Override
    public void onNoRecord() {

    }

    /*package*/ProfileLoadListener(ProfileViewerFragment fragment)
    {
        this.fragment = fragment;
    }

    final ProfileViewerFragment fragment;
}
