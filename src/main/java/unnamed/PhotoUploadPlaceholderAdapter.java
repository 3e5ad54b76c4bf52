/*
 * Adapter with exactly one row, an inflated upload layout, that carries no data. getPhotoUpload,
 * and so getItem, return null for any position.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.alrilia.watzzgoodapp.cahuenga.model.misc.PhotoUpload;

public class PhotoUploadPlaceholderAdapter extends BaseAdapter {

	private final LayoutInflater inflater;

	public PhotoUploadPlaceholderAdapter(final Context context) {
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return 1;
	}

	@Override
	public Object getItem(final int position) {
		return getPhotoUpload(position);
	}

	@Override
	public long getItemId(final int position) {
		return position;
	}

	public PhotoUpload getPhotoUpload(final int position) {
		return null;
	}

	@Override
	public View getView(final int position, View view, final ViewGroup parent) {
		if (view == null) {
			// A recycled view is returned as it is, since the row has nothing to bind.
			view = inflater
					.inflate(R.layout.list_row_upload, parent, false);
		}

		return view;
	}
}
