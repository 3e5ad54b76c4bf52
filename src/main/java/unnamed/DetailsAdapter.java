/*
 * Feeds a list view with one header row and a list of action rows. Position 0 shows the logged-in
 * profile's name and picture, read from the stored login session. Every later position shows the
 * title and icon of the matching entry in the details list. Two view types keep recycled rows from
 * crossing between the two layouts, so getView can reuse a passed view without checking which
 * layout it has.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrilia.watzzgoodapp.cahuenga.model.misc.FragmentDetails;

import java.util.ArrayList;

public class DetailsAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<FragmentDetails> details;

	public DetailsAdapter(Context context, ArrayList<FragmentDetails> details) {
		super();
		this.context = context;
		this.details = details;
	}

	@Override
	public int getCount() {
		return details.size();
	}

	@Override
	public Object getItem(int position) {
		return details.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		// Position 0 is type 0 (profile header) and every other position is type 1.
		// getViewTypeCount must stay at 2 to cover both values.
		return (position == 0) ? 0 : 1;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		TextView title, icon;
		ImageView itemImage;
		int type = getItemViewType(position);

		TextView name, username;
		LoginSession session;

		// Inflation happens only when no recycled view is offered. The list recycles per view
		// type, so a view passed in already has the layout for this position's type.
		if (view == null) {
			switch(type){
			case 0:
				view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.list_item_user, parent, false);
				break;
			case 1:
				view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.list_item_action, parent, false);
				break;
			}
		} 


		switch(type){
		case 0:
			// The header row ignores the details entry at position 0. It reads the profile from
			// the session, which is loaded again on every bind.
			session = LoginSession.loadSession(context);
			name = (TextView) view.findViewById(R.id.name);
			username = (TextView) view.findViewById(R.id.username);
			itemImage = (ImageView) view.findViewById(R.id.image);

			name.setText(session.getProfile().getName());
			username.setText(session.getProfile().getName());
			ImageLoader.loadImage(context, itemImage, session.getProfile().getPicture(), session.getProfile().getGender());
			
			break;
		case 1:
			title = (TextView) view.findViewById(R.id.title);
			icon = (TextView) view.findViewById(R.id.icon);

			title.setText(details.get(position).getTitle());
			
			// A positive icon value is used as a drawable resource placed left of the title, and
			// the font-icon text view is hidden. Zero or a negative value falls back to the
			// entry's font glyph string, colour and typeface.
			if(details.get(position).getIcon() > 0){
				title.setCompoundDrawablesWithIntrinsicBounds(details.get(position).getIcon(), 0, 0, 0);
				icon.setVisibility(View.GONE);				
			}else{
				// A recycled row that had a drawable loses it and shows the icon again.
				title.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
				icon.setVisibility(View.VISIBLE);
				icon.setText(context.getResources().getString(details.get(position).getIconFont()));
				icon.setTextColor(context.getResources().getColor(details.get(position).getIconColor()));
				icon.setTypeface(details.get(position).getTypeface());
			}
			
			break;
		}

		return view;
	}


}
