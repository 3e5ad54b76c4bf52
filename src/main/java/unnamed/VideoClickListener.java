/*
 * Opens the full-screen video viewer for the tapped video page, passing that video. The viewer is
 * started for a result with request code 99.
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

import com.alrilia.watzzgoodapp.cahuenga.activities.FullScreenVideoViewerActivity;

class VideoClickListener implements View.OnClickListener{

	private final int position;
	private final ViewGroup container;
	final MediaPagerAdapter adapter;

	VideoClickListener(MediaPagerAdapter adapter, final int position, final ViewGroup container) {
		this.adapter = adapter;
		this.position = position;
		this.container = container;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(v.getContext(), FullScreenVideoViewerActivity.class);
		// The page position is used as the video index directly, since video pages come first.
		intent.putExtra("extra_video", adapter.videos.get(position));

		Bundle opts = null;
		// From Jelly Bean on, the viewer scales up from the container's bounds and starts from the
		// adapter's context. Earlier versions start it from the clicked view's context. Both paths
		// require an Activity.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			ActivityOptionsCompat options = ActivityOptionsCompat.makeScaleUpAnimation(container, 0, 0, container.getWidth(), container.getHeight());
			opts = options.toBundle();
		}

		if (opts != null) {
			ActivityCompat.startActivityForResult((Activity) adapter.context, intent, 99, opts);
		} else {
			((Activity) v.getContext()).startActivityForResult(intent, 99);
		}
	}

}
