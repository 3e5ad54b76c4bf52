/*
 * Runs off the main thread to fetch the cover image from a URL, store it as a JPEG in the cache
 * file named "background", and register it with the server as the user's background picture. The
 * server call goes through a SyncGOODRequestListener, so the worker thread blocks until the reply
 * arrives. On success the cached file is queued for upload under the returned photo id, the upload
 * service is started, and the stored login session gets the new background link. Any exception
 * ends the task with no further steps.
 */
package unnamed;

import com.alrilia.watzzgoodapp.cahuenga.model.response.ResponseModelPhoto;
import com.octo.android.robospice.SpiceManager;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;

import com.alrilia.watzzgoodapp.cahuenga.model.Photo;
import com.alrilia.watzzgoodapp.cahuenga.model.misc.PhotoUpload;
import com.alrilia.watzzgoodapp.cahuenga.model.response.ResponseModelNoReturn;
import com.alrilia.watzzgoodapp.cahuenga.services.SyncGOODRequestListener;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;

class CoverPhotoDownloadTask extends AsyncTask<Void, Void, Void> {

    private Context context;
    private SpiceManager spiceManager;
    private String imageUrl;

    public CoverPhotoDownloadTask(Context context, SpiceManager spiceManager, String imageUrl) {
        this.context = context;
        this.spiceManager = spiceManager;
        this.imageUrl = imageUrl;
    }

    protected Void doInBackground(Void... voids) {
        try {
            // decodeAndClose receives the opened stream; a null bitmap skips every later step, so
            // nothing is written or sent to the server.
            Bitmap bmp = AppUtils.decodeAndClose(new URL(imageUrl).openConnection().getInputStream(), null);

            if (bmp != null) {
                // The fixed name "background" means each run reuses one cache file and replaces
                // the previous cover.
                File coverFile = PhotoUpload.getCacheFile("background");

                if (coverFile.exists()) {
                    coverFile.delete();
                }

                coverFile.createNewFile();

                FileOutputStream fout = new FileOutputStream(coverFile);
                // Quality 100 is the top of the 0 to 100 range Bitmap.compress accepts.
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, fout);
                fout.close();

                AppUtils.notifyMediaScanner(context, coverFile);

                SyncGOODRequestListener<ResponseModelPhoto, Photo> listener = new SyncGOODRequestListener<ResponseModelPhoto, Photo>();

                ServiceApi serviceApi = new ServiceApi(context);
                serviceApi.addBackgroundPicture(spiceManager, listener);

                // Blocking here is possible because doInBackground runs on a worker thread; the
                // success check below then sees the finished call.
                listener.awaitResult();

                if (listener.isSuccessful()) {
                    Photo photo = listener.getResults();

                    Uri imageUri = Uri.fromFile(coverFile);

                    PhotoUpload upload = PhotoUpload.fromUri(imageUri);

                    // The queue entry pairs the local file URI with the server photo id, and the
                    // upload service is started only after that entry exists.
                    PhotoUploadQueue.getInstance(context).finishUpload(upload, photo.getPhotoId());

                    context.startService(AppUtils.createUploadIntent(context));

                    // Load, change and save happen under one lock on the context, the same lock
                    // ProfilePhotoDownloadTask takes, so two tasks sharing a context object cannot
                    // interleave and lose each other's session edit.
                    synchronized (context) {
                        LoginSession loginSession = LoginSession.loadSession(context);
                        loginSession.getProfile().setBackgroundLink(photo.getLink());
                        loginSession.saveSession(context);
                    }
                }
            }
        } catch (Exception ex) {
        }

        return null;
    }
}
