package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

/**
 * Static helpers that load images through the shared Picasso instance. Apart from the circular
 * loader, each returns on a null or empty URL and leaves the view untouched.
 */
public class ImageLoader {

  /**
   * Loads an image from the given URL using picasso and shows it into
   * the given view, cropped to a circle; the type selects the placeholder
   * image, which is also shown when there is no URL
   */
  public static void loadImage(Context context, ImageView imageView, String url, int type) {
    // Type 0 selects one placeholder drawable; every other value selects the other.
    int placeholder = (type == 0) ? R.drawable.test_baner_women : R.drawable.test_baner_nature;
    if (url == null || url.isEmpty()) {
      imageView.setImageResource(placeholder);
      return;
    }

    Picasso picasso = PicassoHolder.getPicasso(context);
    // Resize with centerCrop gives exactly 512x512, upscaling smaller images, so cropToCircle gets
    // a square of that size.
    picasso.load(url)
      .placeholder(placeholder)
      .error(placeholder)
      .resize(512,512).centerCrop()
      .transform(new CircleImageTransformation())
      .into(imageView);
  }

  /**
   * Loads an image from the given URL using picasso and shows it into
   * the given view; uses default picasso settings
   */
  public static void loadImage(Context context, ImageView imageView, String url) {
    if (url == null || url.isEmpty())
      return;

    Picasso picasso = PicassoHolder.getPicasso(context);
    picasso.load(url)
      .into(imageView);
  }

  /**
   * Loads an image from the given URL using picasso and shows it into
   * the given view as a 256x256 center-cropped thumbnail
   */
  public static void loadThumbnail(Context context, ImageView imageView, String url) {
    if (url == null || url.isEmpty())
      return;

    Picasso picasso = PicassoHolder.getPicasso(context);
    picasso.load(url)
      .resize(256, 256).centerCrop()
      .into(imageView);
  }

  /**
   * Same as loadThumbnail, but at 100x100.
   */
  public static void loadSmallThumbnail(Context context, ImageView imageView, String url) {
    if (url == null || url.isEmpty())
      return;

    Picasso picasso = PicassoHolder.getPicasso(context);
    picasso.load(url)
      .resize(100, 100).centerCrop()
      .into(imageView);
  }


  /**
   * Loads an image from the given URL using picasso and shows it into
   * the given view
   */
  public static void loadWithPlaceholder(Context context, ImageView imageView, String url, int placeholder) {
    // The placeholder is shown while loading and again if the load fails.
    if (url == null || url.isEmpty())
      return;

    Picasso picasso = PicassoHolder.getPicasso(context);
    picasso.load(url)
      .placeholder(placeholder)
      .error(placeholder)
      .into(imageView);
  }

  /** Creates a bitmap with a circle crop */
  public static Bitmap cropToCircle(Bitmap bitmap) {
    // Returns a square ARGB_8888 bitmap whose side is the shorter input side, capped at 512.
    // Everything outside the inscribed circle is transparent. On success the input is recycled; on
    // failure the input is returned unchanged.
    Bitmap output = null;
    try {
      final int dstWidth = Math.min(bitmap.getWidth(), bitmap.getHeight());
      final int dstHeight = dstWidth; // make a perfect rect
      final int dstSize = Math.min(dstHeight, 512);

      // prepare the target we crop to, also used for specifying the ratio
      output = Bitmap.createBitmap(dstSize, dstSize, Bitmap.Config.ARGB_8888);

      // create the canvas
      Canvas canvas = new Canvas(output);

      // prepare to draw into the given bitmap
      Paint paint = new Paint();
      // Takes a centered square. For an 800x600 input, dstSize is 512 and the source rect is (144,
      // 44, 656, 556).
      final Rect srcRect = new Rect(
        bitmap.getWidth() > dstSize ? (bitmap.getWidth() - dstSize) / 2 : 0,
        bitmap.getHeight() > dstSize ? (bitmap.getHeight() - dstSize) / 2 : 0,
        dstSize + (bitmap.getWidth() > dstSize ? (bitmap.getWidth() - dstSize) / 2 : 0),
        dstSize + (bitmap.getHeight() > dstSize ? (bitmap.getHeight() - dstSize) / 2 : 0));

      final Rect dstRect = new Rect(0, 0, dstSize, dstSize);

      final RectF dstRectF = new RectF(dstRect);

      // prepare the circle shape on the canvas
      paint.setAntiAlias(true);
      // Starts fully transparent, so pixels outside the oval stay transparent.
      canvas.drawARGB(0, 0, 0, 0);
      // The color does not matter; SRC_IN keeps only where the oval's alpha is set.
      paint.setColor(0xffff0000);

      canvas.drawOval(dstRectF, paint);

      // draw the centered portion into the circle mask
      paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
      canvas.drawBitmap(bitmap, srcRect, dstRect, paint);

      /*
      if it is a different bitmap, recycle it
       */
      if (output != bitmap) {
        // Picasso's Transformation contract requires recycling the input when a different bitmap
        // is returned.
        bitmap.recycle();
      }

    } catch (Exception e) {
      if (output != null)
        output.recycle();
      // The partial output is freed and the caller still gets a usable image.
      return bitmap;
    }
    return output;
  }
}
