/*
 * Runs on the view's thread once PhotoCacheTask posts it. It shows the entry on the view, stores
 * the entry in the task's cache, and finally gives the entry's bitmap to the task's listener if
 * one is set.
 */
package unnamed;

import com.alrilia.watzzgoodapp.cahuenga.views.PhotoImageView;

class CachedBitmapSetRunnable implements Runnable
{
  final PhotoCacheTask owner;
  private final PhotoImageView view;
  private final BitmapCacheEntry entry;

  CachedBitmapSetRunnable(PhotoCacheTask owner,
      PhotoImageView view,
                    BitmapCacheEntry entry)
  {
    this.owner = owner;
    this.view = view;
    this.entry = entry;
  }

  @Override
  public void run()
  {
    view.setImageCachedBitmap(entry);
    // An uncancelled task caches only here, and a cancelled task caches in runTask, so each entry
    // is put once.
    owner.cache.put(entry);
    if (owner.listener != null) {
        owner.listener.onBitmapReady(entry.getBitmap());
    }
  }
}
