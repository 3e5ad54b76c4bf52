/*
 * Holds one PhotoUpload, fixed at construction, and returns it unchanged.
 */
package unnamed;

import com.alrilia.watzzgoodapp.cahuenga.model.misc.PhotoUpload;

public class PhotoUploadHolder {
	private final PhotoUpload photo;
	
	public PhotoUploadHolder(PhotoUpload photo) {
		this.photo = photo;
	}

	public PhotoUpload getPhoto() {
		return photo;
	}
	
	
}
