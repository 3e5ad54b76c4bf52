/*
 * Toggles Facebook sharing by passing the opposite of the fragment's flag to updateFacebookShare,
 * which redraws the icon and may start a login.
 */
package unnamed;

import android.view.View;

class ShareToggleListener implements View.OnClickListener {

    final PlanItSpotFragment fragment;

    ShareToggleListener(PlanItSpotFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.updateFacebookShare(!fragment.facebookShare);

    }
}
