/*
 * Shows a grid of photos through one CompositeAdapter. The grid holds an optional
 * PhotoSelectAdapter for photos passed to newInstance, followed by a PhotoGridAdapter. The
 * fragment is registered on EventBus from onCreate to onDestroy. It redraws the PhotoGridAdapter
 * on each resume and on every SinglePhotoUpload or PhotoUploadBatch event. Callers read the
 * selection state through getSelectedFlags.
 */
package unnamed;

import de.greenrobot.event.EventBus;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.alrilia.watzzgoodapp.cahuenga.model.Photo;

import java.util.ArrayList;

public class PhotoGridFragment extends BaseSpiceFragment implements AdapterView.OnItemClickListener {
    private GridView photoGrid;
    private PhotoSelectAdapter selectedPhotosAdapter;
    private PhotoGridAdapter loadingAdapter;

    private CompositeAdapter adapterGroup;
    /**
     * Set only by the factory methods and never saved to a Bundle, so a fragment the system
     * recreates starts with null and no selection adapter.
     */
    private ArrayList<Photo> photos = null;

    @Override
    protected String getRequestKey() {
        return "Selected Photos Screen";
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    public static PhotoGridFragment newInstance() {
        PhotoGridFragment f = new PhotoGridFragment();
        f.photos = null;
        return f;
    }

    public static PhotoGridFragment newInstance(ArrayList<Photo> photos) {
        PhotoGridFragment f = new PhotoGridFragment();
        f.photos = photos;
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View v = inflater.inflate(R.layout.fragment_photo_grid, container, false);
        photoGrid = (GridView) v.findViewById(R.id.photoGrid);
        photoGrid.setOnItemClickListener(this);
        // adapterGroup is created in onCreate, which runs before onCreateView, so it is already
        // set here.
        photoGrid.setAdapter(adapterGroup);
        photoGrid.setEmptyView(v.findViewById(android.R.id.empty));
        return v;
    }

    @Override
    public void onAttach(Activity activity) {
        PhotoUploadQueue.getInstance(activity);
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapterGroup = new CompositeAdapter();
        // A null or empty list gives no selection adapter, so the grid holds only the loading
        // adapter and getSelectedFlags returns null.
        if (photos != null && photos.size() > 0) {
            selectedPhotosAdapter = new PhotoSelectAdapter(getSherlockActivity(), photos);
            adapterGroup.addAdapter(selectedPhotosAdapter);
        } else {
            selectedPhotosAdapter = null;
        }
        loadingAdapter = new PhotoGridAdapter(getActivity(), true);
        adapterGroup.addAdapter(loadingAdapter);
        // Paired with unregister in onDestroy; EventBus finds the onEvent methods below by their
        // name and event parameter type.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        loadingAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * The event's contents are not read; it only triggers a redraw of the loading adapter.
     */
    public void onEvent(SinglePhotoUpload event) {
        loadingAdapter.notifyDataSetChanged();
    }

    public void onEvent(PhotoUploadBatch event) {
        loadingAdapter.notifyDataSetChanged();
    }

    /**
     * Returns the check states of the photos passed in, or null when none were passed, so callers
     * must handle null.
     */
    public ArrayList<Boolean> getSelectedFlags() {
        if (selectedPhotosAdapter != null) {
            return selectedPhotosAdapter.getCheckedStates();
        } else {
            return null;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v,
                            int position, long id) {

    }
}
