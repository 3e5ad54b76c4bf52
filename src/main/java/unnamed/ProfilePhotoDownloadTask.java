/*
 * Runs off the main thread to fetch the Facebook profile picture for an id, store it as a JPEG in
 * the cache file named "profile", and register it with the server as the user's profile picture.
 * The server call goes through a SyncGOODRequestListener, so the worker thread blocks until the
 * reply. On success the cached file is queued for upload under the returned photo id, the upload
 * service is started, and the stored login session receives both the picture link and the
 * thumbnail link. Any exception ends the task silently.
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

class ProfilePhotoDownloadTask extends AsyncTask<Void, Void, Void> {

    private Context context;
    private SpiceManager spiceManager;
    private String facebookId;

    public ProfilePhotoDownloadTask(Context context, SpiceManager spiceManager, String facebookId) {
        this.context = context;
        this.spiceManager = spiceManager;
        this.facebookId = facebookId;
    }

    protected Void doInBackground(Void... voids) {

        try {
            // width=800 asks the Graph picture endpoint for an 800-pixel-wide image;
            // decodeAndClose gives the bitmap or null, and null ends the task with nothing
            // written.
            Bitmap bmp = AppUtils.decodeAndClose(new URL(String.format("https://graph.facebook.com/%s/picture?width=800", facebookId)).openConnection().getInputStream(), null);

            if (bmp != null) {
                File profileFile = PhotoUpload.getCacheFile("profile");

                if (profileFile.exists()) {
                    profileFile.delete();
                }

                profileFile.createNewFile();

                FileOutputStream fout = new FileOutputStream(profileFile);
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, fout);
                fout.close();

                AppUtils.notifyMediaScanner(context, profileFile);

                SyncGOODRequestListener<ResponseModelPhoto, Photo> listener = new SyncGOODRequestListener<ResponseModelPhoto, Photo>();

                ServiceApi serviceApi = new ServiceApi(context);
                serviceApi.addProfilePicture(spiceManager, listener);

                // Blocking is possible because doInBackground runs on a worker thread; the success
                // check then sees the finished server call.
                listener.awaitResult();

                if (listener.isSuccessful()) {
                    Photo photo = listener.getResults();

                    Uri imageUri = Uri.fromFile(profileFile);

                    PhotoUpload upload = PhotoUpload.fromUri(imageUri);

                    // The queue entry pairs the local file with the server photo id before the
                    // upload service is started.
                    PhotoUploadQueue.getInstance(context).finishUpload(upload, photo.getPhotoId());

                    context.startService(AppUtils.createUploadIntent(context));

                    // Both links come from the same server photo and are saved under the context
                    // lock also taken by CoverPhotoDownloadTask, so the two tasks do not lose each
                    // other's session edits when they share a context object.
                    synchronized (context) {
                        LoginSession loginSession = LoginSession.loadSession(context);
                        loginSession.getProfile().setPictureLink(photo.getLink());
                        loginSession.getProfile().setPictureThumbnailLink(photo.getThumbnailLink());
                        loginSession.saveSession(context);
                    }
                }
            }
        } catch (Exception ex) {
        }

        return null;
    }
}
