/*
 * Loads the device's image buckets off the main thread. doInBackground queries the media store
 * newest first and builds a list headed by an all-images bucket, followed by one entry per
 * distinct bucket id. onPostExecute then hands the list to the listener on the main thread.
 * Callers go through start, which creates and executes a new task on every call.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;

import com.alrilia.watzzgoodapp.cahuenga.model.misc.MediaStoreBucket;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class LoadBucketsTask extends AsyncTask<Void, Void, List<MediaStoreBucket>> {
  /**
   * Held weakly so the task keeps no activity or listener alive; a cleared context skips the query
   * and a cleared listener skips the callback.
   */
  private final WeakReference<Context> contextRef;
  private final WeakReference<BucketListener> listenerRef;

  public static void start(Context cx, BucketListener listener){
    LoadBucketsTask task = new LoadBucketsTask(cx, listener);
    task.execute();
  }

  private LoadBucketsTask(Context context, BucketListener listener) {
    this.contextRef = new WeakReference<Context>(context);
    this.listenerRef = new WeakReference<BucketListener>(listener);
  }

  @Override
  protected List<MediaStoreBucket> doInBackground(Void... params) {
    return loadBuckets(params);
  }

  protected List<MediaStoreBucket> loadBuckets(Void... params) {
    Context context = contextRef.get();
    ArrayList<MediaStoreBucket> buckets = null;
    // With no context the result stays null, and null is what the listener receives.
    if (context != null) {
      buckets = new ArrayList<>();
      //add all bucket
      buckets.add(MediaStoreBucket.createAllBucket(context));
      Cursor c = MediaStoreHelper.queryImages(context, MediaStoreHelper.imagesUri);

      // A null cursor leaves just the all-images bucket in the list.
      if (c != null) {
        //map id, title
        MediaStoreHelper.collectBuckets(c, buckets);
        c.close();
      }
    }
    return buckets;
  }

  @Override
  protected void onPostExecute(List<MediaStoreBucket> medias) {
    deliverBuckets(medias);
  }

  protected void deliverBuckets(List<MediaStoreBucket> buckets) {
    super.onPostExecute(buckets);
    BucketListener listener = listenerRef.get();
    if (listener != null) {
      listener.onBucketsLoaded(buckets);
    }
  }

}
