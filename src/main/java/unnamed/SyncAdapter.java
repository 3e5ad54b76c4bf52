/*
 * On each sync pass, runs the schedule sync and then the Facebook sync, one after the other on the
 * adapter's thread, and maps each SyncStatus onto the SyncResult error counters. Only a successful
 * schedule sync posts a BusEvent on the default EventBus; a Facebook success posts nothing. The
 * second engine runs whatever the first one returned.
 */
package unnamed;

import de.greenrobot.event.EventBus;

import android.accounts.Account;
import android.content.AbstractThreadedSyncAdapter;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.SyncResult;
import android.os.Bundle;

public class SyncAdapter extends AbstractThreadedSyncAdapter {
	private final Context context;

	public SyncAdapter(Context context, boolean autoInitialize) {
		super(context, autoInitialize);

		this.context = context;
	}

	@Override
	public void onPerformSync(Account account, Bundle extras, String authority,
			ContentProviderClient provider, SyncResult result) {
		SyncStatus scheduleStatus = ScheduleSyncEngine.runSync(context);
		switch (scheduleStatus) {
		case AUTH_EXCEPTION:
			++result.stats.numAuthExceptions;
			break;
		case IO_EXCEPTION:
			++result.stats.numIoExceptions;
			break;
		case PARSE_EXCEPTION:
			++result.stats.numParseExceptions;
			break;
		case CONFLICTED_DETECTED:
			++result.stats.numConflictDetectedExceptions;
			break;
		case SUCCESS:
			EventBus.getDefault().post(new BusEvent());
			break;
		}

		// Runs even after a failed schedule sync, so one pass can count two errors, for example
		// numIoExceptions reaching 2.
		SyncStatus facebookStatus = FacebookSyncEngine.runSync(context);
		switch (facebookStatus) {
		case AUTH_EXCEPTION:
			++result.stats.numAuthExceptions;
			break;
		case IO_EXCEPTION:
			++result.stats.numIoExceptions;
			break;
		case PARSE_EXCEPTION:
			++result.stats.numParseExceptions;
			break;
		case CONFLICTED_DETECTED:
			++result.stats.numConflictDetectedExceptions;
			break;
		case SUCCESS:
			break;
		}
	}
}
