/*
 * Caches a video row's thumbnail, title and action button views for getView.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

public class VideoViewHolder {

	final VideoListAdapter adapter;
	
	public VideoViewHolder(VideoListAdapter adapter) {
		this.adapter = adapter;
	}
	
	ImageView thumbnail;
	TextView title;
	ImageView actionButton;
}
