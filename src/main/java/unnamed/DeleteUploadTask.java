/*
 * Deletes one photo upload row on the executor that UploadRepository.deleteUpload submits it to;
 * an SQLException is printed and the upload stays stored.
 */
package unnamed;

import com.alrilia.watzzgoodapp.cahuenga.model.misc.PhotoUpload;

import java.sql.SQLException;

class DeleteUploadTask extends BackgroundTask {
	final UploadRepository repository;
	private final PhotoUpload upload;

	DeleteUploadTask(UploadRepository repo, PhotoUpload upload) {
		repository = repo;
		this.upload = upload;
	}

	@Override
	public void runTask() {
		AppDatabaseHelper db = repository.getDataHelper();
		try {
			db.getPhotoUploadDao().delete(upload);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

}
