/*
 * Wraps ContentResolver sync control and the ORMLite storage of sync bookkeeping. The sync calls
 * all resolve the account through AccountHelper.getOrCreateAccount and target one provider
 * authority, so request, schedule, disable and cancel act on the same account and authority. The
 * info getters read the row with _id 1, and the savers createOrUpdate whatever object they are
 * given. Every database call swallows exceptions, so a failure surfaces as a null result or as a
 * silent no-op.
 */
package unnamed;

import android.accounts.Account;
import android.content.ContentResolver;
import android.content.Context;
import android.os.Bundle;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.Where;
import com.alrilia.watzzgoodapp.cahuenga.model.GOODScheduleSyncFacebookInfo;
import com.alrilia.watzzgoodapp.cahuenga.model.GOODScheduleSyncInfo;

public class SyncInfoStore {

	public static void requestSync(Context context) {
		Account account = AccountHelper.getOrCreateAccount(context);

		Bundle params = new Bundle();
		// MANUAL makes the framework ignore the auto-sync setting and backoff, and EXPEDITED moves
		// the request ahead of queued ones.
		params.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true);
		params.putBoolean(ContentResolver.SYNC_EXTRAS_EXPEDITED, true);
		ContentResolver.requestSync(account, "com.alrilia.watzzgoodapp.provider",
				params);
	}

	public static void enablePeriodicSync(Context context) {
		// Empty extras: a periodic sync is keyed by account, authority and extras, so calling this
		// again updates the existing hourly entry instead of adding a second one.
		Bundle params = new Bundle();

		Account account = AccountHelper.getOrCreateAccount(context);
		// Mark the account syncable
		ContentResolver.setIsSyncable(account, "com.alrilia.watzzgoodapp.provider",
				1);
		// Periodic sync; the interval is given in seconds, so this is hourly
		ContentResolver.addPeriodicSync(account, "com.alrilia.watzzgoodapp.provider",
				params, 3600L);
		ContentResolver.setSyncAutomatically(account,
				"com.alrilia.watzzgoodapp.provider", true);
	}

	/**
	 * Only clears the syncable flag; the periodic entry and the automatic-sync setting left by
	 * enablePeriodicSync are not removed.
	 */
	public static void disableSync(Context context) {
		Account account = AccountHelper.getOrCreateAccount(context);
		// Mark the account not syncable
		ContentResolver.setIsSyncable(account, "com.alrilia.watzzgoodapp.provider",
				0);
	}

	public static GOODScheduleSyncInfo getSyncInfo(AppDatabaseHelper db) {
		GOODScheduleSyncInfo result = null;
		try {
			Dao<GOODScheduleSyncInfo, Integer> schedulesSyncInfoDao = db
					.getGoodScheduleSyncInfoDao();
			// Reads the single row with _id 1; when no such row exists, queryForFirst returns
			// null, as does any exception.
			Where<GOODScheduleSyncInfo, Integer> query = schedulesSyncInfoDao
					.queryBuilder().where().eq("_id", 1);
			result = schedulesSyncInfoDao.queryForFirst(query.prepare());
		} catch (Exception e) {
		}

		return result;
	}

	public static void saveSyncInfo(AppDatabaseHelper db, GOODScheduleSyncInfo info) {
		try {
			Dao<GOODScheduleSyncInfo, Integer> schedulesSyncInfoDao = db
					.getGoodScheduleSyncInfoDao();
			// createOrUpdate updates the row whose id matches the object's id and inserts a new
			// row otherwise.
			schedulesSyncInfoDao.createOrUpdate(info);
		} catch (Exception e) {
		}
	}

	public static GOODScheduleSyncFacebookInfo getSyncFacebookInfo(
			AppDatabaseHelper db) {
		GOODScheduleSyncFacebookInfo result = null;
		try {
			Dao<GOODScheduleSyncFacebookInfo, Integer> schedulesSyncInfoDao = db
					.getGoodScheduleSyncFacebookInfoDao();
			// Same _id 1 lookup as getSyncInfo, against the Facebook sync table.
			Where<GOODScheduleSyncFacebookInfo, Integer> query = schedulesSyncInfoDao
					.queryBuilder().where().eq("_id", 1);
			result = schedulesSyncInfoDao.queryForFirst(query.prepare());
		} catch (Exception e) {
		}

		return result;
	}

	public static void saveSyncFacebookInfo(AppDatabaseHelper db,
			GOODScheduleSyncFacebookInfo info) {
		try {
			Dao<GOODScheduleSyncFacebookInfo, Integer> schedulesSyncInfoDao = db
					.getGoodScheduleSyncFacebookInfoDao();
			schedulesSyncInfoDao.createOrUpdate(info);
		} catch (Exception e) {
		}
	}

	public static void cancelSync(Context context) {
		Account account = AccountHelper.getOrCreateAccount(context);
		// Cancels an active or pending sync for this account and authority; periodic schedules
		// stay in place.
		ContentResolver.cancelSync(account, "com.alrilia.watzzgoodapp.provider");
	}

}
