/*
 * Opens the full-screen photo viewer for the tapped pager page. It passes the adapter's whole
 * photo list, the photo index and full display mode.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.view.View;
import android.view.ViewGroup;

import com.alrilia.watzzgoodapp.cahuenga.activities.FullScreenPhotoViewerActivity;

class PhotoClickListener implements View.OnClickListener{

	private final int position;
	private final ViewGroup container;
	final MediaPagerAdapter adapter;

	PhotoClickListener(MediaPagerAdapter adapter, final int position, final ViewGroup container) {
		this.adapter = adapter;
		this.position = position;
		this.container = container;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(v.getContext(), FullScreenPhotoViewerActivity.class);
		// The page position counts the leading video pages, so videoCount is subtracted; with 2
		// videos, page 3 opens photo 1.
		intent.putExtra("extra_position", position - adapter.videoCount);
		intent.putExtra("extra_photos", adapter.photos);
		intent.putExtra("extra_mode", DisplayMode.FULL);

		Bundle opts = null;
		// On Jelly Bean and later, the viewer scales up from the pager container's bounds. Older
		// versions start it without that animation.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			ActivityOptionsCompat options = ActivityOptionsCompat.makeScaleUpAnimation(container, 0, 0, container.getWidth(), container.getHeight());
			opts = options.toBundle();
		}

		if (opts != null) {
			// The cast requires the adapter's context to be an Activity.
			ActivityCompat.startActivity((Activity) adapter.context, intent, opts);
		} else {
			v.getContext().startActivity(intent);
		}
	}

}
