/*
 * Shows the photos waiting in the app-wide upload queue as grid cells. The list is a snapshot from
 * getPendingUploads, taken at construction and again on every notifyDataSetChanged, so the grid
 * follows the queue only after that call. A checkable adapter shows every cell with its box
 * checked.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.alrilia.watzzgoodapp.cahuenga.model.misc.PhotoUpload;
import com.alrilia.watzzgoodapp.cahuenga.views.PhotoImageView;
import com.alrilia.watzzgoodapp.cahuenga.views.PhotoItemLayout;
import com.alrilia.watzzgoodapp.cahuenga.alriLiaApplication;

import java.util.List;

/**
 * Adapter that binds the pending photo uploads to grid items.
 */
public class PhotoGridAdapter extends BaseAdapter {

	private final Context context;
	private final LayoutInflater inflater;
	/**
	 * May be null, which getCount reports as zero items.
	 */
	private List<PhotoUpload> photos;
	private final PhotoUploadQueue uploadStore;
	
	private final boolean checkable;
	
	@Override
	public Object getItem(int position) {
		return getPhoto(position);
	}
	
	public PhotoGridAdapter(Context context, boolean checkable) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.checkable = checkable;
		this.uploadStore = alriLiaApplication.getApplication(context).getPhotoUploadQueue();
		this.photos = uploadStore.getPendingUploads();
	}
	
	@Override
	public int getCount() {
		if (photos != null)
			return photos.size();
		
		return 0;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public PhotoUpload getPhoto(int position) {
		// Throws when position is outside the snapshot; getCount keeps the grid from asking for
		// items that are not there.
		return photos.get(position);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View v = convertView;

		// TODO: update to ViewHolder pattern
		if (v == null) {
			v = inflater.inflate(R.layout.photo_item_layout_grid, parent, false);
		}

		PhotoItemLayout piv = (PhotoItemLayout)v;
		PhotoImageView imageView = piv.getImageView();

		PhotoUpload p = getPhoto(position);
		imageView.loadPhoto(p, true);
		// Animation is turned off before setChecked below, so binding a cell does not animate its
		// check.
		piv.setAnimateWhenChecked(false);
		piv.setPhotoSelection(p);
		piv.setShowCheckbox(checkable);
		
		// Cells are only ever set checked here, never unchecked; when checkable is false the box
		// is hidden instead.
		if (checkable) {
			piv.setChecked(true);
		}

		return v;
	}
	
	@Override
	public void notifyDataSetChanged() {
		// Refreshing the snapshot before the base call makes getCount and getView see the current
		// queue.
		photos = uploadStore.getPendingUploads();
		super.notifyDataSetChanged();
	}	
}
