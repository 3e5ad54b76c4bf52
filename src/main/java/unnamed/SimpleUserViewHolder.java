/*
 * Caches a simple user row's avatar and name views for getView to reuse.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

class SimpleUserViewHolder {
	
	ImageView avatar;
	TextView name;
	final SimpleUserListAdapter adapter;
	
	SimpleUserViewHolder(SimpleUserListAdapter adapter) {
		this.adapter = adapter;
	}
}
