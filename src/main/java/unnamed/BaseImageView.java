/*
 * Shows a BitmapCacheEntry by wrapping its bitmap in a new BitmapDrawable built with this view's
 * resources, so the bitmap is scaled for the screen density.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView that can show a bitmap from the BitmapCache.
 */
public class BaseImageView extends ImageView {

  public BaseImageView(Context context) {
    super(context);
  }

  public BaseImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setImageCachedBitmap(BitmapCacheEntry entry) {
    setImageDrawable(new BitmapDrawable(getResources(), entry.getBitmap()));
  }
}
