/*
 * Opens the full-screen audio viewer for one song, passing it as extra_song. From Jelly Bean on,
 * the activity opens with a scale-up animation from the row view; on older versions it opens with
 * default options.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.view.View;

import com.alrilia.watzzgoodapp.cahuenga.activities.FullScreenAudioViewerActivity;
import com.alrilia.watzzgoodapp.cahuenga.model.Song;

class SongClickListener implements View.OnClickListener {

	final SongListAdapter adapter;
	private final Song song;
	private final View view;
	
	SongClickListener(SongListAdapter adapter, Song song, View view) {
		this.adapter = adapter;
		this.song = song;
		this.view = view;
	}
	
	@Override
	public void onClick(View v) {
		
		Intent i = new Intent(v.getContext(), FullScreenAudioViewerActivity.class);
		i.putExtra("extra_song", song);
		
		Bundle bundle = null;
		
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			// The animation grows from the row's whole bounds: origin 0,0, size width by height.
			ActivityOptionsCompat options = ActivityOptionsCompat.makeScaleUpAnimation(view, 0, 0, view.getWidth(), view.getHeight());
			bundle = options.toBundle();
		}
	
		if (bundle != null) {
			// The adapter's context must be an Activity here, or the cast throws.
			ActivityCompat.startActivity((Activity)adapter.context, i, bundle);
		} else {
			// Default options
			v.getContext().startActivity(i);
		}
		
	}

}
