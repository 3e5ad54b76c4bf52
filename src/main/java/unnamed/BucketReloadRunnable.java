/*
 * Reloads the photo grid for the bucket selected in the fragment's spinner, and does nothing when
 * no bucket is selected.
 */
package unnamed;

import com.alrilia.watzzgoodapp.cahuenga.model.misc.MediaStoreBucket;

class BucketReloadRunnable implements Runnable
{
	final PhotoPickerFragment fragment;

	BucketReloadRunnable(PhotoPickerFragment photoPickerFragment)
	{
		fragment = photoPickerFragment;
	}

	@Override
  public void run()
  {
    final MediaStoreBucket bucket = fragment.getSelectedBucket();
    if (bucket != null)
    {
    	fragment.reloadPhotos(bucket.getBucketId());
    }
  }
}
