/*
 * Caches the four views of one comment row so CommentListAdapter.getView looks them up once per
 * inflated view.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

class CommentViewHolder {
	
	final CommentListAdapter adapter;
	TextView nameView;
	TextView bodyView;
	TextView dateView;
	ImageView avatarView;
	
	CommentViewHolder(final CommentListAdapter adapter){
		this.adapter=adapter;
	}
	
	

}
