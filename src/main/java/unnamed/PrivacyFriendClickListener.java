/*
 * Handles a tap on the friend privacy icon. It highlights that icon, shows the me and public icons
 * unfocused, and stores the friend privacy code on the fragment's spot.
 */
package unnamed;

import android.view.View;

import com.alrilia.watzzgoodapp.cahuenga.model.WGPrivacy;

class PrivacyFriendClickListener implements View.OnClickListener {
    final ShareItUploadsFragment fragment;

    PrivacyFriendClickListener(ShareItUploadsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.privacyMeIcon.setImageDrawable(fragment.getResources().getDrawable(R.drawable.create_btn_me));
        fragment.privacyFriendIcon.setImageDrawable(fragment.getResources().getDrawable(R.drawable.create_btn_fd_focus));
        fragment.privacyPublicIcon.setImageDrawable(fragment.getResources().getDrawable(R.drawable.create_btn_pb));
        // attachPhotos later passes this privacy to Photo.createPhotos for each photo entry.
        fragment.spot.setPrivacy(WGPrivacy.toCode(WGPrivacy.FRIEND));
    }
}
