package unnamed;

import android.graphics.Bitmap;

/**
 * A bitmap kept in the BitmapCache under its key. The bitmap may be null when the photo could not
 * be read.
 */
public class BitmapCacheEntry {
  /**
   * The key the entry is stored under in the BitmapCache.
   */
  private final String key;
  private final Bitmap bitmap;

  /**
   * Set while a task reads the bitmap. The cache never recycles bitmaps, so nothing waits on it.
   */
  private volatile boolean inUse;

  public BitmapCacheEntry(String key, Bitmap bitmap) {
    this.key = key;
    this.bitmap = bitmap;
  }

  public String getKey() {
    return key;
  }

  public Bitmap getBitmap() {
    return bitmap;
  }

  /**
   * True if there is a bitmap that can still be drawn.
   */
  public boolean isValid() {
    // isRecycled is checked because drawing a recycled bitmap throws.
    return bitmap != null && !bitmap.isRecycled();
  }

  public void setInUse(boolean inUse) {
    // volatile so a value set on one thread is seen on another without a lock.
    this.inUse = inUse;
  }
}
