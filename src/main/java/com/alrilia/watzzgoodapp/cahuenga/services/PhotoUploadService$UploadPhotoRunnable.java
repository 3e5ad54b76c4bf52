package com.alrilia.watzzgoodapp.cahuenga.services;

import com.octo.android.robospice.SpiceManager;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.preference.PreferenceManager;

import com.alrilia.watzzgoodapp.cahuenga.model.misc.PhotoUpload;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;

import unnamed.AppUtils;
import unnamed.LoginSession;
import unnamed.BackgroundTask;
import unnamed.NetworkUtils;
import unnamed.PhotoApi;
import unnamed.PhotoType;

/**
 * Builds and uploads the photo, its thumbnail and its original in that order, then sets the final
 * status that the service waits on.
 */
class PhotoUploadService$UploadPhotoRunnable extends BackgroundTask {
    final PhotoUpload upload;
    /**
     * Weak so a queued task does not keep a destroyed service alive; execute quits if the context
     * is gone.
     */
    private final WeakReference<Context> contextRef;
    private final PhotoApi uploader;
    private final SpiceManager spiceManager;

    public PhotoUploadService$UploadPhotoRunnable(Context context, PhotoUpload photo, LoginSession session,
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

        imageFile = createImageFile(context, PhotoType.PHOTO);

        // Each step runs only if the one before it succeeded, so a failed photo skips the
        // thumbnail and the original.
        if (imageFile != null)
            thumbFile = createImageFile(context, PhotoType.THUMBNAIL);

        if (thumbFile != null)
            originalFile = createImageFile(context, PhotoType.ORIGINAL);

        // Completion needs only the photo and thumbnail; a failed original still counts as
        // completed.
        if (imageFile != null && thumbFile != null) {
            try {
                // completed
                upload.setStatus(5);
            } catch (Throwable ex) {
                // ignored
            }
        } else {
            // Without a network the upload goes back to pending, so it can be retried rather than
            // ending as failed.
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
        // Only an original under the cache directory is deleted; originals elsewhere are left in
        // place.
        if (originalFile != null &&
                originalFile.getPath().startsWith(context.getCacheDir().getPath())) {
            originalFile.delete();
            isTempFile = true;
        }

        // delete the temporary image/thumbnail files
        if (imageFile != null && imageFile.exists()) {
            final boolean saveToGallery = prefs.getBoolean("pref_save_files_gallery", true);
            // The scaled image is kept for the gallery only when the setting allows it and the
            // original was not a temp file.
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
        // On cancel the status drops back to pending so the upload can be retried.
        if (super.isCancelled()) {
            // mark the upload as pending
            upload.setStatus(2);
            result = true;
        }
        return result;
    }

    private File createImageFile(Context context, PhotoType photoType) {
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
                        file = upload.getTempFile();
                        if (file.exists()) {
                            file.delete();
                        }
                        // Decreased before the first compress, so quality starts at 90 and steps
                        // by 10.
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

                    // Retries at lower quality while the file is over the size limit. Example: a
                    // PHOTO of 150000 bytes at 90 is retried at 80. The loop stops once quality
                    // reaches 10, even if the file is still too large.
                    if (file.length() > maxFileSize && compression > 10) {
                        file.delete();
                    } else {
                        exit = true;
                    }
                }

                // Both bitmaps are recycled here; the ORIGINAL branch never loads any.
                origBitmap.recycle();
                bitmapToCompress.recycle();
            }

            // upload the file, up to three attempts
            boolean success = false;
            int count = 0;
            final String imageName = upload.getFileName();

            // At most three attempts; an IOException also uses up one attempt.
            do {
                try {
                    InputStream fileStream = new PhotoUploadService$UploadPhotoRunnable$ProgressInputStream(this,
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
            // Any failure, including a bad URI or a bitmap error, yields null, which the caller
            // treats as a failed file.
            file = null;
        }

        return file;
    }

    private boolean uploadStream(String fileName, PhotoType photoType, InputStream fileStream) {
        boolean success = false;

        SyncGOODRequestListener listener = new SyncGOODRequestListener<>();
        uploader.uploadPhoto(spiceManager, listener, fileName, photoType, fileStream);
        // Blocks this worker thread until a callback arrives or the listener's timeout ends.
        listener.awaitResult();
        // A wait that timed out counts as a failed attempt.
        if (listener.isSuccessful())
            success = true;

        return success;
    }
}
