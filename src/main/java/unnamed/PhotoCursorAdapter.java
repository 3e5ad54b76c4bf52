/*
 * Binds each row of a MediaStore image cursor to a photo_item_layout_list item. The row is read
 * into a PhotoUpload and drawn into the item's image view, and the item is checked when the
 * app-wide upload queue holds that photo as pending.
 */
package unnamed;

import android.support.v4.widget.ResourceCursorAdapter;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.widget.Checkable;

import com.alrilia.watzzgoodapp.cahuenga.model.misc.PhotoUpload;
import com.alrilia.watzzgoodapp.cahuenga.views.PhotoImageView;
import com.alrilia.watzzgoodapp.cahuenga.views.PhotoItemLayout;
import com.alrilia.watzzgoodapp.cahuenga.alriLiaApplication;

/**
 * Adapter that binds the PhotoUpload object from a cursor to the {@link PhotoItemLayout}
 */
public class PhotoCursorAdapter extends ResourceCursorAdapter {
	
	private final PhotoUploadQueue queue;
	
	public PhotoCursorAdapter(Context context, Cursor c) {
		super(context, R.layout.photo_item_layout_list, c, 0);
		// Read once here; bindView skips the checked state when this is null.
		queue = alriLiaApplication.getApplication(context).getPhotoUploadQueue();
	}	

	@Override
	public void bindView(View v, Context context, Cursor cursor) {
		
		// This cast, and the Checkable cast below, need the layout's root view to be a
		// PhotoItemLayout that implements Checkable.
		PhotoItemLayout piv = (PhotoItemLayout)v;
		
		PhotoImageView imageView = piv.getImageView();	
		
		PhotoUpload p = MediaStoreHelper.readPhotoUpload(
				MediaStoreHelper.imagesUri, cursor);
		
		// When readPhotoUpload returns null the view is left as it was.
		if (p != null) {
			imageView.setFadeInDrawables(false);
			imageView.loadPhoto(p, false);
			piv.setPhotoSelection(p);		
			
			if (queue != null) {
				((Checkable)v).setChecked(queue.isPending(p));
			}
		}
	}
}
