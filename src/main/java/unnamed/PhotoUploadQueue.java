package unnamed;

import android.content.Context;

import com.alrilia.watzzgoodapp.cahuenga.alriLiaApplication;
import com.alrilia.watzzgoodapp.cahuenga.model.Photo;
import com.alrilia.watzzgoodapp.cahuenga.model.misc.PhotoUpload;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * The photos selected for sharing (status 1) and the uploads made of them (status 2 and up), one
 * queue per application. Every change is saved through the UploadRepository.
 */
public class PhotoUploadQueue {
  private final UploadRepository repository;
  /**
   * Photos chosen but not yet paired with a server photo, in selection order; markUploaded pairs
   * them by that order.
   */
  private final ArrayList<PhotoUpload> selection = new ArrayList<PhotoUpload>();
  /**
   * Uploads of status 2 and above; removeFinished drops those at 4 or more.
   */
  private final ArrayList<PhotoUpload> uploads = new ArrayList<PhotoUpload>();

  public static PhotoUploadQueue getInstance(Context context) {
    return alriLiaApplication.getInstance(context).getPhotoUploadQueue();
  }

  /**
   * Loads the saved selection and uploads; an upload that was cut off while uploading waits again.
   */
  public PhotoUploadQueue(Context context) {
    repository = new UploadRepository(context);
    List<PhotoUpload> pending = repository.getPendingUploads();
    if (pending != null) {
      selection.addAll(pending);
    }
    List<PhotoUpload> completed = repository.getCompletedUploads();
    if (completed != null) {
      for (PhotoUpload upload : completed) {
        upload.resetUploading();
      }
      uploads.addAll(completed);
      // Saved back at once, so the database matches the statuses just reset.
      repository.saveUploads(uploads, false);
    }
  }

  /**
   * Adds the photo to the selection.
   */
  public synchronized void enqueue(PhotoUpload upload) {
    // A photo already selected is ignored: no status change, no save and no event.
    if (!selection.contains(upload)) {
      selection.add(upload);
      upload.setStatus(1);
      repository.saveUpload(upload);
      EventBus.getDefault().post(new SinglePhotoUpload(upload));
    }
  }

  /**
   * Takes the photo out of the selection.
   */
  public synchronized void remove(PhotoUpload upload) {
    int index = selection.indexOf(upload);
    if (index >= 0) {
      PhotoUpload removed = selection.remove(index);
      removed.setStatus(0);
      repository.deleteUpload(removed);
      // Posted as a batch of one, whereas enqueue posts a single-photo event.
      EventBus.getDefault().post(new PhotoUploadBatch(removed));
    }
  }

  public synchronized boolean isPending(PhotoUpload upload) {
    return selection.contains(upload);
  }

  /**
   * A copy of the selection, in the order the photos were selected.
   */
  public synchronized List<PhotoUpload> getPendingUploads() {
    return new ArrayList<PhotoUpload>(selection);
  }

  public synchronized int getPendingCount() {
    return selection.size();
  }

  /**
   * Pairs the selected photos, in order, with the server photos made for them and queues them for
   * upload.
   */
  public synchronized void markUploaded(Collection<Photo> photos) {
    ArrayList<PhotoUpload> marked = new ArrayList<PhotoUpload>();
    if (photos != null) {
      // Pairs by position, for example three photos with five selected items take the first three
      // items. Extra photos are ignored and extra items stay selected.
      Iterator<PhotoUpload> pending = selection.iterator();
      for (Photo photo : photos) {
        if (!pending.hasNext()) {
          break;
        }
        PhotoUpload upload = pending.next();
        pending.remove();
        finishUpload(upload, photo.getPhotoId());
        marked.add(upload);
      }
    }
    // Posted even when nothing was marked, as an empty batch.
    EventBus.getDefault().post(new PhotoUploadBatch(marked));
  }

  /**
   * Queues the photo for upload as the server photo with the given id. It replaces an upload of
   * the same photo that is still in the queue.
   */
  public synchronized void finishUpload(PhotoUpload upload, String photoId) {
    upload.setFileName(photoId);
    upload.setStatus(2);
    // Remove then add moves an upload already queued to the end, so it is never listed twice.
    uploads.remove(upload);
    uploads.add(upload);
    repository.saveUpload(upload);
  }

  /**
   * The first upload waiting to be uploaded, or null.
   */
  public synchronized PhotoUpload getNextUpload() {
    // Scans in queue order, so the upload queued earliest is returned first.
    for (PhotoUpload upload : uploads) {
      if (upload.getStatus() == 2) {
        return upload;
      }
    }
    return null;
  }

  /**
   * Whether an upload waits to be uploaded.
   */
  public synchronized boolean hasWaitingUpload() {
    return getNextUpload() != null;
  }

  /**
   * Drops the failed and done uploads, here and in the database.
   */
  public synchronized void removeFinished() {
    for (Iterator<PhotoUpload> it = uploads.iterator(); it.hasNext();) {
      // Status 4 and up counts as finished; lower statuses stay queued.
      if (it.next().getStatus() >= 4) {
        it.remove();
      }
    }
    // The database purge runs even when nothing was dropped in memory.
    repository.purgeFinishedUploads();
  }
}
