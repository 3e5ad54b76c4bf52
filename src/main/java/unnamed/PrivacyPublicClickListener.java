/*
 * Handles a tap on the public privacy icon. It highlights that icon, shows the me and friend icons
 * unfocused, and stores the public privacy code on the fragment's spot.
 */
package unnamed;

import android.view.View;

import com.alrilia.watzzgoodapp.cahuenga.model.WGPrivacy;

class PrivacyPublicClickListener implements View.OnClickListener {
    final ShareItUploadsFragment fragment;

    PrivacyPublicClickListener(ShareItUploadsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.privacyMeIcon.setImageDrawable(fragment.getResources().getDrawable(R.drawable.create_btn_me));
        fragment.privacyFriendIcon.setImageDrawable(fragment.getResources().getDrawable(R.drawable.create_btn_fd));
        fragment.privacyPublicIcon.setImageDrawable(fragment.getResources().getDrawable(R.drawable.create_btn_pb_focus));
        // attachPhotos later passes this privacy to Photo.createPhotos for each photo entry.
        fragment.spot.setPrivacy(WGPrivacy.toCode(WGPrivacy.PUBLIC));
    }
}
