/*
 * Shows media store images in a grid, filtered by a bucket chosen in a spinner, and captures new
 * camera photos for upload. On each onStart, LoadBucketsTask delivers buckets to onBucketsLoaded,
 * which fills the spinner and restores the bucket saved in shared preferences. Selecting a bucket
 * restarts cursor loader 1 with its ID, and onLoadFinished swaps the cursor into the grid adapter.
 * A capture writes to cameraPhotoFile under request code 101; on success the file is scanned,
 * enqueued for upload and reported to the host, and scan completion reloads the current bucket.
 */
package unnamed;

import android.support.v4.content.Loader;
import de.greenrobot.event.EventBus;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.v4.app.LoaderManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.Spinner;

import com.alrilia.watzzgoodapp.cahuenga.model.misc.MediaStoreBucket;
import com.alrilia.watzzgoodapp.cahuenga.model.misc.PhotoUpload;
import com.alrilia.watzzgoodapp.cahuenga.views.PhotoItemLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("rawtypes")
public class PhotoPickerFragment extends BaseSpiceFragment implements MediaScannerConnection.OnScanCompletedListener, LoaderManager.LoaderCallbacks<Cursor>, AdapterView.OnItemClickListener,
    AdapterView.OnItemSelectedListener, BucketListener
{
 
  @Override
  protected String getRequestKey()
  {

    return "User Photos Screen";
  }

  /**
   * With autoOpenCamera the camera opens once, when the view is first made.
   */
  public static PhotoPickerFragment newInstance(boolean autoOpenCamera)
  {
    final PhotoPickerFragment f = new PhotoPickerFragment();
    // The flag is inverted: newInstance(true) leaves autoCaptureDone false, so onCreateView opens
    // the camera once and then sets it, while newInstance(false) marks it done and no camera
    // opens.
    f.autoCaptureDone = !autoOpenCamera;
    return f;
  }

  private GridView photoGrid;

  private PhotoUploadQueue uploader;

  private SharedPreferences preferences;

  /**
   * Grid adapter made of a camera placeholder adapter, added only when the device has a camera,
   * followed by the cursor adapter.
   */
  private CompositeAdapter photoAdapterChain;

  private PhotoCursorAdapter cursorAdapter;

  private Spinner bucketSpinner;

  /**
   * Backing list of bucketAdapter; it is cleared and refilled in place so the adapter sees new
   * buckets after notifyDataSetChanged.
   */
  private final ArrayList<MediaStoreBucket> buckets = new ArrayList<MediaStoreBucket>();

  private ArrayAdapter<MediaStoreBucket> bucketAdapter;

  /**
   * Target file of the outstanding camera capture, non-null only between launchCamera and the
   * matching result, and kept across recreation through the saved state.
   */
  private File cameraPhotoFile;

  private boolean autoCaptureDone = false;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    super.onCreateView(inflater, container, savedInstanceState);
    View rootView = inflater.inflate(R.layout.fragment_photopicker, container, false);

    photoGrid = (GridView) rootView.findViewById(R.id.photopicker_gridview);
    photoGrid.setAdapter(photoAdapterChain);
    photoGrid.setOnItemClickListener(this);

    bucketSpinner = (Spinner) rootView.findViewById(R.id.photopicker_bucket_spinner);
    bucketSpinner.setOnItemSelectedListener(this);
    bucketSpinner.setAdapter(bucketAdapter);

    // launch the camera for the user
    if (!autoCaptureDone)
    {
      launchCamera();
      // Set right after launching so a recreated view does not reopen the camera; the flag is also
      // saved in onSaveInstanceState and read back in onCreate.
      autoCaptureDone = true;
    }
    return rootView;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState)
  {
    super.onActivityCreated(savedInstanceState);
    if (savedInstanceState != null)
    {
      // restore the pending camera photo file from the saved state
      if (savedInstanceState.containsKey("camera_photo_uri"))
      {
        // Without this, a capture result delivered after the fragment was recreated would find
        // cameraPhotoFile null and be ignored.
        cameraPhotoFile = new File(savedInstanceState.getString("camera_photo_uri"));
      }
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    switch (requestCode)
    {
      case 101:
        if (cameraPhotoFile != null)
        {
          if (resultCode == Activity.RESULT_OK)
          {
            // scan and index the image
            AppUtils.scanMediaFile(getActivity(), cameraPhotoFile, this);
            // The upload is enqueued right after the scan is requested, while the grid refresh
            // waits for onScanCompleted.
            uploadPhoto(cameraPhotoFile);

            // notify the host activity that a photo was captured
            try
            {
              // A host that does not implement PhotoCaptureCallback throws ClassCastException
              // here, and the catch swallows it, so the notification is optional.
              PhotoCaptureCallback callback = (PhotoCaptureCallback) getSherlockActivity();
              callback.onPhotoCaptured();

            }
            catch (Exception ex)
            {
              // no-op
            }
          }
          else
          {
            // delete the file
            cameraPhotoFile.delete();
          }
          // Cleared in both branches so the next launchCamera creates a fresh file.
          cameraPhotoFile = null;
        }
        break;
      default:
        super.onActivityResult(requestCode, resultCode, data);
    }

  }

  @Override
  public void onAttach(Activity activity)
  {
    uploader = PhotoUploadQueue.getInstance(activity);
    super.onAttach(activity);
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    if (savedInstanceState != null)
    {
      // A recreated picker keeps whether the camera already opened.
      autoCaptureDone = savedInstanceState.getBoolean("auto_capture_done", autoCaptureDone);
    }
    preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
    photoAdapterChain = new CompositeAdapter();
    if (AppUtils.hasCamera(getActivity()))
    {
      photoAdapterChain.addAdapter(new PhotoUploadPlaceholderAdapter(getActivity()));
    }
    cursorAdapter = new PhotoCursorAdapter(getActivity(), null);
    photoAdapterChain.addAdapter(cursorAdapter);
    bucketAdapter = new ArrayAdapter<MediaStoreBucket>(getActivity(), AppUtils.getSpinnerLayout(),
        buckets);
    bucketAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    // Registration lasts until onDestroy, so both onEvent handlers run for the whole fragment
    // lifetime.
    EventBus.getDefault().register(this);
  }

  @Override
  public void onBucketsLoaded(List<MediaStoreBucket> result)
  {
    // A null or empty result keeps the previous buckets and selection.
    if (result != null && !result.isEmpty())
    {
      buckets.clear();
      buckets.addAll(result);
      bucketAdapter.notifyDataSetChanged();
      // Runs after the list is refilled so the saved bucket ID is matched against the new entries.
      restoreSelectedBucket();
    }
  }

  @Override
  public Loader<Cursor> onCreateLoader(int id, Bundle args)
  {
    Loader<Cursor> loader = null;
    switch (id)
    {
      // Only loader ID 1 is handled; any other ID returns null.
      case 1:
        final String where;
        final String[] whereArgs;
        // With bucket_id "42", the query becomes BUCKET_ID = ? with argument "42"; without the
        // key, every image is queried.
        if (args != null && args.containsKey("bucket_id"))
        {
          where = MediaStore.Images.Media.BUCKET_ID + " = ?";
          whereArgs = new String[] { args.getString("bucket_id") };
        }
        else
        {
          where = null;
          whereArgs = null;
        }

        // Newest images come first, ordered by DATE_ADDED descending.
        loader = new GatedCursorLoader(getActivity(), MediaStoreHelper.imagesUri,
            MediaStoreHelper.projection, where, whereArgs, MediaStore.Images.ImageColumns.DATE_ADDED
                + " desc", false);
        break;
    }

    return loader;
  }

  @Override
  public void onDestroy()
  {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
    // Saved after unregistering, from the spinner's current selection; nothing is saved if no view
    // was ever created.
    saveSelectedBucket();
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    // Only the placeholder view opens the camera; taps on photo items do nothing here.
    if (view.getId() == R.id.photopickerlayout_placeholdercircle)
    {
      launchCamera();
    }
  }

  @Override
  public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
  {
    MediaStoreBucket bucket = (MediaStoreBucket) parent.getItemAtPosition(position);
    if (bucket != null)
    {
      reloadPhotos(bucket.getBucketId());
    }
  }

  @Override
  public void onLoaderReset(Loader<Cursor> loader)
  {
    switch (loader.getId())
    {
      case 1:
        cursorAdapter.swapCursor(null);
        break;
    }
  }

  @Override
  public void onLoadFinished(Loader<Cursor> loader, Cursor cursor)
  {
    switch (loader.getId())
    {
      case 1:
        cursorAdapter.swapCursor(cursor);
        // Scrolls back to the top whenever a new cursor arrives, e.g. after switching buckets.
        photoGrid.setSelection(0);
        break;
    }
  }

  @Override
  public void onNothingSelected(AdapterView<?> parent)
  {

  }

  private void setPhotoChecked(PhotoUpload selection, boolean checked)
  {
    // Only child views currently attached to the grid are searched; the first one showing the
    // upload is updated and the loop stops.
    final int children = photoGrid.getChildCount();
    for (int i = 0; i < children; i++)
    {
      final View v = photoGrid.getChildAt(i);
      if (v instanceof PhotoItemLayout)
      {
        PhotoItemLayout photoItemView = (PhotoItemLayout) v;
        if (selection.equals(photoItemView.getPhotoSelection()))
        {
          photoItemView.setChecked(checked);
          return;
        }
      }
    }
  }

  /**
   * Checks the changed photo in the grid, or refreshes the grid when more than one photo changed.
   */
  public void onEvent(SinglePhotoUpload uploaderChanged)
  {
    if (uploaderChanged.isSingleChange())
    {
      setPhotoChecked(uploaderChanged.getUpload(), true);
    }
    else
    {
      cursorAdapter.notifyDataSetChanged();
    }
  }

  /**
   * Unchecks the changed photo in the grid, or refreshes the grid when more than one photo changed.
   */
  public void onEvent(PhotoUploadBatch uploaderChanged)
  {
    if (uploaderChanged.isSingleChange())
    {
      setPhotoChecked(uploaderChanged.getUpload(), false);
    }
    else
    {
      cursorAdapter.notifyDataSetChanged();
    }
  }

  @Override
  public void onSaveInstanceState(Bundle outState)
  {
    if (cameraPhotoFile != null)
    {
      // Only a pending capture's path is stored; onActivityCreated reads it back.
      outState.putString("camera_photo_uri", cameraPhotoFile.getAbsolutePath());
    }
    outState.putBoolean("auto_capture_done", autoCaptureDone);
    super.onSaveInstanceState(outState);
  }

  @Override
  public void onScanCompleted(String path, Uri uri)
  {
    // The scan callback may arrive off the main thread, so the reload is posted to the UI thread
    // through BucketReloadRunnable.
    getActivity().runOnUiThread(new BucketReloadRunnable(this));

  }

  @Override
  public void onStart()
  {
    super.onStart();
    LoadBucketsTask.start(getActivity(), this);
  }

  private void uploadPhoto(File photoFile)
  {
    PhotoUpload upload = PhotoUpload.fromUri(Uri.fromFile(photoFile));
    uploader.enqueue(upload);
  }

  @SuppressWarnings("unchecked")
  final MediaStoreBucket getSelectedBucket()
  {
    // Null when the view was never created or the spinner has no items.
    return bucketSpinner != null ? (MediaStoreBucket) bucketSpinner.getSelectedItem() : null;
  }

  @SuppressWarnings("unchecked")
  void reloadPhotos(final String bucketId)
  {
    // getLoaderManager needs an attached fragment, so a call on a detached fragment, such as a
    // late scan callback, does nothing.
    if (isAdded())
    {
      Bundle args = new Bundle();
      if (bucketId != null)
      {
        args.putString("bucket_id", bucketId);
      }
      try
      {
        // restartLoader replaces any load running with the old arguments, so the latest bucket
        // wins; an IllegalStateException is only logged.
        getLoaderManager().restartLoader(1, args, this);
      }
      catch (IllegalStateException e)
      {
        e.printStackTrace();
      }
    }
  }

  private void saveSelectedBucket()
  {
    final MediaStoreBucket b = getSelectedBucket();
    if (b != null && preferences != null)
    {
      preferences.edit().putString("selected_media_store_bucket", b.getBucketId()).commit();
    }
  }

  private void restoreSelectedBucket()
  {
    if (bucketSpinner != null)
    {
      // Defaults to the first bucket when no ID was saved or the saved ID is no longer listed.
      int newSelection = 0;
      if (preferences != null)
      {
        final String oldBucketId = preferences.getString("selected_media_store_bucket", null);
        if (oldBucketId != null)
        {
          final int bucketCount = buckets.size();
          for (int i = 0; i < bucketCount; i++)
          {
            final MediaStoreBucket b = buckets.get(i);
            if (oldBucketId.equals(b.getBucketId()))
            {
              newSelection = i;
              break;
            }
          }
        }
      }
      // setSelection on the position the spinner already holds fires no onItemSelected, so that
      // case calls it directly; a saved index 0 with the spinner already at 0 would otherwise load
      // no photos.
      if (newSelection != bucketSpinner.getSelectedItemPosition())
      {
        bucketSpinner.setSelection(newSelection);
      }
      else
      {
        onItemSelected(bucketSpinner, null, newSelection, 0);
      }
    }
  }

  private void launchCamera()
  {
    // launch the camera
    if (cameraPhotoFile == null)
    {
      Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
      // The camera app writes the image to this file through EXTRA_OUTPUT, and onActivityResult
      // then scans or deletes it.
      cameraPhotoFile = AppUtils.createImageFile();
      i.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraPhotoFile));
      startActivityForResult(i, 101);
    }
  }
}
