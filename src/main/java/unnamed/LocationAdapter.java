/*
 * Binds a list of locations to rows showing name, vicinity and a category image, reusing recycled
 * rows when offered. When the location has its own icon address, the image comes from it through
 * the image loader. Otherwise it is a built-in drawable chosen by the category index.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrilia.watzzgoodapp.cahuenga.model.Location;
import com.alrilia.watzzgoodapp.cahuenga.model.WGCategory;

import java.util.ArrayList;

public class LocationAdapter extends BaseAdapter {

	private ArrayList<Location> locations;
	private final LayoutInflater inflater;
	private final Context context;

	public LocationAdapter(Context context, ArrayList<Location> data) {
		super();
		inflater = LayoutInflater.from(context);
		locations = data;
		this.context = context;
	}

	@Override
	public int getCount() {
		return locations.size();
	}

	@Override
	public Object getItem(int position) {
		return getLocation(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public Location getLocation(int index) {
		return locations.get(index);
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Only a null convertView is inflated. Child views are found by id on every bind, since no
		// holder is kept.
		if (convertView == null)
			convertView = inflater.inflate(R.layout.list_item_location, parent, false);

		TextView name = (TextView) convertView.findViewById(R.id.title);
		TextView vicinity = (TextView) convertView.findViewById(R.id.vicinity);
		ImageView image = (ImageView) convertView.findViewById(R.id.category_icon);

		Location item = locations.get(position);
		name.setText(item.getName());
		vicinity.setText(item.getVicinity());

		int resId = 0;
		// For a null or empty icon string, the category index is mapped to the enum and a drawable
		// is picked. A category matching none of the cases leaves resId at 0.
		if(item.getIcon() == null || item.getIcon().isEmpty()){
			switch(WGCategory.fromIndex(item.getCategory())){
			case CATEGORY_ENJOYMENT:
				resId = R.drawable.icon_enjoy;
				break;
			case CATEGORY_SHOPPING:
				resId = R.drawable.icon_buy;
				break;
			case CATEGORY_ATTRACTION:
				resId = R.drawable.icon_experience;
				break;
			case CATEGORY_DINING:
				resId = R.drawable.icon_eat;
				break;
			default:
				break;
			}
		}else{
			ImageLoader.loadImage(context, image, item.getIcon());
		}
		
		// resId stays 0 when the remote icon path was taken or no category matched, so
		// setImageResource is skipped.
		if(resId > 0)
			image.setImageResource(resId);
		
		return convertView;
	}
}
