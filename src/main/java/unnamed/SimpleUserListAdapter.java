/*
 * Shows users as rows of thumbnail and name, with no click or selection handling. A new row is
 * inflated once and its child views are cached in a SimpleUserViewHolder stored as the view's tag;
 * recycled rows take their views back from that tag.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrilia.watzzgoodapp.cahuenga.model.User;

import java.util.ArrayList;

/**
 * User adapter where there is no selection behavior
 */
public class SimpleUserListAdapter extends BaseAdapter {

	// <DEPENDENCIES>
	private final Context context;
	// </DEPENDENCIES>
	
	// <ADAPTER DATA>
	private ArrayList<User> users;
	// </ADAPTER DATA>	
	
	public SimpleUserListAdapter(Context context, ArrayList<User> users) {
		// The caller's list is kept by reference, so changes the caller makes to it appear after
		// notifyDataSetChanged.
		this.users = users;
		this.context = context;
	}

	@Override
	public int getCount() {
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

		SimpleUserViewHolder holder;
		
		if (v == null) {

			LayoutInflater inflater =
					(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			v = inflater.inflate(R.layout.user_listitem_simple, parent, false);

			holder = new SimpleUserViewHolder(this);			
			holder.avatar = (ImageView)v.findViewById(R.id.userThumbnail);			
			holder.name = (TextView)v.findViewById(R.id.userNameCol);			

			v.setTag(holder);			

		} else {

			// The tag is a SimpleUserViewHolder because this adapter sets one on every row it
			// inflates.
			holder = (SimpleUserViewHolder)v.getTag();
		}

		User user = users.get(position);

		// The gender is passed along with the thumbnail link.
		ImageLoader.loadImage(context, holder.avatar, user.getPictureThumbnailLink(), user.getGender());		

		holder.name.setText(user.getName());
		
		return v;
	}
}
