/*
 * Front end for the photo upload table: the two get methods query it on the calling thread. Every
 * save, delete and purge instead wraps its work in a task, submits it to the application's
 * executor and returns without waiting for it. Each task reaches the database back through this
 * repository's getDataHelper.
 */
package unnamed;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.PreparedQuery;
import com.alrilia.watzzgoodapp.cahuenga.model.misc.PhotoUpload;
import com.alrilia.watzzgoodapp.cahuenga.alriLiaApplication;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class UploadRepository extends BaseDataHelper {
	public UploadRepository(Context context) {
		super(context);
	}
	
	public List<PhotoUpload> getPendingUploads() {
		AppDatabaseHelper db = getDataHelper();
		List<PhotoUpload> uploads = null;
		try {
			Dao<PhotoUpload, String> uploadDao = db.getPhotoUploadDao();
			// Only state 1; null if the query throws, and an empty list if nothing matches.
			PreparedQuery<PhotoUpload> query = uploadDao.queryBuilder().where().eq("state", 1).prepare();
			uploads = uploadDao.query(query);
		}
		catch (SQLException e){
			
		}
	
		return uploads;
	}
	
	public List<PhotoUpload> getCompletedUploads() {
		AppDatabaseHelper db = getDataHelper();
		List<PhotoUpload> uploads = null;
		try {
			Dao<PhotoUpload, String> uploadDao = db.getPhotoUploadDao();
			// ge 2 also takes states 4 and 5, the rows that purgeFinishedUploads removes.
			PreparedQuery<PhotoUpload> query = uploadDao.queryBuilder().where().ge("state", 2).prepare(); 
			uploads = uploadDao.query(query);
		}
		catch (SQLException e){
			
		}
		
		return uploads;		
	}
	
	public void purgeOldUploads() { 
		alriLiaApplication.getInstance(getContext()).getExecutorService().submit(new PurgeOldUploadsTask(this));
	}
	
	public void purgeFinishedUploads() {
		alriLiaApplication.getInstance(getContext()).getExecutorService().submit(new PurgeFinishedUploadsTask(this));
	}
	
	public void deleteUpload(PhotoUpload u) {
		alriLiaApplication.getInstance(getContext()).getExecutorService().submit(new DeleteUploadTask(this, u));
	}
	
	public void deleteUploads(List<PhotoUpload> uploads) {
		alriLiaApplication.getInstance(getContext()).getExecutorService().submit(new DeleteUploadsTask(this, uploads));
	}
	
	public void saveUpload(PhotoUpload u) {
		// The object itself is queued, not a copy, so any edits made to it before the task runs
		// are what gets written.
		alriLiaApplication.getInstance(getContext()).getExecutorService().submit(new SaveUploadTask(this, u));
	}
	
	public void saveUploads(List<PhotoUpload> uploads, boolean force) {
		// Copy so the background task works on a snapshot of the caller's list
		ArrayList<PhotoUpload> backingList = new ArrayList<PhotoUpload>();
		backingList.addAll(uploads);
		// force true writes every upload; false writes only those whose changed flag is set.
		alriLiaApplication.getInstance(getContext()).getExecutorService().submit(new SaveUploadsTask(this, backingList, force));
	}
}
