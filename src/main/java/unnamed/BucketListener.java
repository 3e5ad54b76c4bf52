/*
 * Callback for loaded image buckets; LoadBucketsTask may pass null instead of a list.
 */
package unnamed;

import com.alrilia.watzzgoodapp.cahuenga.model.misc.MediaStoreBucket;

import java.util.List;

public interface BucketListener {
  public void onBucketsLoaded(List<MediaStoreBucket> buckets);
}
