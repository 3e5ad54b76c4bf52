/*
 * Reads image rows from the external media store. queryImages fetches the projection columns
 * newest first. collectBuckets walks such a cursor and lists each distinct bucket once, and
 * readPhotoUpload turns the cursor's current row into a PhotoUpload while its file still exists on
 * disk.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.alrilia.watzzgoodapp.cahuenga.model.misc.MediaStoreBucket;
import com.alrilia.watzzgoodapp.cahuenga.model.misc.PhotoUpload;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;

public class MediaStoreHelper {

  /**
   * DATA supplies the file path that readPhotoUpload checks, and the two bucket columns feed
   * collectBuckets.
   */
  public static final String[] projection =
    {MediaStore.MediaColumns._ID,
      MediaStore.Images.ImageColumns.MINI_THUMB_MAGIC,
      //for file check
      MediaStore.Images.ImageColumns.DATA
      /*The group these images are in*/
      ,
      MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME,
      MediaStore.Images.ImageColumns.BUCKET_ID
    };

  public static final Uri imagesUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

  /**
   * Converts a media store row to a PhotoUpload, or null if its file no longer exists
   */
  public static PhotoUpload readPhotoUpload(Uri imagesUri, Cursor cur) {
    PhotoUpload t = null;
    try {
      // Reads the row the cursor is already on, so the caller must position it first; a missing
      // column or a null path throws here, is caught, and gives null.
      String path = cur.getString(cur.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA));

      File f = new File(path);
      if (!f.exists()) {
        return null;
      }

      int id = cur.getInt(cur.getColumnIndexOrThrow(MediaStore.MediaColumns._ID));
      t = PhotoUpload.fromUri(imagesUri, id);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return t;
  }

  public static void collectBuckets(Cursor cursor, ArrayList<MediaStoreBucket> buckets) {
    HashSet<String> ids = new HashSet<String>();
    int bucketIdColumn = cursor.getColumnIndex(MediaStore.Images.ImageColumns.BUCKET_ID);
    int bucketNameColumn = cursor.getColumnIndex(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME);
    if (!cursor.moveToFirst())
      return;
    do {
      try {
        String id = cursor.getString(bucketIdColumn);
        // ids starts empty, so only rows read here are deduplicated: bucket ids A, B, A add A and
        // then B, and entries already in the list are not compared; a failing row is printed and
        // skipped.
        if (ids.add(id))
          buckets.add(new MediaStoreBucket(id, cursor.getString(bucketNameColumn)));

      } catch (Exception e) {
        e.printStackTrace();
      }
    } while (cursor.moveToNext());

  }

  public static Cursor queryImages(Context context, Uri imagesUri) {
    ContentResolver cr = context.getContentResolver();
    // Sorting by DATE_ADDED descending puts the newest images first, so buckets appear in the
    // order of their newest image.
    return cr.query(imagesUri, projection, null, null, MediaStore.Images.ImageColumns.DATE_ADDED + " desc");
  }
}
