/*
 * Runs queued photo uploads one at a time as an Android service. A start command with no intent or
 * with the upload-all action clears finished entries and, when online, hands the next queued photo
 * to an UploadPhotoRunnable on the application's executor. The runnable uploads a resized photo, a
 * thumbnail and the original file, updating the photo's status and progress as it goes.
 * PhotoUploadHolder events, received on the main thread, carry that status back and start the next
 * upload after a failure or completion. The service stops itself once the queue is empty or the
 * network is gone.
 */
package com.alrilia.watzzgoodapp.cahuenga.services;

import com.octo.android.robospice.SpiceManager;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.IBinder;
import android.preference.PreferenceManager;

import com.alrilia.watzzgoodapp.cahuenga.model.misc.PhotoUpload;
import com.alrilia.watzzgoodapp.cahuenga.alriLiaApplication;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

import unnamed.AppUtils;
import unnamed.BackgroundTask;
import unnamed.LoginSession;
import de.greenrobot.event.EventBus;
import unnamed.NetworkUtils;
import unnamed.PhotoApi;
import unnamed.PhotoType;
import unnamed.PhotoUploadHolder;
import unnamed.PhotoUploadQueue;
import unnamed.SyncInfoStore;
import unnamed.UploadRepository;

public class PhotoUploadService extends Service {

    /**
     * Executor and queue are taken from the application object in onCreate rather than created
     * here.
     */
    private ExecutorService executor;
    private LoginSession uploadSession;
    private PhotoApi uploadRequester;
    private PhotoUploadQueue uploadQueue;

    private UploadRepository uploadRepository;
    private SpiceManager spiceManager = null;

    /**
     * Set when a runnable is submitted and cleared when processNextUpload or tryStartUpload finds
     * nothing to do, so a repeated start command cannot submit a second upload alongside the
     * first.
     */
    private boolean uploading;
    private Future<?> uploadFuture;

    @Override
    public IBinder onBind(Intent intent) {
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
        uploading = false;

        uploadRepository = new UploadRepository(this);
        uploadRequester = new PhotoApi(this);

        // Started once here and passed to every runnable, which sends its upload requests through
        // it; onDestroy stops it.
        spiceManager = new SpiceManager(GOODSpiceService.class);
        spiceManager.start(this);
    }

    @Override
    public void onDestroy() {
        uploading = false;
        EventBus.getDefault().unregister(this);

        if (spiceManager != null && spiceManager.isStarted()) {
            spiceManager.shouldStop();
            spiceManager = null;
        }

        try {
            stopForeground(true);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        super.onDestroy();
    }

    /**
     * EventBus calls this on the main thread for each posted PhotoUploadHolder. A failed (4) or
     * completed (5) photo drops finished entries, starts the next queued upload and then falls
     * through to save the photo. A pending (2) photo is only saved. In-progress (3) and any other
     * status are ignored.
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
                uploadQueue.removeFinished();
                processNextUpload();

            // fall-through
            case 2: // pending
                uploadRepository.saveUpload(photo);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String action = null;

        if (intent != null) {
            action = intent.getAction();
        }

        // A null intent reaches here when the system restarts a sticky service, so it is treated
        // like an explicit upload-all request.
        if (intent == null || "alrilia.intent.action.UPLOAD_ALL".equals(action)) {
            // before attempting to start, clear any completed uploads
            uploadQueue.removeFinished();
            // Sticky only while an upload is running, so the system restarts the service if it is
            // killed mid-queue; otherwise tryStartUpload has already called stopSelf.
            if (tryStartUpload())
                return Service.START_STICKY;
        }
        return Service.START_NOT_STICKY;
    }

    /** Upload the next queued photo, if available. Stops the service if the queue is empty. */
    void processNextUpload() {
        PhotoUpload photo = uploadQueue.getNextUpload();

        // Going offline ends the chain exactly as an empty queue does; a sync request is still
        // made before stopping.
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
        // Clears the application's session manager before each upload, then submits the task to
        // the shared executor; uploading is set only after the submit returns.
        clearPendingState();

        uploadFuture = executor.submit(
                new UploadPhotoRunnable(this, photo, uploadSession, spiceManager, uploadRequester));

        uploading = true;
    }

    private void clearPendingState() {
        alriLiaApplication.getInstance(this).getSessionManager().clear();
    }

    /** @return true if an upload is already running or has been started */
    private boolean tryStartUpload() {
        // An upload already in flight counts as success, so a repeated start command leaves it
        // alone and keeps the service sticky.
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
            // Offline or empty queue: the service stops itself and onStartCommand answers
            // START_NOT_STICKY.
            uploading = false;
            stopSelf();
            result = false;
        }
        return result;
    }

    /**
     * Background task that uploads one photo as up to three files and leaves the outcome in the
     * photo's status for the main-thread handler.
     */
    static class UploadPhotoRunnable extends BackgroundTask {
        final PhotoUpload upload;
        /**
         * Weak so a queued task does not keep a destroyed service alive; runTask quits if the context
         * is gone.
         */
        private final WeakReference<Context> contextRef;
        private final PhotoApi uploader;
        private final SpiceManager spiceManager;

        public UploadPhotoRunnable(Context context, PhotoUpload photo, LoginSession session,
                SpiceManager spiceManager, PhotoApi uploader) {
            contextRef = new WeakReference<Context>(context);
            upload = photo;
            this.spiceManager = spiceManager;
            this.uploader = uploader;
        }

        @Override
        public void runTask() {
            Context context = contextRef.get();
            if (context == null)
                return;

            // Without a stored login session the task returns before touching the photo's status.
            LoginSession session = LoginSession.loadSession(context);
            if (session == null)
                return;

            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

            // set the status to in-progress since processing is starting
            upload.setStatus(3);

            // image files that will be uploaded to the server
            File imageFile = null;
            File thumbFile = null;
            File originalFile = null;

            // Each file is made only if the previous one succeeded, so a failed photo upload skips
            // both the thumbnail and the original.
            imageFile = createImageFile(context, PhotoType.PHOTO);

            if (imageFile != null)
                thumbFile = createImageFile(context, PhotoType.THUMBNAIL);

            if (thumbFile != null)
                originalFile = createImageFile(context, PhotoType.ORIGINAL);

            // Success depends on the photo and thumbnail alone; a failed original upload still
            // leaves status 5. When either of them fails, a live network marks the photo failed,
            // while an offline device leaves it pending.
            if (imageFile != null && thumbFile != null) {
                try {
                    // completed
                    upload.setStatus(5);
                } catch (Throwable ex) {
                    // ignored
                }
            } else {
                if (NetworkUtils.isNetworkAvailable(context)) {
                    // failed
                    upload.setStatus(4);
                } else {
                    // pending
                    upload.setStatus(2);
                }
            }

            // if the original file is a temp file, it can be safely deleted
            boolean isTempFile = false;
            // An original under the app cache directory is a temporary copy: it is deleted here,
            // and that also keeps the resized photo out of the gallery.
            if (originalFile != null &&
                    originalFile.getPath().startsWith(context.getCacheDir().getPath())) {
                originalFile.delete();
                isTempFile = true;
            }

            // delete the temporary image/thumbnail files
            if (imageFile != null && imageFile.exists()) {
                // The resized photo is kept and announced to the media scanner only when this
                // preference (default true) is on and the original was not a cache copy; otherwise
                // it is deleted. The thumbnail is deleted in every case.
                final boolean saveToGallery = prefs.getBoolean("pref_save_files_gallery", true);
                if (saveToGallery && isTempFile == false) {
                    AppUtils.notifyMediaScanner(context, imageFile);
                } else {
                    imageFile.delete();
                }
            }
            if (thumbFile != null && thumbFile.exists()) {
                thumbFile.delete();
            }
        }

        @Override
        public boolean isCancelled() {
            boolean result = false;
            // When the base task reports cancellation, the photo is set back to pending (2) before
            // true is returned.
            if (super.isCancelled()) {
                // mark the upload as pending
                upload.setStatus(2);
                result = true;
            }
            return result;
        }

        /**
         * Returns the uploaded file, or null if its upload failed after three attempts or any
         * exception was thrown on the way.
         */
        private File createImageFile(Context context, PhotoType photoType) {
            // Quality is lowered by 10 before every write, so the first JPEG uses 90. A photo over
            // 100,000 bytes is rewritten at 80, 70 and so on; once the write at quality 10 is done
            // the loop exits whatever the size, so at most nine passes run.
            int compression = 100;
            File file = null;

            try {
                // check whether the file is the original image (no-resize)
                if (photoType == PhotoType.ORIGINAL) {
                    // resolve the file of the original image
                    String filePath = AppUtils.getPathFromUri(context.getContentResolver(), upload.getUri());
                    file = new File(filePath);
                } else {
                    int maxSize;
                    int maxFileSize;

                    if (photoType == PhotoType.THUMBNAIL) {
                        // Thumbnails are scaled with a size of 200 and capped at 20,000 bytes;
                        // photos use 1024 and 100,000 bytes.
                        maxSize = 200;
                        maxFileSize = 20 * 1000;
                    } else { // PhotoType.PHOTO
                        maxSize = 1024;
                        maxFileSize = 100 * 1000;
                    }

                    // get the original bitmap
                    Bitmap origBitmap = upload.loadBitmap(context);

                    // scale the original bitmap as necessary
                    Bitmap bitmapToCompress = AppUtils.scaleBitmap(origBitmap, maxSize);

                    boolean exit = false;
                    OutputStream os;

                    while (!exit) {
                        os = null;
                        try {
                            // Each pass deletes and recreates the temp file before writing, so
                            // only the last pass's output remains.
                            file = upload.getTempFile();
                            if (file.exists()) {
                                file.delete();
                            }
                            compression -= 10;
                            file.createNewFile();

                            os = new BufferedOutputStream(new FileOutputStream(file));
                            if (photoType != PhotoType.ORIGINAL) {
                                bitmapToCompress.compress(Bitmap.CompressFormat.JPEG, compression, os);
                            }
                        } catch (IOException ex) {
                            ex.printStackTrace();
                        } finally {
                            if (os != null) {
                                try {
                                    os.close();
                                } catch (IOException ex) {
                                    ex.printStackTrace();
                                }
                            }
                        }

                        if (file.length() > maxFileSize && compression > 10) {
                            file.delete();
                        } else {
                            exit = true;
                        }
                    }

                    // Both bitmaps are recycled only after the compression loop, which needs them
                    // for every pass.
                    origBitmap.recycle();
                    bitmapToCompress.recycle();
                }

                // upload the file, up to three attempts
                boolean success = false;
                int count = 0;
                final String imageName = upload.getFileName();

                // Up to three attempts, counting one that threw an IOException. The stream is
                // wrapped so that each read updates the photo's progress.
                do {
                    try {
                        InputStream fileStream = new ProgressInputStream(this,
                                new FileInputStream(file), file.length());

                        success = uploadStream(imageName, photoType, fileStream);
                        // Close the stream
                        fileStream.close();
                        ++count;
                    } catch (IOException ex) {
                        ex.printStackTrace();
                        ++count;
                    }
                } while (!success && count < 3);

                if (!success) {
                    file = null;
                }
            } catch (Exception ex) {
                file = null;
            }

            return file;
        }

        /**
         * Blocks this executor thread until the listener receives a callback or its wait ends,
         * then reports whether that outcome was a success.
         */
        private boolean uploadStream(String fileName, PhotoType photoType, InputStream fileStream) {
            boolean success = false;

            SyncGOODRequestListener listener = new SyncGOODRequestListener<>();
            uploader.uploadPhoto(spiceManager, listener, fileName, photoType, fileStream);
            listener.awaitResult();
            // A wait that timed out counts as a failed attempt.
            if (listener.isSuccessful())
                success = true;

            return success;
        }

        /**
         * An input stream that reports the read progress to the upload.
         */
        static class ProgressInputStream extends FilterInputStream {
            private final long totalBytes;
            final UploadPhotoRunnable owner;

            /**
             * Running total of bytes read through both read methods.
             */
            private volatile long bytesRead = 0;

            public ProgressInputStream(
                    UploadPhotoRunnable uploadTask,
                    InputStream in, long totalBytes) {
                super(in);

                this.owner = uploadTask;
                this.totalBytes = totalBytes;
            }

            /**
             * Mark and reset are refused because bytesRead only grows, so re-reading after a reset
             * would count the same bytes twice.
             */
            @Override
            public boolean markSupported() {
                return false;
            }

            @Override
            public int read() throws IOException {
                int b = super.read();

                return reportProgress(b);
            }

            @Override
            public int read(byte[] buffer, int byteOffset, int byteCount) throws IOException {
                int progress = super.read(buffer, byteOffset, byteCount);

                return reportProgress(progress);
            }

            private int reportProgress(int progress) {
                // read returns -1 at end of stream, which must not reduce the total.
                if (progress > 0) {
                    bytesRead += progress;
                }

                // Example: 50,000 of 200,000 bytes gives 25. An empty file gives 0/0, which is NaN
                // as a float, and Math.round turns NaN into 0.
                int percent = Math.round((bytesRead * 100f / totalBytes));
                owner.upload.setProgress(percent);
                return progress;
            }
        }
    }
}
