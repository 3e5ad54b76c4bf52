package com.alrilia.watzzgoodapp.cahuenga.services;

import com.octo.android.robospice.SpiceManager;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.alrilia.watzzgoodapp.cahuenga.model.misc.PhotoUpload;
import com.alrilia.watzzgoodapp.cahuenga.alriLiaApplication;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

import unnamed.LoginSession;
import de.greenrobot.event.EventBus;
import unnamed.NetworkUtils;
import unnamed.PhotoApi;
import unnamed.PhotoUploadHolder;
import unnamed.PhotoUploadQueue;
import unnamed.SyncInfoStore;
import unnamed.UploadRepository;

/**
 * Uploads queued photos one at a time on the shared executor; the uploading flag keeps a second
 * start command from launching a parallel upload.
 */
public class PhotoUploadService extends Service {

    private ExecutorService executor;
    private LoginSession uploadSession;
    private PhotoApi uploadRequester;
    private PhotoUploadQueue uploadQueue;

    private UploadRepository uploadNotifier;
    private SpiceManager spiceManager = null;

    private boolean uploading;
    private Future<?> uploadFuture;

    @Override
    public IBinder onBind(Intent intent) {
        // Started-only service; returning null means clients cannot bind to it.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // register the EventBus to receive upload events
        EventBus.getDefault().register(this);

        // get the globals to get the queue and thread pool
        alriLiaApplication globals = alriLiaApplication.getInstance(this);
        uploadQueue = globals.getPhotoUploadQueue();
        executor = globals.getExecutorService();

        // load the session data
        uploadSession = LoginSession.loadSession(this);
        // No upload is running yet, so the first start command may begin one.
        uploading = false;

        uploadNotifier = new UploadRepository(this);
        uploadRequester = new PhotoApi(this);

        spiceManager = new SpiceManager(GOODSpiceService.class);
        spiceManager.start(this);
    }

    @Override
    public void onDestroy() {
        // Cleared first so a later start finds the service idle.
        uploading = false;
        EventBus.getDefault().unregister(this);

        if (spiceManager != null && spiceManager.isStarted()) {
            spiceManager.shouldStop();
            spiceManager = null;
        }

        try {
            // Guarded because a failure here would otherwise skip the base onDestroy below.
            stopForeground(true);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        super.onDestroy();
    }

    /**
     * Called on the main thread for each upload status change; the queue advances only when an
     * upload has reached a final state.
     */
    public void onEventMainThread(PhotoUploadHolder uploadHolder) {
        // get the photo from the upload event
        PhotoUpload photo = uploadHolder.getPhoto();

        final int status = photo.getStatus();

        // remove any completed uploads from the queue
        // and then process the next upload
        switch (status) {
            case 4: // failed
            case 5: // completed
                // Finished entries must leave the queue before the next lookup, otherwise the same
                // photo would be picked again.
                uploadQueue.removeFinished();
                processNextUpload();

            // fall-through
            case 2: // pending
                // Reached by failed, completed and pending uploads alike, so every one of these
                // states is saved; other codes fall through the switch untouched.
                uploadNotifier.saveUpload(photo);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String action = null;

        if (intent != null) {
            action = intent.getAction();
        }

        // A null intent means the system restarted the sticky service, which is treated like an
        // upload-all request.
        if (intent == null || "alrilia.intent.action.UPLOAD_ALL".equals(action)) {
            // before attempting to start, clear any completed uploads
            uploadQueue.removeFinished();
            if (tryStartUpload())
                return Service.START_STICKY;
        }
        // Not sticky when nothing started, so an empty queue or no network does not bring the
        // service back.
        return Service.START_NOT_STICKY;
    }

    /** Upload the next queued photo, if available. Stops the service if the queue is empty. */
    void processNextUpload() {
        PhotoUpload photo = uploadQueue.getNextUpload();

        // With no photo or no network the run ends, and a sync is requested before the service
        // stops itself.
        if (photo == null || !isNetworkAvailable()) {
            uploading = false;
            SyncInfoStore.requestSync(getApplicationContext());
            stopSelf();
            return;
        }

        // start the background upload task
        startUpload(photo);
    }

    private boolean isNetworkAvailable() {
        return NetworkUtils.isNetworkAvailable(this);
    }

    private void startUpload(PhotoUpload photo) {
        // The session manager is cleared before every submitted upload.
        clearPendingState();

        uploadFuture = executor.submit(
                new PhotoUploadService$UploadPhotoRunnable(this, photo, uploadSession, spiceManager, uploadRequester));

        // Set only after the submit has returned, on the main thread, which is the same thread
        // that reads it.
        uploading = true;
    }

    private void clearPendingState() {
        alriLiaApplication.getInstance(this).getSessionManager().clear();
    }

    /** @return true if an upload is already running or has been started */
    private boolean tryStartUpload() {
        // True covers the case where an upload is already running and nothing new is started.
        boolean result = true;

        if (!uploading) {
            if (isNetworkAvailable()) {
                // try to find the next queued upload
                PhotoUpload photo = uploadQueue.getNextUpload();
                if (photo != null) {
                    startUpload(photo);
                    return true;
                }
            }
            // Reached when there is no network or the queue is empty: the service stops and the
            // caller returns not-sticky.
            uploading = false;
            stopSelf();
            result = false;
        }
        return result;
    }
}
