/*
 * Opens SendGiftActivity for the profile's user. It passes the user object as the extra_user extra
 * and starts the activity from the fragment rather than from its activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.alrilia.watzzgoodapp.cahuenga.activities.SendGiftActivity;

class SendGiftClickListener implements View.OnClickListener
{
    final ProfileViewerFragment fragment;
    SendGiftClickListener(ProfileViewerFragment fragment) { this.fragment = fragment; }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(fragment.getSherlockActivity(), SendGiftActivity.class);
        i.putExtra("extra_user", fragment.user);
        fragment.startActivity(i);
    }
}
