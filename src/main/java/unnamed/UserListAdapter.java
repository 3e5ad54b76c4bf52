/*
 * Lists users as rows of avatar and name and supports filtering by name through UserFilter. In
 * SIMPLE mode the check icon is hidden and tapping the avatar opens the profile; in other modes
 * the icon is shown. users is the list on display and allUsers the full list: UserFilter fills
 * allUsers on its first run, replaces users with its results, and guards those swaps with lock.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrilia.watzzgoodapp.cahuenga.model.User;
import com.alrilia.watzzgoodapp.cahuenga.views.CheckableImageView;

import java.util.ArrayList;

public class UserListAdapter extends BaseAdapter implements Filterable {

	// <DEPENDENCIES>
	private final Context context;
	/**
	 * Created on first getFilter call and reused afterwards, so every caller gets the same filter.
	 */
	private UserFilter filter;
	
	// Used in the filter
	ArrayList<User> users;
	/**
	 * Null until the first filter run; after that it holds the full list that every search runs
	 * against.
	 */
	ArrayList<User> allUsers;
	/**
	 * Shared with UserFilter to guard its swaps of users and allUsers.
	 */
	final Object lock = new Object();
	
	// </DEPENDENCIES>
	
	// <MODE> By default, the mode is "Simple", where it just shows the list
	// of users without checkbox
	private UserListMode mode = UserListMode.SIMPLE;
	
	public UserListAdapter(Context context, ArrayList<User> users, UserListMode mode) {
		this.users = users;
		this.context = context;
		this.mode = mode;
	}

	@Override
	public int getCount() {
		// Counts the displayed list, so after a search only the matches count.
		return users.size();
	}

	@Override
	public Object getItem(int position) {
		return users.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View v = convertView;

		UserViewHolder holder;
		
		if (v == null) {

			LayoutInflater inflater =
					(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			v = inflater.inflate(R.layout.user_listitem, parent, false);

			holder = new UserViewHolder(this);			
			holder.avatar = (ImageView)v.findViewById(R.id.userThumbnail);			
			holder.name = (TextView)v.findViewById(R.id.userNameCol);			
			holder.checkbox = (CheckableImageView)v.findViewById(R.id.tag_icon);

			v.setTag(holder);			

		} else {

			holder = (UserViewHolder)v.getTag();
		}

		User user = users.get(position);

		ImageLoader.loadImage(context, holder.avatar, user.getPictureThumbnailLink(), user.getGender());		

		holder.name.setText(user.getName());
		
		// The mode is set once in the constructor and applies to every row.
		if (mode == UserListMode.SIMPLE) {
			holder.checkbox.setVisibility(View.INVISIBLE);
			holder.avatar.setOnClickListener(new UserClickListener(this, user));
		} else {
			holder.checkbox.setVisibility(View.VISIBLE);
		}
		
		return v;
	}

	@Override
	public Filter getFilter() {
		if (filter == null) {
			filter = new UserFilter(this);
		}
		
		return filter;
	}
}
