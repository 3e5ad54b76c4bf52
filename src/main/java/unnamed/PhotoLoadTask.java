package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import com.alrilia.watzzgoodapp.cahuenga.model.misc.PhotoUpload;
import com.alrilia.watzzgoodapp.cahuenga.views.PhotoImageView;

import java.lang.ref.WeakReference;

/**
 * Loads a photo bitmap, using the cache when possible.
 */
public final class PhotoLoadTask extends BackgroundTask
{
  /**
   * Weak reference, so a pending task does not keep a discarded view alive.
   */
  private final WeakReference<PhotoImageView> viewRef;
  private final BitmapCache     cache;
  private final PhotoUpload photo;
  private final boolean         isThumbnail;
  final OnBitmapReadyListener listener;

  /**
   * @param view
   *          the view that asked for the image.
   * @param photo
   *          the description of the photo to load.
   * @param cache
   *          cache used to retrieve/store the photo.
   * @param isThumbnail
   *          true if the thumbnail is wanted.
   */
  public PhotoLoadTask(PhotoImageView view,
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
    // If the view is gone there is nothing to show, so nothing is loaded or cached.
    PhotoImageView view = viewRef.get();
    if (view == null)
      return;

    Context context = view.getContext();

    String key;
    if (isThumbnail)
    {
      key = photo.getThumbnailKey();
    }
    else
    {
      key = photo.getDisplayImageKey();
    }

    // A missing or invalid entry is reloaded and replaced. A null bitmap is cached too.
    BitmapCacheEntry entry = cache.get(key);
    if (entry == null || !entry.isValid())
    {
      // The entry is either absent or not valid.
      // Get the bitmap directly.
      Bitmap bitmap;
      if (isThumbnail)
        bitmap = photo.getThumbnailImage(context);
      else
        bitmap = photo.getDisplayImage(context);

      // Save in the cache even if the bitmap is null.
      entry = new BitmapCacheEntry(key, bitmap);
      // Marked in use before processing. The flag is cleared afterwards, whether or not the task
      // was cancelled.
      entry.setInUse(true);
      cache.put(entry);
    }
    else
    {
      // Already cached. Don't cache again.
      entry.setInUse(true);
    }

    // Convert to bitmap.
    Bitmap bitmap = null;
    // Cancellation is checked before processing and again before posting, so a cancelled task
    // never sets the view.
    if (!isCancelled())
    {
        bitmap = photo.processBitmap(entry.getBitmap(), isThumbnail, false);
    }

    // No longer in use.
    entry.setInUse(false);

    // Set bitmap.
    if (!isCancelled())
      view.post(new BitmapSetRunnable(this, view, bitmap));
  }
}
