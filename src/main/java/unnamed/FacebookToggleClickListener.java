/*
 * Flips the fragment's facebookShare flag on each tap by passing its negation to setFacebookShare,
 * which also swaps the icon.
 */
package unnamed;

import android.view.View;

class FacebookToggleClickListener implements View.OnClickListener {
    final ShareItUploadsFragment fragment;

    FacebookToggleClickListener(ShareItUploadsFragment fragment ) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.setFacebookShare(!fragment.facebookShare);
    }
}
