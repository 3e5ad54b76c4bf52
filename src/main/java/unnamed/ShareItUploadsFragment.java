/*
 * Builds a spot from a form and uploads it with the pending photos. The privacy and category
 * listeners write codes into the shared spot field. Map or marker taps open a location picker, and
 * its result replaces the spot's location. uploadSpot validates the form, attaches photo entries
 * and sends the spot through SpotRequests. SpotCreateListener then calls handleCreatedSpots, which
 * marks the photos uploaded, starts the upload service, may share a link, and ends in
 * finishUpload. The spot and facebookShare survive recreation through the saved-state bundle.
 */
package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.alrilia.watzzgoodapp.cahuenga.activities.AbstractGOODFragmentActivityBase;
import com.alrilia.watzzgoodapp.cahuenga.activities.LocationPickerActivity;
import com.alrilia.watzzgoodapp.cahuenga.model.LatLng;
import com.alrilia.watzzgoodapp.cahuenga.model.Location;
import com.alrilia.watzzgoodapp.cahuenga.model.Photo;
import com.alrilia.watzzgoodapp.cahuenga.model.Spot;
import com.alrilia.watzzgoodapp.cahuenga.model.WGSpotType;
import com.alrilia.watzzgoodapp.cahuenga.alriLiaApplication;

import java.util.ArrayList;
import java.util.Collection;

public class ShareItUploadsFragment extends BaseSpiceFragment implements View.OnTouchListener, MapClickListener, MarkerFilter {

    /**
     * Shown while an upload is running. It is dismissed when validation fails, by
     * SpotCreateListener on errors, or by ShowResultTask at the end.
     */
    ProgressDialog progressDialog;
    private EditText whereEditText;
    private EditText whatEditText;
    ImageView privacyMeIcon;
    ImageView privacyFriendIcon;
    ImageView privacyPublicIcon;
    private ImageView facebookIcon;
    /**
     * Whether a link to the created spot is shared after the upload. It is kept in the saved-state
     * bundle and mirrored by facebookIcon's drawable.
     */
    boolean facebookShare = false;

    ImageView shoppingIcon;
    ImageView attractionIcon;
    ImageView diningIcon;
    ImageView enjoymentIcon;

    /**
     * Set only by newInstance. When true, the host activity gets RESULT_OK at the end instead of
     * the spot viewer being opened.
     */
    boolean returnResult = false;

    private MapController locationPicker;

    /**
     * The spot being built. It is shared with the privacy and category listeners, which write
     * their codes into it directly.
     */
    Spot spot;
    /**
     * Fetched in onResume, so it is null before the first resume. setFacebookShare and
     * onActivityResult check it for null.
     */
    FacebookManager facebookHelper;
    private SpotRequests uploader;
    private PhotoUploadQueue photoSelection;

    @Override
    protected String getRequestKey() {
        return "ShareIt Uploads Screen";
    }

    public static ShareItUploadsFragment newInstance(boolean returnResult) {
        ShareItUploadsFragment f = new ShareItUploadsFragment();
        f.returnResult = returnResult;
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A fresh default spot is used unless the bundle holds one saved by onSaveInstanceState
        // under this key. The share flag is read back only together with the spot.
        if (savedInstanceState == null || !savedInstanceState.containsKey("ShareItUploadsFragment:Spot")) {
            spot = Spot.createDefault(getSherlockActivity());
            facebookShare = false;
        } else {
            spot = (Spot) savedInstanceState.getSerializable("ShareItUploadsFragment:Spot");
            facebookShare = savedInstanceState.getBoolean("ShareItUploadsFragment:FacebookShare");
        }

        photoSelection = alriLiaApplication.getInstance(getSherlockActivity()).getPhotoUploadQueue();
        progressDialog = new ProgressDialog(getSherlockActivity());
        progressDialog.setTitle(getString(R.string.ShareIt_UploadDialog_Title));
        progressDialog.setMessage(getString(R.string.ShareIt_UploadDialog_Message));
        progressDialog.setCancelable(false);
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putSerializable("ShareItUploadsFragment:Spot", spot);
        savedInstanceState.putBoolean("ShareItUploadsFragment:FacebookShare", facebookShare);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_upload_in_shareit, container, false);
        view.setOnTouchListener(this);
        LoginSession session = LoginSession.loadSession(getSherlockActivity());
        // The spot starts at the session's last known position, narrowed to float, until the user
        // picks a location; a picked location (one with a name) stays when the view is made again.
        if (spot.getSpotLocation().getName().isEmpty()) {
            spot.getSpotLocation().setLatitude((float) session.getLatitude());
            spot.getSpotLocation().setLongitude((float) session.getLongitude());
        }
        LatLng userLocation = new LatLng(spot.getSpotLocation().getLatitude(), spot.getSpotLocation().getLongitude());
        this.initLocationPicker(userLocation, view);
        // bindViews must run before bindListeners and setFacebookShare, because both use the icon
        // fields it sets. Re-applying the flag restores the icon drawable after recreation.
        bindViews(view);
        bindListeners();
        setFacebookShare(facebookShare);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        facebookHelper = FacebookManager.getInstance(getSherlockActivity());
    }

    @Override
    public void onDestroyView() {
        // The map fragment is removed before the view goes, because each onCreateView makes a new
        // controller.
        locationPicker.removeMapFragment();
        super.onDestroyView();
    }

    @Override
    public void onMapClick(LatLng clickedLocation) {
        Intent location = new Intent(getSherlockActivity(), LocationPickerActivity.class);
        // The current location is passed to the picker once it has a name. Request code 99 brings
        // the picked location back to onActivityResult.
        if (!spot.getSpotLocation().getName().isEmpty()) {
            location.putExtra("LocationPickerActivity:Location", spot.getSpotLocation());
        }
        startActivityForResult(location, 99);
    }

    @Override
    public boolean accept(MapMarker marker) {
        Intent location = new Intent(getSherlockActivity(), LocationPickerActivity.class);
        if (!spot.getSpotLocation().getName().isEmpty()) {
            location.putExtra("LocationPickerActivity:Location", spot.getSpotLocation());
        }
        startActivityForResult(location, 99);
        return true;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Any touch on the form's root view hides the keyboard. Returning false leaves the touch
        // unconsumed.
        AppUtils.hideKeyboard(getSherlockActivity(), view);
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 99 is the location picker. Any other request code is handed to facebookHelper,
        // when it exists.
        if (requestCode == 99) {
            if (resultCode == Activity.RESULT_OK) {
                Location newLocation = (Location) data.getSerializableExtra("LocationPickerActivity:Location");

                // The new location replaces the spot's, moves the map marker and camera, and fills
                // the where field with its name.
                spot.setSpotLocation(newLocation);
                updateLocation(new LatLng(newLocation.getLatitude(), newLocation.getLongitude()));
                whereEditText.setText(newLocation.getName());
            }
        } else {
            if (facebookHelper != null) {
                facebookHelper.handleActivityResult(getSherlockActivity(), requestCode, resultCode, data);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void uploadSpot() {
        progressDialog.show();
        if (!validateForm()) {
            progressDialog.dismiss();
            return;
        }
        // Order matters: validateForm copies the typed text into the spot first, then attachPhotos
        // reads the spot's privacy. The single spot goes into a one-element list because
        // createSpots takes a collection.
        attachPhotos();
        ArrayList<Spot> spots = new ArrayList<Spot>();
        spots.add(spot);
        if (uploader == null) {
            uploader = new SpotRequests(getSherlockActivity());
        }
        uploader.createSpots(getSpiceManager(), new SpotCreateListener(this), spots);
    }

    void handleCreatedSpots(Collection<Spot> spots) {

        // SpotCreateListener calls this only with exactly one spot, so the first element is the
        // created spot.
        Spot s = spots.iterator().next();
        Collection<Photo> photos = s.getPhotos();
        // Photos are marked uploaded and the upload service is started before any share, so both
        // happen whether or not a link is shared.
        photoSelection.markUploaded(photos);
        getActivity().startService(AppUtils.createUploadIntent(getActivity()));

        // A link is shared only when the toggle is on and the created spot has at least one photo,
        // and it uses the first photo's link. SpotsUploadCallback calls finishUpload on a result,
        // a message or an error.
        if (photos != null && photos.size() > 0 && facebookShare) {
            FacebookSync.shareLink((AbstractGOODFragmentActivityBase) getSherlockActivity(), facebookHelper, new SpotsUploadCallback(this, spots), DeeplinkType.SPOT, s.getSpotId(), s.getName(), photos.iterator().next().getLink());
        } else {
            finishUpload(spots);
        }
    }

    void finishUpload(Collection<Spot> spots) {
        // Requests a sync, then lets UploadDelayTask wait on a background thread before the result
        // is shown and the activity finishes.
        SyncInfoStore.requestSync(getSherlockActivity());
        new Thread(new UploadDelayTask(this, spots)).start();
    }

    private boolean validateForm() {
        String where = whereEditText.getText().toString();
        String what = whatEditText.getText().toString();
        boolean valid = false;

        // Checks run in order and stop at the first failure, so only one error is shown: empty
        // what, then empty where, then a position of exactly 0,0, then an empty photo queue. For
        // example, an empty what with no photos reports only EMPTY_WHAT.
        if (what.isEmpty()) { //Check what
            AppUtils.showError(getSherlockActivity(), ErrorCode.EMPTY_WHAT);
        } else if (where.isEmpty()) { //Check where
            AppUtils.showError(getSherlockActivity(), ErrorCode.EMPTY_WHERE);
        } else if (0 == spot.getSpotLocation().getLatitude() && 0 == spot.getSpotLocation().getLongitude()) { //Check location
            AppUtils.showError(getSherlockActivity(), ErrorCode.UNKNOWN_LOCATION);
        } else if (photoSelection.getPendingCount() == 0) { // Check photo
            AppUtils.showError(getSherlockActivity(), ErrorCode.NO_PHOTO_SELECTED);
        } else {
            // Only a valid form writes the typed text into the spot and sets its provider to the
            // share-it creation type.
            spot.setName(what);
            spot.getSpotLocation().setName(where);
            spot.setProvider(WGSpotType.toSpotIndex(WGSpotType.SPOT_CREATION_TYPE_SHAREIT));
            spot.setStartDate(spot.getStartDate());
            spot.setEndDate(spot.getEndDate());
            valid = true;
        }
        return valid;
    }

    private void attachPhotos() {
        // One photo entry is made per pending upload, using the spot's current privacy. With none
        // pending, the spot's photos are left as they were.
        int count = photoSelection.getPendingCount();
        if (count > 0) {
            spot.setPhotos(Photo.createPhotos(count, spot.getPrivacy()));
        }
    }

    void setFacebookShare(boolean toggle) {
        // Turning the share on sets the focused icon. If the helper exists and is not logged in,
        // it also starts a login, and a failed login calls this method again with false through
        // UploadCallback.
        if (toggle) {
            this.facebookIcon.setImageDrawable(this.getResources().getDrawable(R.drawable.create_icon_fbg));
            facebookShare = true;
            if (facebookHelper != null && !facebookHelper.isLoggedIn()) {
                facebookHelper.login(new UploadCallback(this));
            }

        } else {
            this.facebookIcon.setImageDrawable(this.getResources().getDrawable(R.drawable.create_icon_fb));
            facebookShare = false;
        }
    }

    private void bindViews(View view) {
        this.privacyMeIcon = (ImageView) view.findViewById(R.id.uploads_btn_me);
        this.privacyFriendIcon = (ImageView) view.findViewById(R.id.uploads_btn_friend);
        this.privacyPublicIcon = (ImageView) view.findViewById(R.id.uploads_btn_public);
        this.facebookIcon = (ImageView) view.findViewById(R.id.uploads_btn_fb);
        // facebookIcon is made visible only for the FACEBOOK_VERSION_WITH_GOOGLE flavor. Otherwise
        // its visibility stays as the layout sets it.
        if (((AppApplication) getSherlockActivity().getApplication()).getFlavor().equals(AppFlavor.FACEBOOK_VERSION_WITH_GOOGLE)) {
            this.facebookIcon.setVisibility(View.VISIBLE);
        }

        this.shoppingIcon = (ImageView) view.findViewById(R.id.shopping_icon);
        this.attractionIcon = (ImageView) view.findViewById(R.id.attraction_icon);
        this.diningIcon = (ImageView) view.findViewById(R.id.dining_icon);
        this.enjoymentIcon = (ImageView) view.findViewById(R.id.enjoyment_icon);

        whereEditText = (EditText) view.findViewById(R.id.uploads_edittext_where);
        whatEditText = (EditText) view.findViewById(R.id.uploads_edittext_what);
    }

    private void bindListeners() {
        privacyMeIcon.setOnClickListener(new PrivacyMeClickListener(this));
        privacyFriendIcon.setOnClickListener(new PrivacyFriendClickListener(this));
        privacyPublicIcon.setOnClickListener(new PrivacyPublicClickListener(this));
        shoppingIcon.setOnClickListener(new CategoryShoppingClickListener(this));
        attractionIcon.setOnClickListener(new CategoryAttractionClickListener(this));
        diningIcon.setOnClickListener(new CategoryDiningClickListener(this));
        enjoymentIcon.setOnClickListener(new CategoryEnjoymentClickListener(this));
        facebookIcon.setOnClickListener(new FacebookToggleClickListener(this));
    }

    private void initLocationPicker(LatLng location, View view) {
        locationPicker = ((AppApplication) getSherlockActivity().getApplication()).createMapController(getSherlockActivity(), getFragmentManager(), view);
        updateLocation(location);
    }

    private void updateLocation(LatLng userLocation) {
        // Does nothing when no controller exists. Each update clears the map and draws a single
        // marker, so only one pin shows, then registers this fragment again as map click handler
        // and marker filter.
        if (locationPicker != null) {
            locationPicker.clear();
            locationPicker.applyUiSettings();
            locationPicker.addMarker(userLocation, R.drawable.drop_pin_shareit);
            locationPicker.moveCamera(userLocation);
            locationPicker.setOnMapClickListener(this);
            locationPicker.setMarkerFilter(this);
        }
    }
}
