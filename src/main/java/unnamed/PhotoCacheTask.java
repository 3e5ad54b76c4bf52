package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import com.alrilia.watzzgoodapp.cahuenga.model.misc.PhotoUpload;
import com.alrilia.watzzgoodapp.cahuenga.views.PhotoImageView;

import java.lang.ref.WeakReference;

/**
 * Loads a photo bitmap and hands it to the view and the cache.
 */
public final class PhotoCacheTask extends BackgroundTask
{
  /**
   * Weak reference, so the view can be collected while the load runs.
   */
  private final WeakReference<PhotoImageView> viewRef;
  final BitmapCache             cache;
  private final PhotoUpload photo;
  private final boolean         isThumbnail;
  final OnBitmapReadyListener listener;

  /**
   * @param view
   *          the view that asked for the image.
   * @param photo
   *          the description of the photo to load.
   * @param cache
   *          cache used to store the photo.
   * @param isThumbnail
   *          true if the thumbnail is wanted.
   */
  public PhotoCacheTask(PhotoImageView view,
                       PhotoUpload photo,
                       BitmapCache cache,
                       boolean isThumbnail,
                       OnBitmapReadyListener listener)
  {
      viewRef = new WeakReference<PhotoImageView>(view);
      this.photo = photo;
      this.isThumbnail = isThumbnail;
      this.cache = cache;
      this.listener = listener;
  }

  @Override
  final public void runTask()
  {
    PhotoImageView view = viewRef.get();
    if (view == null)
      return;

    Context context = view.getContext();

    Bitmap bitmap = null;
    if (isThumbnail) {
        bitmap = photo.getThumbnailImage(context);
    } else {
        bitmap = photo.getDisplayImage(context);
    }

    BitmapCacheEntry entry = null;
    // Only a non-null bitmap gets an entry. Otherwise entry stays null.
    if (bitmap != null) {
        String key;
        if (isThumbnail) {
            key = photo.getThumbnailKey();
        } else {
            key = photo.getDisplayImageKey();
        }
        entry = new BitmapCacheEntry(key, bitmap);
    }

    // Cache the entry if cancelled, otherwise set it on the view. Without a bitmap there is
    // nothing to do.
    if (entry == null) {
        return;
    }
    if (isCancelled()) {
        // An uncancelled task caches later, in CachedBitmapSetRunnable.
        cache.put(entry);
    } else {
        view.post(new CachedBitmapSetRunnable(this, view, entry));
    }
  }
}
