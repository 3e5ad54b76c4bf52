/*
 * Lets the user pick photos from a list. Every photo starts checked, and checkedStates holds one
 * Boolean per photo by position. PhotoCheckClickListener changes those entries, and callers read
 * them back through getCheckedStates. Rows are recycled through PhotoSelectViewHolder and rebound
 * from checkedStates on each getView, so a recycled checkbox shows the state of its current
 * position.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.alrilia.watzzgoodapp.cahuenga.model.Photo;
import com.alrilia.watzzgoodapp.cahuenga.views.CheckableImageView;

import java.util.ArrayList;

public class PhotoSelectAdapter extends BaseAdapter {

	final Context context;
	private final LayoutInflater inflater;
	private ArrayList<Photo> photos;
	ArrayList<Boolean> checkedStates;

	public PhotoSelectAdapter(final Context context,
			final ArrayList<Photo> photos) {
		this.context = context;
		inflater = LayoutInflater.from(this.context);
		this.photos = photos;
		checkedStates = new ArrayList<Boolean>();
		// photos must be non-null here, since size() is called on it. checkedStates is sized once,
		// so its indexes line up with the initial photo positions.
		for (int i = 0; i < this.photos.size(); i++) {
			checkedStates.add(true);
		}
	}

	@Override
	public int getCount() {
		return (photos != null ? photos.size() : 0);
	}

	@Override
	public Object getItem(final int position) {
		return getPhoto(position);
	}

	@Override
	public long getItemId(final int position) {
		return position;
	}

	public Photo getPhoto(final int position) {
		return photos.get(position);
	}

	@Override
	public View getView(final int position, View view, final ViewGroup parent) {
		PhotoSelectViewHolder photoViewHolder;
		if (view == null) {
			view = inflater.inflate(R.layout.list_row_photo_select, parent,
					false);

			photoViewHolder = new PhotoSelectViewHolder(this);
			photoViewHolder.imageView = (ImageView) view
					.findViewById(R.id.photo_select_preview);
			photoViewHolder.checkBox = (CheckableImageView) view
					.findViewById(R.id.photo_select_icon_view);

			view.setTag(photoViewHolder);
		} else {
			photoViewHolder = (PhotoSelectViewHolder) view.getTag();
		}

		final Photo photo = getPhoto(position);

		ImageLoader.loadThumbnail(context, photoViewHolder.imageView,
				photo.getThumbnailLink());
		photoViewHolder.checkBox.setChecked(checkedStates.get(position));
		// A new listener per bind captures this row's current position, so a recycled checkbox
		// toggles the right entry.
		photoViewHolder.checkBox.setOnClickListener(new PhotoCheckClickListener(this,photoViewHolder,position));

		return view;
	}

	public ArrayList<Boolean> getCheckedStates() {
		// Returns the field itself, so callers see toggles made after the call.
		return checkedStates;
	}
}
