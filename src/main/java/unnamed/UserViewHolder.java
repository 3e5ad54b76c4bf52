/*
 * Caches a user row's avatar, name and check icon views so getView can rebind recycled rows.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import com.alrilia.watzzgoodapp.cahuenga.views.CheckableImageView;

/**
 * Holder pattern for user listitem rows
 *
 */
class UserViewHolder {
	
	ImageView avatar;
	TextView name;
	CheckableImageView checkbox;
	final UserListAdapter adapter;
	
	UserViewHolder(UserListAdapter adapter) {
		this.adapter = adapter;
	}
}
