/*
 * Opens the user's cover image in FullScreenPhotoViewerActivity as a one-photo list in simple
 * mode. Where the platform supports it, the viewer grows out of the tapped view.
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

class CoverPhotoClickListener implements View.OnClickListener
{
    @Override
    public void onClick(View v) {
        // The Photo is built only from the background link, so the viewer receives a single-item
        // list.
        Photo photo = new Photo();
        photo.setLink(fragment.user.getBackgroundLink());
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
    CoverPhotoClickListener(ProfileViewerFragment fragment) { this.fragment = fragment; }
}
