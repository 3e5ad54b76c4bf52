/*
 * Handles a tap on the second privacy icon. It redraws all three privacy icons through the
 * fragment's shared fields and stores the FRIEND privacy code in the fragment's spot.
 */
package unnamed;

import android.view.View;

import com.alrilia.watzzgoodapp.cahuenga.model.WGPrivacy;

class FriendPrivacyListener implements View.OnClickListener {

    final PlanItSpotFragment fragment;

    FriendPrivacyListener(PlanItSpotFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // This is the same icon set as the FRIEND case in populateViews, so a reloaded spot looks
        // the same as one just tapped.
        fragment.privacyIcon1.setImageDrawable(fragment.getResources()
                .getDrawable(R.drawable.ic_privacy_public_enabled));
        fragment.privacyIcon2.setImageDrawable(fragment.getResources()
                .getDrawable(R.drawable.ic_privacy_friend_enabled));
        fragment.privacyIcon3.setImageDrawable(fragment.getResources()
                .getDrawable(R.drawable.ic_user_selection_disabled));

        fragment.spot.setPrivacy(WGPrivacy.toCode(WGPrivacy.FRIEND));
    }
}
