/*
 * Saves a copied list of uploads on the executor that UploadRepository.saveUploads submits it to,
 * with the DAO work done by BatchSaveCallable.
 */
package unnamed;

import com.j256.ormlite.dao.Dao;
import com.alrilia.watzzgoodapp.cahuenga.model.misc.PhotoUpload;

import java.util.ArrayList;

class SaveUploadsTask extends BackgroundTask {
	final UploadRepository repository;
	private final ArrayList uploads;
	private final boolean force;

	SaveUploadsTask(UploadRepository repo, ArrayList uploads,
			boolean saveWhetherHasChanged) {
		repository = repo;
		this.uploads = uploads;
		force = saveWhetherHasChanged;
	}

	@Override
	public void runTask() {

		AppDatabaseHelper db = repository.getDataHelper();

		try {
			Dao<PhotoUpload, String> uploadDao;
			uploadDao = db.getPhotoUploadDao();
			final BatchSaveCallable batchSaveCallable = new BatchSaveCallable(this, uploads, force,
					uploadDao);
			
			// Any exception thrown in the batch, including one from a failing row, is swallowed
			// here, and the rows after it go unsaved.
			uploadDao.callBatchTasks(batchSaveCallable);

		} catch (Exception ex) {
		}
		
	}

}
