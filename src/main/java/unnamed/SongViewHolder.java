/*
 * Caches a song row's thumbnail, title and action button views for getView.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

public class SongViewHolder {

	final SongListAdapter adapter;
	
	public SongViewHolder(SongListAdapter adapter) {
		this.adapter = adapter;
	}
	
	ImageView thumbnail;
	TextView title;
	ImageView actionButton;
}
