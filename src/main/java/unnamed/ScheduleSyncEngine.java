/*
 * Pulls the spot schedule from the server into the local database and then reschedules the start
 * alarms. runSync checks the login session and starts a SpiceManager. It runs a full pull when no
 * sync record exists, and otherwise a delta pull from the stored last sync date. Each pull waits
 * on a request listener, keeps the server request time in a SyncResult and sends each returned
 * spot to a helper that saves it. Only a successful pull saves the new sync date and resets the
 * alarms.
 */
package unnamed;

import com.alrilia.watzzgoodapp.cahuenga.model.response.ResponseModelSpotList;
import com.octo.android.robospice.SpiceManager;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.alrilia.watzzgoodapp.cahuenga.model.GOODScheduleSyncInfo;
import com.alrilia.watzzgoodapp.cahuenga.model.Spot;
import com.alrilia.watzzgoodapp.cahuenga.receivers.AlarmReceiver;
import com.alrilia.watzzgoodapp.cahuenga.services.GOODSpiceService;
import com.alrilia.watzzgoodapp.cahuenga.services.SyncGOODRequestListener;
import com.alrilia.watzzgoodapp.cahuenga.alriLiaApplication;

import java.util.Collection;
import java.util.Date;

public class ScheduleSyncEngine {

	public static SyncStatus runSync(Context applicationContext) {
		SyncResult syncResult = new SyncResult();
		SpiceManager spiceManager = null;
		// The status starts as IO_EXCEPTION, and the catch block returns that value if an
		// exception comes before any pull finishes.
		syncResult.status = SyncStatus.IO_EXCEPTION;
		Date startWallClockTime = new Date();
		Date lastSyncDate = new Date();
		AppDatabaseHelper dataHelper = null;
		try
		{
			LoginSession loginSession = LoginSession.loadSession(applicationContext);
			// A missing session or access token stops the sync before any spice manager or database work
			// begins.
			if (null == loginSession) {
				return SyncStatus.AUTH_EXCEPTION;
			}
			if (null == loginSession.getAccessToken()) {
				return SyncStatus.AUTH_EXCEPTION;
			}

			spiceManager = new SpiceManager(GOODSpiceService.class);
			dataHelper = alriLiaApplication.getInstance(applicationContext).getDatabaseHelper();
			// A missing database helper is also reported as AUTH_EXCEPTION, and this happens
			// before the spice manager is started.
			if (null == dataHelper) {
				return SyncStatus.AUTH_EXCEPTION;
			}

			spiceManager.start(applicationContext);

			SyncLog.log(dataHelper, "Starting GOODSchedulSyncEngine ...");

			GOODScheduleSyncInfo syncInfo = SyncInfoStore.getSyncInfo(dataHelper);
			// The new record is saved only on success, so a failed first run leads to another full
			// pull on the next run.
			if (null == syncInfo) {
				syncInfo = new GOODScheduleSyncInfo();
				syncResult = runFullSync(applicationContext, spiceManager, dataHelper);
			}
			else {
				lastSyncDate = syncInfo.getLastSyncDate();
				SyncLog.log(dataHelper, "lastSyncDate = " + lastSyncDate.toString());
				syncResult = runDeltaSync(applicationContext, spiceManager, dataHelper, lastSyncDate);
			}

			if (SyncStatus.SUCCESS == syncResult.status) {
				// The saved date comes from the listener's request time, not from the local clock
				// at the end of the run, so the next delta pull starts from that request time.
				lastSyncDate = new Date(syncResult.lastSyncTime);

				syncInfo.setLastSyncDate(lastSyncDate);
				SyncInfoStore.saveSyncInfo(dataHelper, syncInfo);
				// reset the alarms to ensure they are set correctly
				resetAlarms(applicationContext);
			}
		} catch (Exception ex) {
			SyncLog.log(dataHelper, ex);
			// Returns the status from before the failing step; the finally block still shuts down
			// the spice manager.
			return syncResult.status;
		} finally {
			SyncLog.log(dataHelper, "Finished GOODSchedulSyncEngine ...");
			// The spice manager is shut down only if it was created and started, so early returns before
			// start are covered.
			if ((spiceManager != null) && (spiceManager.isStarted())) {
				spiceManager.shouldStop();
			}
		}

		return syncResult.status;
	}
	
	/**
	 * Logs and returns IO_EXCEPTION if the pull throws; otherwise it returns the pull's own
	 * result. runDeltaSync does the same with lastSyncDate.
	 */
	public static SyncResult runFullSync(Context applicationContext, SpiceManager spiceManager, AppDatabaseHelper dataHelper) {
		SyncResult syncResult = new SyncResult();
		syncResult.status = SyncStatus.IO_EXCEPTION;
			
		try {
			SyncLog.log(dataHelper, "Entering fullSync ...");
			syncResult = pullServerChangesFull(applicationContext, spiceManager, dataHelper);
		}
		catch (Exception ex) {
			SyncLog.log(dataHelper, ex);
		}
		
		return syncResult;
	}
	
	public static SyncResult runDeltaSync(Context applicationContext, SpiceManager spiceManager, AppDatabaseHelper dataHelper, Date lastSyncDate) {
		SyncResult syncResult = new SyncResult();
		syncResult.status = SyncStatus.IO_EXCEPTION;
		try {
			SyncLog.log(dataHelper, "Entering deltaSync ...");
			syncResult = pullServerChangesDelta(applicationContext, spiceManager, dataHelper, lastSyncDate);
		}
		catch (Exception ex) {
			SyncLog.log(dataHelper, ex);
		}
		
		return syncResult;
	}
	
	/**
	 * Waits on awaitResult. An unsuccessful listener result is reported as AUTH_EXCEPTION and a
	 * thrown exception as IO_EXCEPTION, and runSync saves no sync date in either case.
	 */
	private static SyncResult pullServerChangesFull(Context applicationContext,	SpiceManager spiceManager, AppDatabaseHelper dataHelper) {
		SpotDataHelper spotDataHelper = new SpotDataHelper(applicationContext);
		SpotRequests spotRequests = new SpotRequests(applicationContext);
		SyncResult syncResult = new SyncResult();
		
		try {
			SyncLog.log(dataHelper, "Entering pullServerChangesFull ...");

			SyncGOODRequestListener listener = new SyncGOODRequestListener<ResponseModelSpotList, Collection<Spot>>();
			SyncLog.log(dataHelper, "Calling getScheduleFull ...");
			spotRequests.loadScheduleFull(spiceManager, listener);
			listener.awaitResult();
			if (listener.isSuccessful()) {
				syncResult.lastSyncTime = listener.getRequestDate();
				Collection<Spot> responses = (Collection<Spot>) listener.getResults();
				// A null spot list still ends in SUCCESS, so the request time is saved with
				// nothing stored.
				if (null != responses) {
					SyncLog.log(dataHelper, "Successfully getting schedule with number of spots: " + responses.size());
					for (Spot spot : responses) {
						SyncLog.logWithObject(dataHelper, "Processing spotDataHelper.matchAndUpdateFull", spot);
						// Unlike the delta pull, every spot goes through saveSpotGraph whatever
						// its sync tag.
						spotDataHelper.saveSpotGraph(spot);
					}
				}
			}
			else {
				SyncLog.logWithObject(dataHelper, "Failed getting schedule with Server", listener.getReceivedException());
				syncResult.status = SyncStatus.AUTH_EXCEPTION;
				return syncResult;
			}	
		}
		catch (Exception ex) {
			SyncLog.log(dataHelper, ex);
			syncResult.status = SyncStatus.IO_EXCEPTION;
			return syncResult;
		}
		
		syncResult.status = SyncStatus.SUCCESS;
		return syncResult;
	}

	private static SyncResult pullServerChangesDelta(Context applicationContext, SpiceManager spiceManager, AppDatabaseHelper dataHelper, Date lastSyncDate) {
		SpotDataHelper spotDataHelper = new SpotDataHelper(applicationContext);
		PhotoSpotHelper photoDataHelper = new PhotoSpotHelper(applicationContext);
		VideoSync videoDataHelper = new VideoSync(applicationContext);
		SpotInvitedUserSync spotInvitedUserDataHelper = new SpotInvitedUserSync(applicationContext);
		OwnerAcceptedSpotHelper spotAcceptedUserDataHelper = new OwnerAcceptedSpotHelper(applicationContext);
		OwnerEmailInvitedSpotHelper spotEmailInvitedUserDataHelper = new OwnerEmailInvitedSpotHelper(applicationContext);
		TimeSnapInvitedUserSync timeSnapInvitedUserDataHelper = new TimeSnapInvitedUserSync(applicationContext);
		TimeSnapAcceptedUserSync timeSnapAcceptedUserDataHelper = new TimeSnapAcceptedUserSync(applicationContext);
		TimeSnapEmailInvitedUserSync timeSnapEmailInvitedUserDataHelper = new TimeSnapEmailInvitedUserSync(applicationContext);
		SpotRequests spotRequests = new SpotRequests(applicationContext);
		SyncResult syncResult = new SyncResult();
		
		try {
			SyncLog.log(dataHelper, "Entering pullServerChangesDelta ...");

			SyncGOODRequestListener listener = new SyncGOODRequestListener<ResponseModelSpotList, Collection<Spot>>();
			SyncLog.log(dataHelper, "Calling getScheduleDelta ...");
			spotRequests.loadScheduleDelta(spiceManager, listener, lastSyncDate);
			listener.awaitResult();
			if (listener.isSuccessful()) {
				syncResult.lastSyncTime = listener.getRequestDate();
				Collection<Spot> responses = (Collection<Spot>) listener.getResults();
				if (null != responses) {
					SyncLog.log(dataHelper, "Successfully getting schedule with number of spots: " + responses.size());
					for (Spot spot : responses) {
						SyncLog.logWithObject(dataHelper, "Processing matchAndUpdate", spot);
						// The spot's getSyncInfo value picks the one helper that saves it. For
						// example, a SPOT_PHOTO entry reaches only savePhotos, and any value not
						// listed falls to default and is skipped.
						switch (spot.getSyncInfo()) {
						case SPOT_HEADER:
							spotDataHelper.saveSpot(spot);
							break;
						case SPOT_PHOTO:
							// Insert Spot Photos
							photoDataHelper.savePhotos(spot);
							break;
						case SPOT_OWNER_INVITED:
							spotInvitedUserDataHelper.syncInvitedUsers(spot);
							break;
						case SPOT_OWNER_ACCEPTED:
							spotAcceptedUserDataHelper.saveAcceptedUsers(spot);
							break;
						case SPOT_OWNER_EMAIL_INVITED:
							spotEmailInvitedUserDataHelper.saveEmailInvitedUsers(spot);
							break;
						case TIMESNAP_SPOT_OWNER_INVITED:
							timeSnapInvitedUserDataHelper.syncTimeSnapInvitedUsersFromSpot(spot);
							break;
						case TIMESNAP_SPOT_OWNER_ACCEPTED:
							timeSnapAcceptedUserDataHelper.syncAcceptedUsersFromSpot(spot);
							break;
						case TIMESNAP_SPOT_OWNER_EMAIL_INVITED:
							timeSnapEmailInvitedUserDataHelper.syncEmailInvitedUsersFromSpot(spot);
							break;
						case SPOT_VIDEO:
							videoDataHelper.saveVideos(spot);
							break;
						default:
							break;
						}
					}
				}
			}
			else {
				SyncLog.logWithObject(dataHelper, "Failed getting schedule with Server", listener.getReceivedException());
				syncResult.status = SyncStatus.AUTH_EXCEPTION;
				return syncResult;
			}	
		}
		catch (Exception ex) {
			SyncLog.log(dataHelper, ex);
			syncResult.status = SyncStatus.IO_EXCEPTION;
			return syncResult;
		}
		syncResult.status = SyncStatus.SUCCESS;
		return syncResult;
	}
	
	/**
	 * Cancels the alarm recorded on each spot from getAlarmSpots, then schedules one alarm per
	 * upcoming spot. Request codes are numbered 1, 2, 3 in list order, and each code is stored on
	 * its spot so the next reset can cancel it.
	 */
	private static void resetAlarms(Context applicationContext) {
		int requestCode = 0;
		Date startDate;
		AlarmManager alarmManager = (AlarmManager)applicationContext.getSystemService(Context.ALARM_SERVICE);
		SpotDataHelper spotDataHelper = new SpotDataHelper(applicationContext);
		
		// Cancel the existing alarms and clear their alarm ids
		for (Spot spot : spotDataHelper.getAlarmSpots()) {
			try {
				// This intent has the same target and request code used when the alarm was
				// scheduled. PendingIntent matching ignores extras, so the missing requestCode
				// extra does not prevent the match.
				Intent alarmIntent = new Intent(applicationContext, AlarmReceiver.class);
				PendingIntent alarmPending =
					PendingIntent.getBroadcast(applicationContext, spot.getClientAlarmId(), alarmIntent, 0);
				alarmManager.cancel(alarmPending);
			}
			catch (Exception ex)
			{
			}
			// The id is cleared even when cancelling threw.
			spot.setClientAlarmId(0);
			spotDataHelper.updateSpot(spot);
		}
		// Now set all upcoming alarms
		for (Spot spot : spotDataHelper.getUpcomingSpots()) {
			// Codes restart from 1 on every reset; the first loop has already cancelled alarms by
			// the codes stored before this reset.
			requestCode++;
			// the alarm fires 15 minutes before the spot starts
			long fifteenMinutes = 900000L;
			try {
				startDate = spot.getStartDate();
				Intent alarmIntent = new Intent(applicationContext, AlarmReceiver.class);
				alarmIntent.putExtra("requestCode", requestCode);
				// FLAG_CANCEL_CURRENT drops any earlier pending intent with the same code, so the
				// new requestCode extra is the one delivered.
				PendingIntent alarmPending =
						PendingIntent.getBroadcast(applicationContext, requestCode, alarmIntent,
																PendingIntent.FLAG_CANCEL_CURRENT	);
				// RTC_WAKEUP uses wall-clock time and wakes the device; a spot starting at T ms
				// fires at T - 900000 ms.
				alarmManager.set(AlarmManager.RTC_WAKEUP,
								startDate.getTime() - fifteenMinutes, alarmPending);
			}
			catch (Exception ex)
			{
			}
			// The code is stored even when scheduling threw, for example for a spot with no start
			// date.
			spot.setClientAlarmId(requestCode);
			spotDataHelper.updateSpot(spot);
		}
	}
}
