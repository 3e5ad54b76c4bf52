/*
 * Picasso transformation cropping each bitmap to a circle; key "circle" keeps these results apart
 * in Picasso's cache.
 */
package unnamed;

import android.graphics.Bitmap;

import com.squareup.picasso.Transformation;

public class CircleImageTransformation implements Transformation {
  @Override
  public Bitmap transform(Bitmap rawBitmap) {
    return ImageLoader.cropToCircle(rawBitmap);
  }

  @Override
  public String key() {
    return "circle";
  }
}
