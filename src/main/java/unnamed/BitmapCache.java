package unnamed;

import android.support.v4.util.LruCache;

/**
 * Keeps the most recently used photo bitmaps, up to a number of bytes.
 */
public class BitmapCache extends LruCache<String, BitmapCacheEntry> {

  public BitmapCache(int maxBytes) {
    super(maxBytes);
  }

  /**
   * Stores the entry under its key; a null entry is ignored.
   */
  public void put(BitmapCacheEntry entry) {
    if (entry != null) {
      put(entry.getKey(), entry);
    }
  }

  @Override
  protected int sizeOf(String key, BitmapCacheEntry entry) {
    // Counted in bytes so that maxBytes bounds memory; an entry without a bitmap costs 0 and never
    // causes an eviction.
    return entry.getBitmap() != null ? entry.getBitmap().getByteCount() : 0;
  }
}
