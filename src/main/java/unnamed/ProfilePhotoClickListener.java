/*
 * Opens the user's full-size profile picture in FullScreenPhotoViewerActivity as a one-photo list
 * in simple mode. bindProfile attaches this listener only when the picture link is non-empty.
 */
package unnamed;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.view.View;

import com.alrilia.watzzgoodapp.cahuenga.activities.FullScreenPhotoViewerActivity;
import com.alrilia.watzzgoodapp.cahuenga.model.Photo;

import java.util.ArrayList;

class ProfilePhotoClickListener implements View.OnClickListener
{
    @Override
    public void onClick(View v) {
        Photo photo = new Photo();
        // The viewer gets the full picture link, while the avatar itself shows the thumbnail link.
        photo.setLink(fragment.user.getPictureLink());
        ArrayList<Photo> pList = new ArrayList<Photo>();
        pList.add(photo);

        Intent i = new Intent(v.getContext(), FullScreenPhotoViewerActivity.class);
        i.putExtra("extra_photos", pList);
        i.putExtra("extra_mode", DisplayMode.SIMPLE);

        Bundle options = null;
        // On Jelly Bean and newer, the scale-up animation starts from the clicked view's bounds,
        // 0,0 to its width and height. Older versions get no options.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            options = ActivityOptionsCompat.makeScaleUpAnimation(v, 0, 0, v.getWidth(), v.getHeight()).toBundle();
        }
        // With options, the launch goes through ActivityCompat on the fragment's activity. Without
        // them, the view's context starts the viewer plainly.
        if (options != null) ActivityCompat.startActivity(fragment.getSherlockActivity(), i, options);
        else v.getContext().startActivity(i);
    }

    final ProfileViewerFragment fragment;
    ProfilePhotoClickListener(ProfileViewerFragment fragment) { this.fragment = fragment; }
}
