/*
 * Inserts or updates one upload row, keyed by its id, on the executor that
 * UploadRepository.saveUpload submits it to; an SQLException is dropped.
 */
package unnamed;

import com.alrilia.watzzgoodapp.cahuenga.model.misc.PhotoUpload;

import java.sql.SQLException;

class SaveUploadTask extends BackgroundTask {
	final UploadRepository repository;
	private final PhotoUpload upload;

	SaveUploadTask(UploadRepository repo, PhotoUpload upload) {
		repository = repo;
		this.upload = upload;
	}

	@Override
	public void runTask() {
		AppDatabaseHelper db = repository.getDataHelper();
		try {
			db.getPhotoUploadDao().createOrUpdate(upload);
		} catch (SQLException e) {

		}
	}

}
