/*
 * Deletes finished upload rows in one DELETE statement on the executor that
 * UploadRepository.purgeFinishedUploads submits it to.
 */
package unnamed;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.alrilia.watzzgoodapp.cahuenga.model.misc.PhotoUpload;

import java.sql.SQLException;

/**
 * Removes the finished uploads, failed (state 4) or done (state 5); failures are dropped.
 */
class PurgeFinishedUploadsTask extends BackgroundTask {
	final UploadRepository repository;

	PurgeFinishedUploadsTask(UploadRepository repo) {
		repository = repo;
	}

	@Override
	public void runTask() {
		AppDatabaseHelper db = repository.getDataHelper();
		try {
			final Dao<PhotoUpload, String> uploadDao = db.getPhotoUploadDao();
			DeleteBuilder<PhotoUpload, String> builder = uploadDao.deleteBuilder();
			// ge takes every state from 4 up, so a state above 5 is purged as well.
			builder.where().ge("state", 4);
			uploadDao.delete(builder.prepare());
		} catch (SQLException e) {

		}

	}

}
