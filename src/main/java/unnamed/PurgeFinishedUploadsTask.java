package unnamed;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.alrilia.watzzgoodapp.cahuenga.model.misc.PhotoUpload;

import java.sql.SQLException;

/**
 * Removes every upload whose state is 5 or lower, which includes the pending and completed ranges;
 * failures are dropped.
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
			builder.where().le("state", 5);
			uploadDao.delete(builder.prepare());
		} catch (SQLException e) {

		}

	}

}
