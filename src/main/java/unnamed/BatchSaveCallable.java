/*
 * Writes photo uploads to the database as one ORMLite batch: SaveUploadsTask passes it to
 * callBatchTasks, and call then runs saveAll.
 */
package unnamed;

import com.j256.ormlite.dao.Dao;
import com.alrilia.watzzgoodapp.cahuenga.model.misc.PhotoUpload;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.concurrent.Callable;

class BatchSaveCallable implements Callable {
	final SaveUploadsTask task;
	private final ArrayList uploads;
	private final boolean force;
	private final Dao dao;

	BatchSaveCallable(SaveUploadsTask saveUploadsTask, ArrayList ups,
			boolean shouldForce, Dao dao) {
		task = saveUploadsTask;
		uploads = ups;
		force = shouldForce;
		this.dao = dao;
	}

	@Override
	public Object call() throws SQLException {
		return saveAll();
	}

	public Void saveAll() throws SQLException {

		// Unless forced, only uploads with changes are written
		for (final PhotoUpload p : (ArrayList<PhotoUpload>) uploads) {
			if (force || p.isChanged()) {
				dao.createOrUpdate(p);
				// The flag is cleared only after a successful write, so an SQLException leaves
				// that upload marked changed and ends the loop.
				p.resetChanged();
			}
		}
		return null;
	}

}
