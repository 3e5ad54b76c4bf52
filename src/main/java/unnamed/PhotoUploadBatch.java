/*
 * Holds a list of PhotoUpload items, built either from a given list or from a single upload. It
 * gives direct access to the item when the list holds exactly one.
 */
package unnamed;

import com.alrilia.watzzgoodapp.cahuenga.model.misc.PhotoUpload;

import java.util.ArrayList;
import java.util.List;

public class PhotoUploadBatch {
	private final List<PhotoUpload> uploads;

	public PhotoUploadBatch(List<PhotoUpload> uploads) {
		// The caller's list is stored by reference, so the caller's later changes to it show up
		// here.
		this.uploads = uploads;
	}
	
	public PhotoUploadBatch(PhotoUpload upload) {
		uploads = new ArrayList<PhotoUpload> ();
		uploads.add(upload);
	}
	
	public PhotoUpload getUpload() {	
		// An empty list, or one with two or more items, throws here instead of returning.
		if (!isSingleChange()) {
			throw new IllegalStateException(
					"Can only call this when isSingleChange returns true");
		}
		return uploads.get(0);
	}
	
	public boolean isSingleChange() {	
		return uploads.size() == 1;
	}
	
}
