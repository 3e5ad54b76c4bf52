/*
 * Screen for creating or editing a planned spot. Its Spot field is the one model that the view
 * fields, every listener class in this package and the save path read and write. onCreate restores
 * or builds the spot. onCreateView binds the views, fills them from the spot and attaches the
 * listeners. The pickers those listeners open report back to onActivityResult under request codes
 * 99 to 102, and the views are then refilled. saveSpot validates the input and sends a create or
 * edit request; handleSavedSpots then requests a sync and either shares to Facebook or opens the
 * spot viewer.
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
import com.alrilia.watzzgoodapp.cahuenga.activities.GOODLocationPickerActivity;
import com.alrilia.watzzgoodapp.cahuenga.activities.SpotViewerActivity;
import com.alrilia.watzzgoodapp.cahuenga.model.Location;
import com.alrilia.watzzgoodapp.cahuenga.model.Spot;
import com.alrilia.watzzgoodapp.cahuenga.model.SpotRequestLists;
import com.alrilia.watzzgoodapp.cahuenga.model.WGCategory;
import com.alrilia.watzzgoodapp.cahuenga.model.WGPrivacy;
import com.alrilia.watzzgoodapp.cahuenga.model.WGSpotType;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;

public class PlanItSpotFragment extends BaseSpiceFragment implements View.OnTouchListener {

	/**
	 * The privacy and category icons are package-private so the listener classes can redraw them
	 * directly.
	 */
	ImageView privacyIcon1;
	ImageView privacyIcon2;
	ImageView privacyIcon3;
	private ImageView shareIcon;

	ImageView categoryIcon1;
	ImageView categoryIcon3;
	ImageView categoryIcon2;

	ImageView categoryIcon4;
	private EditText locationField;
	private EditText titleField;
	private EditText sharedWithField;

	private EditText startDateField;
	private EditText startTimeField;
	private EditText endDateField;

	private EditText endTimeField;
	/**
	 * Set by newInstance or by onCreate, and then mutated in place by listeners, picker results
	 * and validation.
	 */
	Spot spot;

	private SpotRequests spotUploader;

	/**
	 * Shown in saveSpot. It is dismissed when validation fails, when no spot comes back, or in
	 * openSpotViewer.
	 */
	ProgressDialog progressDialog;
	/**
	 * Fetched in onResume, so it is null until the first resume. Every use checks for null first.
	 */
	FacebookManager facebookManager;

	/**
	 * Whether to share to Facebook after saving. It is kept across recreation through the instance
	 * state and toggled only through updateFacebookShare.
	 */
	boolean facebookShare = false;
    
    @Override
    protected String getRequestKey() {
        return "Plan It Spot Screen";
    }

	/**
	 * 
	 * @return a new instance of {@link PlanItSpotFragment}
	 */
	public static PlanItSpotFragment newInstance(Spot spot) {
		// The spot is stored only in the field, not in fragment arguments, so a recreated fragment
		// starts with null and onCreate must restore it from the saved state.
		PlanItSpotFragment f = new PlanItSpotFragment();
		f.spot = spot;
		return f;
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A spot passed in by newInstance is kept as is. Otherwise the saved one is restored, or a
		// new spot is built and placed at the session's coordinates, with sharing off.
		if (spot == null) {
			if (savedInstanceState != null
					&& savedInstanceState.containsKey("PlanItSpotFragment:Spot")) {
				spot = (Spot) savedInstanceState.getSerializable(
						"PlanItSpotFragment:Spot");
				// The key differs from the spot key's prefix but must stay identical to the one
				// written in onSaveInstanceState.
				facebookShare = savedInstanceState.getBoolean("ShareItUploadsFragment:FacebookShare");
			} else {
				spot = Spot.createNow(getSherlockActivity());
				LoginSession session = LoginSession.loadSession(getSherlockActivity());
				facebookShare = false;
				// The session's coordinates are narrowed to float to fit the location setters.
				spot.getSpotLocation().setLatitude((float)session.getLatitude());
				spot.getSpotLocation().setLongitude((float)session.getLongitude());
			}
		}

		spotUploader = new SpotRequests(getSherlockActivity());

		progressDialog = new ProgressDialog(getSherlockActivity());
		progressDialog
				.setTitle(getString(R.string.save_activity_title));
		progressDialog.setMessage(getString(R.string.save_tips));
		// A non-cancelable dialog keeps the user from dismissing it while the save request runs.
		progressDialog.setCancelable(false);

	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable("PlanItSpotFragment:Spot", spot);
		outState.putBoolean("ShareItUploadsFragment:FacebookShare", facebookShare);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflate the layout for this fragment.
		super.onCreateView(inflater, container, savedInstanceState);
		View view = inflater
				.inflate(R.layout.fragment_planitspot, container, false);
		// A touch on the background hides the keyboard. Returning false lets the event continue to
		// other handlers.
		view.setOnTouchListener(this);

		// Order matters: bindViews must run first because populateViews, bindClickListeners and
		// updateFacebookShare all use the bound fields.
		bindViews(view);
		refreshSpotDates();
		populateViews();
		bindClickListeners();
		updateFacebookShare(facebookShare);

		return view;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		AppUtils.hideKeyboard(this.getSherlockActivity(), v);
		return false;

	}

	@Override
	public void onResume() {
		super.onResume();

		// On first creation onCreateView runs before this, so the updateFacebookShare call there
		// finds no manager and starts no login.
		facebookManager = FacebookManager.getInstance(this.getSherlockActivity());
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 99) {
			// Location picker activity
			if (resultCode == Activity.RESULT_OK) {
				Location l = (Location) data
						.getSerializableExtra("LocationPickerActivity:Location");
				spot.setSpotLocation(l);
				locationField.setText(l.getName());
			} else if (resultCode == Activity.RESULT_FIRST_USER) {
				saveTitle();

				Intent intent = new Intent(getSherlockActivity(),
						GOODLocationPickerActivity.class);
				startActivityForResult(intent, 99);
			}

		} else if (requestCode == 100) {
			// Start date picker activity
			if (resultCode == Activity.RESULT_OK) {
				Date date = (Date) data
						.getSerializableExtra(
								"DateTimePickerDialogFragment:Date");
				boolean allDay = data
						.getBooleanExtra(
								"DateTimePickerDialogFragment:IsAllDayEvent",
								false);

				spot.setStartDate(date);
				spot.setAllDayEvent(allDay);
				// Always make sure that the end date is later that the start
				// date
				if (!DateUtils.isBefore(date, spot.getEndDate())) {
					if (allDay) {
						spot.setEndDate(DateUtils.addToDate(date, Calendar.DAY_OF_MONTH, 1));
					} else {
						spot.setEndDate(DateUtils.addToDate(date, Calendar.HOUR, 1));
					}
				}
				populateViews();
			}
		} else if (requestCode == 101) {
			// End date picker activity
			if (resultCode == Activity.RESULT_OK) {
				Date date = (Date) data
						.getSerializableExtra(
								"DateTimePickerDialogFragment:Date");
				boolean allDay = data
						.getBooleanExtra(
								"DateTimePickerDialogFragment:IsAllDayEvent",
								false);
				spot.setEndDate(date);
				spot.setAllDayEvent(allDay);
				// Always make sure that the start date is before than the end
				// date
				if (!DateUtils.isBefore(spot.getStartDate(), date)) {
					if (allDay) {
						spot.setStartDate(DateUtils.addToDate(date, Calendar.DAY_OF_MONTH, -1));
					} else {
						spot.setStartDate(DateUtils.addToDate(date, Calendar.HOUR, -1));
					}
				}
				populateViews();
			}
		} else if (requestCode == 102) {
			// SpotOwnerCollection picker activity
			if (resultCode == Activity.RESULT_OK) {
				Spot s = (Spot) data
						.getSerializableExtra("extra_spot");
				// Only the owner collection is taken from the returned spot, so other unsaved
				// edits on this spot are kept.
				spot.setSpotOwnerCollection(s.getSpotOwnerCollection());
				populateViews();
			}
		} else {
			// Any other request code is passed to the Facebook manager for its login flow, once
			// the manager exists.
			if (facebookManager != null) {
				facebookManager.onActivityResult(this.getSherlockActivity(), requestCode,
						resultCode, data);
			}
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Save the spot once all the data has been provided.
	 */
	public void saveSpot() {
		// The dialog is shown before validation, so the failing branch must dismiss it at once.
		progressDialog.show();
		if (!validateInput()) {
			progressDialog.dismiss();

		} else {
		
				// The invitation changes are attached only after validation succeeds, just before
				// sending.
				buildSpotRequest();

				ArrayList<Spot> spots = new ArrayList<Spot>();
				spots.add(spot);

				// A null or empty id marks a new spot, so it is created; otherwise it is edited.
				// Both requests take a one-element list.
				if (spot.getSpotId() == null || spot.getSpotId().isEmpty()) {
					spotUploader.createSpots(getSpiceManager(),
							new SpotsRequestListener(this), spots);
				} else {
					spotUploader.editSpots(getSpiceManager(),
							new SpotsRequestListener(this), spots);
				}

			

		}
	}

	void handleSavedSpots(Collection<Spot> spots) {

		// A sync is requested before the saved spots are checked, even when the list is empty.
		SyncInfoStore.requestSync(getSherlockActivity());

		// Only the first returned spot is shown or shared. An empty result dismisses the dialog
		// and closes the screen without opening the viewer.
		if (spots.size() > 0) {
			Spot spot = spots.iterator().next();
			// When sharing, the viewer is opened later by FacebookPostListener once the share
			// reports a result, message or error.
			if (facebookShare) {
				FacebookSync.shareLink((AbstractGOODFragmentActivityBase) getSherlockActivity(),
						facebookManager, new FacebookPostListener(this, spot), DeeplinkType.ACTIVITY,
						spot.getSpotId(), spot.getName());
			} else {
				openSpotViewer(spot);
			}

		} else {
			progressDialog.dismiss();
			getActivity().finish();
		}
	}

	/**
	 * opens the spot viewer activity.
	 */
	final void openSpotViewer(Spot spot) {
		// The activity is finished after the viewer starts, so Back does not return to the editor.
		progressDialog.dismiss();

		Intent i = new Intent(getSherlockActivity(), SpotViewerActivity.class);
		i.putExtra("extra_spot", spot);
		i.putExtra("extra_default_page", 1);
		startActivity(i);
		getActivity().finish();
	}

	/**
	 * The title must be non-empty, and that is checked first. The start must be before or equal to
	 * the end. Only when both pass are the title, the typed location name and the plan-it provider
	 * written into the spot and true returned; otherwise an error is shown and the spot is left
	 * unchanged.
	 */
	private boolean validateInput() {

		boolean result = false;
		String location = locationField.getText().toString();
		String title = titleField.getText().toString();

		if (title.isEmpty()) {
			AppUtils.showError(getSherlockActivity(), ErrorCode.EMPTY_WHAT);
		} else if (!DateUtils.isBeforeOrEqual(spot.getStartDate(),
				spot.getEndDate())) {
			AppUtils.showError(getSherlockActivity(),
					ErrorCode.START_DATE_LARGE_THAN_END_DATE);
		} else {
			spot.setName(title);
			spot.getSpotLocation().setName(location);
			spot.setProvider(WGSpotType
					.toSpotIndex(WGSpotType.SPOT_CREATION_TYPE_PLANIT));
			// Each date is passed back through its own setter, as refreshSpotDates does.
			spot.setStartDate(spot.getStartDate());
			spot.setEndDate(spot.getEndDate());
			result = true;

		}

		return result;
	}

	/**
	 * Enabling sets the flag and icon, and starts a login when a manager exists and is not logged
	 * in. A failed login calls back here with false. Disabling only resets the flag and icon.
	 */
	void updateFacebookShare(boolean enabled) {
		if (enabled) {
			shareIcon.setImageDrawable(getResources().getDrawable(
					R.drawable.ic_share_it_facebook_enabled));
			facebookShare = true;
			if (facebookManager != null && !facebookManager.isLoggedIn()) {
				facebookManager.login(new FacebookLoginListener(this));
			}
		} else {
			shareIcon.setImageDrawable(getResources().getDrawable(
					R.drawable.ic_share_it_facebook_disabled));
			facebookShare = false;
		}
	}

	/**
	 * Passes each date back through its own setter before the views are filled.
	 */
	private void refreshSpotDates() {
		spot.setStartDate(spot.getStartDate());
		spot.setEndDate(spot.getEndDate());
	}

	private void bindViews(View view) {
		privacyIcon1 = (ImageView) view.findViewById(R.id.privacyIcon1);
		privacyIcon2 = (ImageView) view.findViewById(R.id.privacyIcon2);
		privacyIcon3 = (ImageView) view.findViewById(R.id.privacyIcon3);
		shareIcon = (ImageView) view.findViewById(R.id.shareIcon);
		// The share icon is made visible only for a new spot in the FACEBOOK_VERSION_WITH_GOOGLE
		// flavor. Otherwise it keeps the layout's visibility.
		if (spot.getSpotId() == null || spot.getSpotId().isEmpty()) {
			if (((AppApplication) this.getSherlockActivity().getApplication()).getFlavor()
					.equals(AppFlavor.FACEBOOK_VERSION_WITH_GOOGLE)) {
				shareIcon.setVisibility(View.VISIBLE);

			}
		}
		categoryIcon1 = (ImageView) view.findViewById(R.id.categoryIcon1);
		categoryIcon2 = (ImageView) view.findViewById(R.id.categoryIcon2);
		categoryIcon3 = (ImageView) view.findViewById(R.id.categoryIcon3);
		categoryIcon4 = (ImageView) view.findViewById(R.id.categoryIcon4);
		locationField = (EditText) view.findViewById(R.id.LocationField);
		titleField = (EditText) view.findViewById(R.id.TitleField);
		sharedWithField = (EditText) view
				.findViewById(R.id.sharedWithField);
		startDateField = (EditText) view.findViewById(R.id.startDate);
		startTimeField = (EditText) view.findViewById(R.id.startTime);
		endDateField = (EditText) view.findViewById(R.id.endDate);
		endTimeField = (EditText) view.findViewById(R.id.endTime);

	}

	/**
	 * Rewrites every field from the spot, so it runs after each picker result. Because it
	 * overwrites the title field, listeners call saveTitle before leaving the screen.
	 */
	private void populateViews() {

		titleField.setText(spot.getName());
		locationField.setText(spot.getSpotLocation().getName());

		startDateField.setText(AppUtils.formatDay(spot.getStartDate()));
		endDateField.setText(AppUtils.formatDay(spot.getEndDate()));

		// For all-day events the time fields are disabled and show the all-day text instead of a
		// time.
		startTimeField.setEnabled(!spot.isAllDayEvent());
		endTimeField.setEnabled(!spot.isAllDayEvent());
		if (spot.isAllDayEvent()) {
			startTimeField.setText(getString(R.string.time_widget_all_day));
			endTimeField.setText(getString(R.string.time_widget_all_day));
		} else {
			startTimeField.setText(AppUtils.formatTime(spot.getStartDate()));
			endTimeField.setText(AppUtils.formatTime(spot.getEndDate()));

		}

		String sharedWithText = spot.formatCollectionCounts(this.getSherlockActivity());
		sharedWithField.setText(sharedWithText);

		// These icon sets must match the ones the privacy listeners draw. An unmatched value
		// leaves the icons as they are.
		switch (WGPrivacy.fromIndex(spot.getPrivacy())) {
		case PUBLIC:
			privacyIcon1.setImageDrawable(getResources().getDrawable(
					R.drawable.ic_privacy_public_enabled));
			privacyIcon2.setImageDrawable(getResources().getDrawable(
					R.drawable.ic_privacy_friend_disabled));
			privacyIcon3.setImageDrawable(getResources().getDrawable(
					R.drawable.ic_user_selection_enabled));
			break;
		case FRIEND:
			privacyIcon1.setImageDrawable(getResources().getDrawable(
					R.drawable.ic_privacy_public_enabled));
			privacyIcon2.setImageDrawable(getResources().getDrawable(
					R.drawable.ic_privacy_friend_enabled));
			privacyIcon3.setImageDrawable(getResources().getDrawable(
					R.drawable.ic_user_selection_disabled));

			break;
		case MEONLY:
			privacyIcon1.setImageDrawable(getResources().getDrawable(
					R.drawable.ic_privacy_me_enabled));
			privacyIcon2.setImageDrawable(getResources().getDrawable(
					R.drawable.ic_privacy_friend_disabled));
			privacyIcon3.setImageDrawable(getResources().getDrawable(
					R.drawable.ic_user_selection_disabled));
			break;
		default:
			break;
		}

		// These icon sets must match the ones the category listeners draw. An unmatched value
		// leaves the icons as they are.
		switch (WGCategory.fromIndex(spot.getCategory())) {
		case CATEGORY_ATTRACTION:
			categoryIcon1.setImageDrawable(getResources().getDrawable(
					R.drawable.ic_category_selected));
			categoryIcon2.setImageDrawable(getResources().getDrawable(
					R.drawable.ic_category_attraction_enabled));
			categoryIcon3.setImageDrawable(getResources().getDrawable(
					R.drawable.ic_category_dining_disabled));
			categoryIcon4.setImageDrawable(getResources().getDrawable(
					R.drawable.ic_category_shopping_disabled));

			break;

		case CATEGORY_DINING:

			categoryIcon1.setImageDrawable(getResources().getDrawable(
					R.drawable.ic_category_selected));
			categoryIcon2.setImageDrawable(getResources().getDrawable(
					R.drawable.ic_category_attraction_disabled));
			categoryIcon3.setImageDrawable(getResources().getDrawable(
					R.drawable.ic_category_dining_enabled));
			categoryIcon4.setImageDrawable(getResources().getDrawable(
					R.drawable.ic_category_shopping_disabled));
			break;
		case CATEGORY_ENJOYMENT:

			categoryIcon1.setImageDrawable(getResources().getDrawable(
					R.drawable.ic_category_selected));
			categoryIcon2.setImageDrawable(getResources().getDrawable(
					R.drawable.ic_category_attraction_disabled));
			categoryIcon3.setImageDrawable(getResources().getDrawable(
					R.drawable.ic_category_dining_disabled));
			categoryIcon4.setImageDrawable(getResources().getDrawable(
					R.drawable.ic_category_shopping_enabled));
			break;
		case CATEGORY_SHOPPING:

			categoryIcon1.setImageDrawable(getResources().getDrawable(
					R.drawable.ic_category_selected_shopping));
			categoryIcon2.setImageDrawable(getResources().getDrawable(
					R.drawable.ic_category_attraction_disabled));
			categoryIcon3.setImageDrawable(getResources().getDrawable(
					R.drawable.ic_category_dining_disabled));
			categoryIcon4.setImageDrawable(getResources().getDrawable(
					R.drawable.ic_category_shopping_disabled));
			break;
		default:
			break;
		}

	}

	/**
	 * Privacy icons 1 to 3 map to me-only, friend and public. Category icons 1 to 4 map to
	 * shopping, attraction, dining and enjoyment. The date and time fields for one end share a
	 * picker listener.
	 */
	private void bindClickListeners() {
		locationField.setOnClickListener(new OpenLocationPickerListener(this));

		privacyIcon1.setOnClickListener(new MeOnlyPrivacyListener(this));
		privacyIcon2.setOnClickListener(new FriendPrivacyListener(this));
		privacyIcon3.setOnClickListener(new PublicPrivacyListener(this));

		categoryIcon1.setOnClickListener(new ShoppingCategoryListener(this));
		categoryIcon2.setOnClickListener(new AttractionCategoryListener(this));
		categoryIcon3.setOnClickListener(new DiningCategoryListener(this));
		categoryIcon4.setOnClickListener(new EnjoymentCategoryListener(this));

		shareIcon.setOnClickListener(new ShareToggleListener(this));

		startDateField.setOnClickListener(new StartDateListener(this));
		startTimeField.setOnClickListener(new StartDateListener(this));
		endDateField.setOnClickListener(new EndDateListener(this));
		endTimeField.setOnClickListener(new EndDateListener(this));

		sharedWithField.setOnClickListener(new UserSelectionListener(this));
	}

	/**
	 * Copies the typed title into the spot so that populateViews does not erase it when a picker
	 * returns.
	 */
	final void saveTitle() {
		spot.setName(titleField.getText().toString());
	}

	/**
	 * Builds the invitation delta from SpotDataHelper: newly invited ids, removed accepted ids and
	 * removed invited ids for this spot. The spot id is set only when editing an existing spot.
	 */
	private void buildSpotRequest() {

		SpotDataHelper repo = new SpotDataHelper(getSherlockActivity());

		SpotRequestLists spotRequestList = new SpotRequestLists();

		if (spot.getSpotId() != null && !spot.getSpotId().isEmpty()) {
			spotRequestList.setSpotId(spot.getSpotId());
		}

		spotRequestList.setReceiverIds(repo.getNewInvitedUserIds(spot));

		spotRequestList.setRemovedAcceptedIds(repo
				.getRemovedAcceptedUserIds(spot));
		spotRequestList.setRemovedInvitedIds(repo.getRemovedInvitedUserIds(spot));
		spot.setSpotRequestList(spotRequestList);

	}
}
