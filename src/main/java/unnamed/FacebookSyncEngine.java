/*
 * Runs one pass of a Facebook post sync, driven by a state record kept in the local database and a
 * last-sync date fetched from the server. runSync returns early unless the sync preference is on
 * and the active network is Wi-Fi, and only then starts a SpiceManager for the server calls. The
 * stored state (INIT, RECEIVING_POSTS, PROCESSING_POSTS, DONE) picks the next step. The static
 * setters move the state forward and stamp its update time, which the 15-minute staleness checks
 * read. The post transfer itself goes through FacebookSync.syncPosts and syncStoredPosts.
 */
package unnamed;

import com.alrilia.watzzgoodapp.cahuenga.model.response.ResponseModelNoReturn;
import com.alrilia.watzzgoodapp.cahuenga.model.response.ResponseModelFacebookSyncInfo;
import com.octo.android.robospice.SpiceManager;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;

import com.alrilia.watzzgoodapp.cahuenga.model.FacebookSyncInfo;
import com.alrilia.watzzgoodapp.cahuenga.model.GOODScheduleSyncFacebookInfo;
import com.alrilia.watzzgoodapp.cahuenga.services.GOODSpiceService;
import com.alrilia.watzzgoodapp.cahuenga.services.SyncGOODRequestListener;
import com.alrilia.watzzgoodapp.cahuenga.alriLiaApplication;

import java.util.Date;

public class FacebookSyncEngine {

	public static SyncStatus runSync(Context applicationContext) {
		SyncStatus syncStatus = SyncStatus.SUCCESS;
		SpiceManager spiceManager = null;
		Date wallClockStartTime = new Date();

		try
		{
			// check if the shared preferences turn off fb sync
			final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(applicationContext);
			// only fetch fb posts if preference is to sync fb posts
			if (!prefs.getBoolean("pref_facebook_sync", false)) {
				// With the preference off or never set, the run counts as a success and no state
				// is touched.
				return SyncStatus.SUCCESS;
			}

			ConnectivityManager connManager = (ConnectivityManager) applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo netInfo = connManager.getActiveNetworkInfo();
			// getActiveNetworkInfo returns null when there is no network, which is handled as no
			// Wi-Fi.
			if (netInfo == null || netInfo.getType() != ConnectivityManager.TYPE_WIFI) {
				// touch state info and return
				touchSyncState(applicationContext);
				// Refreshing the update time while off Wi-Fi means the 15-minute checks below
				// count from the last skipped run rather than from the last state change.
				return SyncStatus.SUCCESS;
			}

			// The manager is created only after both early exits, so the finally block has
			// something to stop only on paths that reach this point.
			spiceManager = new SpiceManager(GOODSpiceService.class);
			spiceManager.start(applicationContext);

			// A null result from a failed or throwing request skips the state machine, and the run
			// still returns SUCCESS.
			FacebookSyncInfo facebookSyncInfo = fetchServerSyncInfo(applicationContext, spiceManager);
			if (facebookSyncInfo != null) {
				Date getPostDate = facebookSyncInfo.getLastSyncDate();
				// The local state record is created in INIT on first use, and the server's last
				// sync date becomes the start point for every syncPosts call below.
				GOODScheduleSyncFacebookInfo syncInfo = fetchFacebookSyncInfo(applicationContext, getPostDate);
				switch (syncInfo.getStatus()) {
				case INIT:
					// if state == INIT, then sync posts from get date
					// update state to RECEIVING_POSTS
					setReceivingState(applicationContext);
					// The state is set before the download starts, so a download that dies midway
					// leaves RECEIVING_POSTS with a fresh update time for the next run's staleness
					// check.
					FacebookSync.syncPosts(applicationContext, spiceManager, getPostDate);
					break;
				// For example, with the update time 20 minutes old the difference exceeds 15 and
				// the download restarts; at 10 minutes the run ends with no action.
				case RECEIVING_POSTS:
					// if state == RECEIVING_POSTS, and it is more than 15 minutes, then sync posts from beginning
					if (DateUtils.getMinutesDifference(syncInfo.getUpdateDate(), new Date()) > 15) {
						// re-init fb sync
						FacebookPostHelper fbPostHelper = new FacebookPostHelper(applicationContext);
						// Every stored post is cleared first, so the restarted download begins
						// from an empty table.
						fbPostHelper.deleteAllPosts();
						FacebookSync.syncPosts(applicationContext, spiceManager, getPostDate);
					}
					// if the state == RECEIVING_POSTS, and it is less than 15 minutes, return
					break;
				// This branch alone passes the locally stored getPostDate, where the INIT and DONE
				// branches pass the date fetched from the server.
				case PROCESSING_POSTS:
					// if the state == PROCESSING_POSTS, and it is more than 15 minutes, then ...
					if (DateUtils.getMinutesDifference(syncInfo.getUpdateDate(), new Date()) > 15) {
						// process the downloaded posts
						FacebookSync.syncStoredPosts(applicationContext, spiceManager, syncInfo.getGetPostDate());
					}
					break;
				// The local getPostDate is sent to the server before the state moves on and a new
				// download starts.
				case DONE:
					// if the state == DONE, sync posts from last getpost date
					updateServerSyncDate(applicationContext, spiceManager, syncInfo.getGetPostDate());
					// update state to RECEIVING_POSTS
					setReceivingState(applicationContext);
					FacebookSync.syncPosts(applicationContext, spiceManager, getPostDate);
					break;
				default:
					break;
				}
	
			}
		}
		catch (Exception ex) {
			// A failure is reported as an IO_EXCEPTION, as the schedule sync does.
			return SyncStatus.IO_EXCEPTION;
		}
		finally {
			// This also runs on the early returns and the exception path. The isStarted check
			// skips a manager that was never created or never started.
			if ((spiceManager != null) && (spiceManager.isStarted())) {
				spiceManager.shouldStop();
			}
		}

		return syncStatus;
	}
	
	/**
	 * Loads the local state record, or creates and saves an INIT record stamped with the current
	 * time when none exists. Any exception is swallowed and the value held at that point is
	 * returned, which is null if the load itself failed.
	 */
	public static GOODScheduleSyncFacebookInfo fetchFacebookSyncInfo(Context applicationContext, Date getPostDate) {
        GOODScheduleSyncFacebookInfo syncFacebookInfo = null;
		try {
			AppDatabaseHelper dataHelper = alriLiaApplication.getInstance(applicationContext).getDatabaseHelper();

			syncFacebookInfo = SyncInfoStore.getSyncFacebookInfo(dataHelper);
            if (null == syncFacebookInfo) {
                syncFacebookInfo = new GOODScheduleSyncFacebookInfo();
                syncFacebookInfo.setStatus(FacebookSyncState.INIT);
                syncFacebookInfo.setUpdateDate(new Date());
                SyncInfoStore.saveSyncFacebookInfo(dataHelper, syncFacebookInfo);
			}
		}
		catch (Exception ex) {
		}
        return syncFacebookInfo;
	}

    /**
     * Unlike the set*State methods, this creates the record when it is absent, so after it
     * succeeds a record exists in INIT with a fresh update time.
     */
    public static void resetSyncState(Context applicationContext) {
        try {
            AppDatabaseHelper dataHelper = alriLiaApplication.getInstance(applicationContext).getDatabaseHelper();
            GOODScheduleSyncFacebookInfo syncFacebookInfo = SyncInfoStore.getSyncFacebookInfo(dataHelper);
            if (null == syncFacebookInfo) {
                syncFacebookInfo = new GOODScheduleSyncFacebookInfo();
            }
            syncFacebookInfo.setStatus(FacebookSyncState.INIT);
            syncFacebookInfo.setUpdateDate(new Date());
            SyncInfoStore.saveSyncFacebookInfo(dataHelper, syncFacebookInfo);
        }
        catch (Exception ex) {
        }
    }

    /**
     * Does nothing when no state record exists. Each setter stamps the update time that runSync's
     * 15-minute checks compare against.
     */
    public static void setReceivingState(Context applicationContext) {
        try {
            AppDatabaseHelper dataHelper = alriLiaApplication.getInstance(applicationContext).getDatabaseHelper();
            GOODScheduleSyncFacebookInfo syncFacebookInfo = SyncInfoStore.getSyncFacebookInfo(dataHelper);
            if (null != syncFacebookInfo) {
                syncFacebookInfo.setStatus(FacebookSyncState.RECEIVING_POSTS);
                syncFacebookInfo.setUpdateDate(new Date());
                SyncInfoStore.saveSyncFacebookInfo(dataHelper, syncFacebookInfo);
            }
        }
        catch (Exception ex) {
        }
    }

    /**
     * In PROCESSING_POSTS, runSync calls syncStoredPosts only once more than 15 minutes have
     * passed since this stamp.
     */
    public static void setProcessingState(Context applicationContext) {
        try {
            AppDatabaseHelper dataHelper = alriLiaApplication.getInstance(applicationContext).getDatabaseHelper();
            GOODScheduleSyncFacebookInfo syncFacebookInfo = SyncInfoStore.getSyncFacebookInfo(dataHelper);
            if (null != syncFacebookInfo) {
                syncFacebookInfo.setStatus(FacebookSyncState.PROCESSING_POSTS);
                syncFacebookInfo.setUpdateDate(new Date());
                SyncInfoStore.saveSyncFacebookInfo(dataHelper, syncFacebookInfo);
            }
        }
        catch (Exception ex) {
        }
    }

    /**
     * With DONE stored, the next runSync sends getPostDate to the server and starts a new
     * download.
     */
    public static void setDoneState(Context applicationContext) {
        try {
            AppDatabaseHelper dataHelper = alriLiaApplication.getInstance(applicationContext).getDatabaseHelper();
            GOODScheduleSyncFacebookInfo syncFacebookInfo = SyncInfoStore.getSyncFacebookInfo(dataHelper);
            if (null != syncFacebookInfo) {
                syncFacebookInfo.setStatus(FacebookSyncState.DONE);
                syncFacebookInfo.setUpdateDate(new Date());
                SyncInfoStore.saveSyncFacebookInfo(dataHelper, syncFacebookInfo);
            }
        }
        catch (Exception ex) {
        }
    }

    /**
     * Stores the getPostDate that the PROCESSING_POSTS and DONE branches later read; when no
     * record exists, nothing is stored.
     */
    public static void setLastSyncDate(Context applicationContext, Date getPostDate) {
        try {
            AppDatabaseHelper dataHelper = alriLiaApplication.getInstance(applicationContext).getDatabaseHelper();
            final GOODScheduleSyncFacebookInfo syncInfo = SyncInfoStore.getSyncFacebookInfo(dataHelper);

            if (null != syncInfo) {
                syncInfo.setGetPostDate(getPostDate);
                syncInfo.setUpdateDate(new Date());
                SyncInfoStore.saveSyncFacebookInfo(dataHelper, syncInfo);
            }
        }
        catch (Exception ex) {
        }
    }

    /**
     * Changes only the update time and keeps the status and getPostDate, so the staleness clock
     * restarts without a state change.
     */
    public static void touchSyncState(Context applicationContext) {
        try {
            AppDatabaseHelper dataHelper = alriLiaApplication.getInstance(applicationContext).getDatabaseHelper();
            final GOODScheduleSyncFacebookInfo syncInfo = SyncInfoStore.getSyncFacebookInfo(dataHelper);

            if (null != syncInfo) {
                syncInfo.setUpdateDate(new Date());
                SyncInfoStore.saveSyncFacebookInfo(dataHelper, syncInfo);
            }
        }
        catch (Exception ex) {
        }
    }

    /**
     * Blocks on awaitResult until the listener has a response, then returns the server's sync info
     * only if the request succeeded, and null otherwise.
     */
    private static FacebookSyncInfo fetchServerSyncInfo(Context applicationContext, SpiceManager spiceManager) {
		SyncGOODRequestListener<ResponseModelFacebookSyncInfo, FacebookSyncInfo> syncListener = new SyncGOODRequestListener<ResponseModelFacebookSyncInfo, FacebookSyncInfo>();
		FacebookSyncService fbSync = new FacebookSyncService(applicationContext);
		FacebookSyncInfo fbSyncInfo = null;
        try {
			fbSync.fetchFacebookSyncInfo(spiceManager, syncListener);
			syncListener.awaitResult();
			if (syncListener.isSuccessful()) {
				fbSyncInfo = syncListener.getResults();
			}
		} 
		catch (Exception ex) {
		}
		
		return fbSyncInfo;
	}
	
	/**
	 * Sends getPostDate together with the pref_excite_me flag, which is false when unset. Unlike
	 * fetchServerSyncInfo, it does not call awaitResult or read the listener's result, and its
	 * errors are swallowed.
	 */
	public static void updateServerSyncDate(Context applicationContext, SpiceManager spiceManager, Date getPostDate) {
		SyncGOODRequestListener syncListener = new SyncGOODRequestListener<ResponseModelNoReturn, Object>();
		FacebookSyncService fbSync = new FacebookSyncService(applicationContext);

        try {
            final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(applicationContext);
            final boolean exciteMe = prefs.getBoolean("pref_excite_me", false);

            fbSync.updateFacebookSyncDate(spiceManager, syncListener, getPostDate, exciteMe);
		} 
		catch (Exception ex) {
		}
	}
}
