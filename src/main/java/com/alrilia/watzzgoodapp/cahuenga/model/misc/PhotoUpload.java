package com.alrilia.watzzgoodapp.cahuenga.model.misc;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.util.DisplayMetrics;

import com.alrilia.watzzgoodapp.cahuenga.alriLiaApplication;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import de.greenrobot.event.EventBus;
import unnamed.AppUtils;
import unnamed.PhotoUploadHolder;

/**
 * A photo on the device chosen for upload, identified by its uri. Status: 0 none, 1 selected,
 * 2 waiting for upload, 3 uploading, 4 failed, 5 done. Every status or progress change is posted
 * on the EventBus as a PhotoUploadHolder.
 */
@DatabaseTable(tableName = "PhotoUpload")
public class PhotoUpload {

    @DatabaseField(columnName = "uri", id = true)
    private String uri;

    @DatabaseField(columnName = "state")
    private int status;

    /**
     * The server photo id; the upload sends it as the file name.
     */
    @DatabaseField(columnName = "photo_id")
    private String fileName;

    private int progress;

    /**
     * Set by every status change and cleared once saved, so unforced saves skip unchanged uploads.
     */
    private boolean changed;

    // For ORMLite.
    PhotoUpload() {
    }

    private PhotoUpload(Uri uri) {
        this.uri = uri.toString();
    }

    public static PhotoUpload fromUri(Uri uri) {
        return new PhotoUpload(uri);
    }

    /**
     * The photo with the given media store id under a content uri such as MediaStore's images.
     */
    public static PhotoUpload fromUri(Uri base, int id) {
        return new PhotoUpload(Uri.withAppendedPath(base, String.valueOf(id)));
    }

    /**
     * A file in the app's cache directory; an upload whose original lies there deletes it when
     * done.
     */
    public static File getCacheFile(String name) {
        return new File(alriLiaApplication.getAppContext().getCacheDir(), name + ".jpg");
    }

    /**
     * The file that keeps a downloaded copy of the server photo with this id.
     */
    public static File getPhotoFile(Context context, String photoId) {
        return new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), photoId + ".jpg");
    }

    public Uri getUri() {
        return Uri.parse(uri);
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
        changed = true;
        EventBus.getDefault().post(new PhotoUploadHolder(this));
    }

    /**
     * Puts an upload that was cut off while uploading back to waiting, without an event: the queue
     * does this while it loads, before anyone could act on it.
     */
    public void resetUploading() {
        if (status == 3) {
            status = 2;
            changed = true;
        }
    }

    /**
     * The percentage of the file being uploaded that has been sent.
     */
    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        EventBus.getDefault().post(new PhotoUploadHolder(this));
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String photoId) {
        fileName = photoId;
        changed = true;
    }

    public boolean isChanged() {
        return changed;
    }

    public void resetChanged() {
        changed = false;
    }

    /**
     * Whether the photo is a plain file rather than a content uri.
     */
    public boolean isLocal() {
        return "file".equals(getUri().getScheme());
    }

    /**
     * A new file in the public pictures directory on each call, for a scaled copy to upload.
     */
    public File getTempFile() throws IOException {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        return File.createTempFile("spotshare_", ".jpg", dir);
    }

    /**
     * The photo with its longer edge at 1024 pixels or more, for the upload to scale down.
     */
    public Bitmap loadBitmap(Context context) {
        return decode(context, 1024);
    }

    public Bitmap getThumbnailImage(Context context) {
        return decode(context, 256);
    }

    public Bitmap getDisplayImage(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return decode(context, Math.max(metrics.widthPixels, metrics.heightPixels));
    }

    public String getThumbnailKey() {
        return "thumb_" + uri;
    }

    public String getDisplayImageKey() {
        return "display_" + uri;
    }

    /**
     * Returns the bitmap as it is: no filters can be applied to photos.
     */
    public Bitmap processBitmap(Bitmap bitmap, boolean isThumbnail, boolean fullSize) {
        return bitmap;
    }

    /**
     * Decodes the photo, sampled down towards the given edge size and turned upright; null if it
     * can't be read.
     */
    private Bitmap decode(Context context, int maxSize) {
        ContentResolver resolver = context.getContentResolver();
        try {
            Bitmap bitmap = AppUtils.decodeSampledBitmap(resolver, getUri(), maxSize);
            return bitmap == null ? null : AppUtils.rotateBitmap(bitmap, AppUtils.getExifOrientation(resolver, getUri()));
        } catch (FileNotFoundException e) {
            return null;
        }
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof PhotoUpload && uri.equals(((PhotoUpload) o).uri);
    }

    @Override
    public int hashCode() {
        return uri.hashCode();
    }
}
