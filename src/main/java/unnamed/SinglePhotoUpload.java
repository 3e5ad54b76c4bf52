/*
 * Holds exactly one PhotoUpload in a private list filled by the constructor, and returns it
 * through getUpload.
 */
package unnamed;

import com.alrilia.watzzgoodapp.cahuenga.model.misc.PhotoUpload;

import java.util.ArrayList;
import java.util.List;

public class SinglePhotoUpload {
	private final List<PhotoUpload> uploads = new ArrayList<PhotoUpload> ();
	
	public SinglePhotoUpload(PhotoUpload upload) {
		uploads.add(upload);
	}
	
	public PhotoUpload getUpload() {	
		// Only the constructor adds to the private list, so its size stays one and this check
		// passes.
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
