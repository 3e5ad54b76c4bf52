/*
 * Deletes a list of photo uploads on the executor that UploadRepository.deleteUploads submits it
 * to.
 */
package unnamed;

import com.j256.ormlite.dao.Dao;
import com.alrilia.watzzgoodapp.cahuenga.model.misc.PhotoUpload;

import java.sql.SQLException;
import java.util.Iterator;
import java.util.List;

class DeleteUploadsTask extends BackgroundTask {
	final UploadRepository repository;
	private final List uploads;

	DeleteUploadsTask(UploadRepository repo, List uploads) {
		repository = repo;
		this.uploads = uploads;
	}

	@Override
	public void runTask() {
		AppDatabaseHelper db = repository.getDataHelper();
		try {
			final Dao<PhotoUpload, String> uploadDao = db.getPhotoUploadDao();
			for (Iterator x = uploads.iterator(); x.hasNext();) {
				// Each row is deleted on its own, so an SQLException stops the loop with earlier
				// uploads gone and later ones still stored.
				uploadDao.delete((PhotoUpload) x.next());
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

}
