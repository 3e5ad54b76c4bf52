package unnamed;

import android.media.ExifInterface;

import java.io.IOException;

/**
 * Reads the rotation of a photo file from its EXIF data.
 */
public class ExifHelper {

  /** The clockwise rotation in degrees (0, 90, 180 or 270); 0 when the file has none or can't be read. */
  public static int readOrientation(String path) {
    try {
      // A file with no orientation tag reads as normal and gives 0. Flipped and transposed
      // orientations also give 0, because only pure rotations are mapped.
      switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
        case ExifInterface.ORIENTATION_ROTATE_90:
          return 90;
        case ExifInterface.ORIENTATION_ROTATE_180:
          return 180;
        case ExifInterface.ORIENTATION_ROTATE_270:
          return 270;
        default:
          return 0;
      }
    } catch (IOException e) {
      return 0;
    }
  }
}
