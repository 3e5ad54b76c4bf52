/*
 * Handles a tap on the first privacy icon. It redraws all three privacy icons through the
 * fragment's shared fields and stores the MEONLY privacy code in the fragment's spot.
 */
package unnamed;

import android.view.View;

import com.alrilia.watzzgoodapp.cahuenga.model.WGPrivacy;

class MeOnlyPrivacyListener implements View.OnClickListener {

    final PlanItSpotFragment fragment;

    MeOnlyPrivacyListener(PlanItSpotFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The first icon switches to the me-enabled image, matching the MEONLY case in
        // populateViews. The two must be changed together.
        fragment.privacyIcon1.setImageDrawable(fragment.getResources()
                .getDrawable(R.drawable.ic_privacy_me_enabled));
        fragment.privacyIcon2.setImageDrawable(fragment.getResources()
                .getDrawable(R.drawable.ic_privacy_friend_disabled));
        fragment.privacyIcon3.setImageDrawable(fragment.getResources()
                .getDrawable(R.drawable.ic_user_selection_disabled));

        fragment.spot.setPrivacy(WGPrivacy.toCode(WGPrivacy.MEONLY));

    }
}
