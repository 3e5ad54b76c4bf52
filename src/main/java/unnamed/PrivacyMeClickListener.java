/*
 * Handles a tap on the me privacy icon. It highlights that icon, shows the friend and public icons
 * unfocused, and stores the MEONLY privacy code on the fragment's spot.
 */
package unnamed;

import android.view.View;

import com.alrilia.watzzgoodapp.cahuenga.model.WGPrivacy;

class PrivacyMeClickListener implements View.OnClickListener {
    final ShareItUploadsFragment fragment;

    PrivacyMeClickListener(ShareItUploadsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.privacyMeIcon.setImageDrawable(fragment.getResources().getDrawable(R.drawable.create_btn_me_focus));
        fragment.privacyFriendIcon.setImageDrawable(fragment.getResources().getDrawable(R.drawable.create_btn_fd));
        fragment.privacyPublicIcon.setImageDrawable(fragment.getResources().getDrawable(R.drawable.create_btn_pb));
        // attachPhotos later passes this privacy to Photo.createPhotos for each photo entry.
        fragment.spot.setPrivacy(WGPrivacy.toCode(WGPrivacy.MEONLY));
    }
}
