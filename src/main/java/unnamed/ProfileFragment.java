/*
 * Shows and edits a user's profile: names, about text, date of birth, a privacy switch, an avatar
 * and a background image. onCreate picks the user, prepares the service, the progress dialog and
 * the upload queue, and requests a fresh profile. onCreateView builds the views and fills them
 * from the user through populateFields. Image picks return under codes 150 and 151, are shown at
 * once and are kept as pending uploads. The save menu item checks the fields, writes them into the
 * user and sends the edit; onSaveSuccess then stores the user in the login session, posts an
 * update event and finishes the activity.
 */
package unnamed;

import de.greenrobot.event.EventBus;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.alrilia.watzzgoodapp.cahuenga.model.User;
import com.alrilia.watzzgoodapp.cahuenga.model.misc.PhotoUpload;
import com.alrilia.watzzgoodapp.cahuenga.views.ParallaxProfileBackgroundView;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class ProfileFragment extends BaseSpiceFragment implements DatePickerDialog.OnDateSetListener {
	
	@Override
	protected String getRequestKey() {
		return "Profile Screen";
	}
	
	private ParallaxProfileBackgroundView backgroundView;
	private TextView firstNameView;
	private ImageView avatarView;
	private TextView nickNameView;
	private TextView ageView;
	
	private TextView firstNameField;
	private TextView lastNameField;
	private TextView dobField;
	private TextView displayNameField;
	private Switch privacySwitch;
	
	/**
	 * Package-private fields from here on are shared with the helper listener classes, which read
	 * and write them directly.
	 */
	ServiceApi profileService;
	ProgressDialog progressDialog;
	DatePickerDialog dobPickerDialog;
	/**
	 * The date of birth being edited: set in populateFields, changed by onDateSet, and read by
	 * saveProfile instead of the displayed text.
	 */
	Calendar dobCalendar;
	/**
	 * Latest birth date the picker allows, set to thirteen years before now.
	 */
	Calendar maxDobCalendar;
	PhotoUploadQueue pictureManager;
	
	/**
	 * The profile being edited. The privacy switch writes into it at once; the text fields are
	 * copied into it only in saveProfile.
	 */
	User user;
	/**
	 * Set when the image picker returns for the avatar (code 150) or for the background (code
	 * 151).
	 */
	PhotoUpload avatarUpload = null;
	PhotoUpload backgroundUpload = null;
	
    public static ProfileFragment newInstance(User user) {
    	ProfileFragment profileFragment = new ProfileFragment();
      	profileFragment.user = user;
        return profileFragment;
    }
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A user passed through newInstance wins; otherwise the saved state is used, and failing
        // that, the logged-in profile.
        if(user == null){
	        if(savedInstanceState != null && savedInstanceState.containsKey("ProfileFragment:User")){
	        	user = (User) savedInstanceState.getSerializable("ProfileFragment:User");
	        } else{
	        	LoginSession loginSession = LoginSession.loadSession(getSherlockActivity());
	        	user = loginSession.getProfile();
	        }
		}
        
        profileService = new ServiceApi(getSherlockActivity());

		progressDialog = new ProgressDialog(getSherlockActivity());
		progressDialog.setTitle(getString(R.string.progress_initialize_profile_save_title));
		progressDialog.setMessage(getString(R.string.progress_initialize_profile_save_message));
		progressDialog.setCancelable(false);
        
        pictureManager = PhotoUploadQueue.getInstance(getSherlockActivity());

        // Requests the profile by the chosen user's id; UserFetchListener receives the reply.
        loadProfile();
    }
    
	@Override
	public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the user object as it stands, including changes not yet sent, such as the privacy
        // switch.
        outState.putSerializable("ProfileFragment:User", user);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		
		View view = inflater.inflate(R.layout.profile_screen, container, false);
        
        backgroundView = (ParallaxProfileBackgroundView) view.findViewById(R.id.profile_background);
        backgroundView.setClickable(true);
        // A tap on the background opens the gallery picker with request code 151; the avatar below
        // uses 150.
        backgroundView.setOnClickListener(new View.OnClickListener(){
      	    @Override
      	    public void onClick(View v) {
      			Intent intent = new Intent();
      			intent.setAction(Intent.ACTION_PICK);
      			intent.setType("image/*");
 				intent.setData(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
      			startActivityForResult(intent, 151);
      	    }
      	});
         
        firstNameView = (TextView) view.findViewById(R.id.profile_first_name);
        avatarView = (ImageView) view.findViewById(R.id.profile_avatar); 
        avatarView.setClickable(true);
        avatarView.setOnClickListener(new View.OnClickListener(){
      	    @Override
      	    public void onClick(View v) {
      			Intent intent = new Intent();
      			intent.setAction(Intent.ACTION_PICK);
      			intent.setType("image/*");
 				intent.setData(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
      			startActivityForResult(intent, 150);
      	    }
      	});
        
        nickNameView = (TextView) view.findViewById(R.id.profile_nick_name);
        ageView = (TextView) view.findViewById(R.id.profile_age);
        
        firstNameField = (TextView) view.findViewById(R.id.profile_firstname);
        lastNameField = (TextView) view.findViewById(R.id.profile_lastname);
        displayNameField = (TextView) view.findViewById(R.id.profile_displayname);
        dobField = (TextView) view.findViewById(R.id.profile_dob);
        dobField.setOnClickListener(new ProfileDobClickListener(this));
        privacySwitch = (Switch) view.findViewById(R.id.profile_privacy_switch);
        privacySwitch.setOnCheckedChangeListener(new ProfilePrivacyCheckListener(this));

        // Fields are filled only after every view has been found, because populateFields writes to
        // each of them.
        populateFields();
        
        setHasOptionsMenu(true);
        return view;
	}
	
    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {

        // Only the calendar and the displayed text change here; the user object gets the new date
        // when the profile is saved.
        dobCalendar.set(year, month, day);
        DateFormat df = SimpleDateFormat.getDateInstance();
        dobField.setText(df.format(dobCalendar.getTime()));
    }
	
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		getSherlockActivity().getSupportMenuInflater().inflate(R.menu.profile_menu, menu);
		super.onCreateOptionsMenu(menu, inflater);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    switch (item.getItemId()) {
		    case R.id.menu_item_profile_save:
		    	saveProfile();
		    	break;
	    }

	    return super.onOptionsItemSelected(item);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data){
		super.onActivityResult(requestCode, resultCode, data);
		switch(requestCode) {
		    case 150: 
			    if(resultCode == Activity.RESULT_OK){
			    	// Keeps the picked image for upload and shows a circular crop of it at once.
			    	// If the stream cannot be opened, the preview stays as it was, but the upload
			    	// is still kept.
			    	avatarUpload = PhotoUpload.fromUri(data.getData());

			        Bitmap bitmap = null;
				    InputStream stream = null;
					try {
						stream = getSherlockActivity().getContentResolver().openInputStream(data.getData());
					    bitmap = AppUtils.decodeAndClose(stream, null);
					    avatarView.setImageBitmap(ImageLoader.cropToCircle(bitmap));
					} catch (FileNotFoundException e) {
					}
			    }
			    break;
		    case 151: 
			    if(resultCode == Activity.RESULT_OK){
			    	// Same as the avatar case, except that the background shows the image
			    	// uncropped.
			    	backgroundUpload = PhotoUpload.fromUri(data.getData());

			        Bitmap bitmap = null;
				    InputStream stream = null;
					try {
						stream = getSherlockActivity().getContentResolver().openInputStream(data.getData());
					    bitmap = AppUtils.decodeAndClose(stream, null);
					    backgroundView.setImageBitmap(bitmap);
					} catch (FileNotFoundException e) {
					}
			    }
			    break;
	    }
	}
	
	final void populateFields(){
        firstNameView.setText(user.getName());
        nickNameView.setText(user.getAbout());
        ageView.setText(String.format(getString(R.string.user_intro), user.getFriendCount()));
        
        firstNameField.setText(user.getFirstName());
        lastNameField.setText(user.getLastName());
        displayNameField.setText(user.getAbout());
        
        dobCalendar = Calendar.getInstance();
        // The stored timestamp string is parsed into the calendar that the picker and saveProfile
        // both use.
        dobCalendar.setTime(AppUtils.parseTimestamp(user.getDob()));
        
        DateFormat df = SimpleDateFormat.getDateInstance();
        dobField.setText(df.format(dobCalendar.getTime()));
        
        // Nothing before 13...
        maxDobCalendar = Calendar.getInstance();
        // The cap is the current moment moved back thirteen years, so the same day thirteen years
        // ago is the latest birthday that can be picked.
        maxDobCalendar.add(Calendar.YEAR, -13);

        ImageLoader.loadImage(getSherlockActivity(), avatarView, user.getPictureThumbnailLink(), user.getGender());
        // A missing or empty background link uses the bundled blurred image; otherwise that image
        // is the placeholder while the link loads.
        if(user.getBackgroundLink() == null || user.getBackgroundLink().isEmpty()){
        	backgroundView.setBackgroundResource(R.drawable.background_city_blur);
        }
        else{
            ImageLoader.loadWithPlaceholder(getSherlockActivity(), backgroundView, user.getBackgroundLink(), R.drawable.background_city_blur);
        }

        // The privacy switch shows the user's gender value: 1 checks it and any other value leaves
        // it unchecked. ProfilePrivacyCheckListener writes it back the same way.
        if(user.getGender() == 1){
        	privacySwitch.setChecked(true);
        }
        else{
        	privacySwitch.setChecked(false);
        }
	}
	
	private void saveProfile(){
		String firstName = firstNameField.getText().toString();
		String lastName = lastNameField.getText().toString();
		String dob = dobField.getText().toString();
		String about = displayNameField.getText().toString();
		
		// Checks run in the order first name, last name, date text. Only the first one that fails
		// shows an error, and then nothing is sent.
		if(firstName == null || firstName.isEmpty()){
			AppUtils.showError(getSherlockActivity(), ErrorCode.INVALID_FIRSTNAME);
		}
		else if(lastName == null || lastName.isEmpty()){
			AppUtils.showError(getSherlockActivity(), ErrorCode.INVALID_LASTNAME);
		}
		else if(dob == null || dob.isEmpty()){
			AppUtils.showError(getSherlockActivity(), ErrorCode.INVALID_DOB);
		}
		else{
			// The dialog is not cancelable and stays up until onSaveSuccess dismisses it.
			progressDialog.show();

			user.setFirstName(firstName);
			user.setLastName(lastName);
			// The full name is rebuilt from the two parts, so "first" and "last" give "first
			// last".
			user.setName(firstName + " " + lastName);
			// The date comes from dobCalendar; the displayed string is only checked for being
			// non-empty.
			user.setDob(AppUtils.formatTimestamp(dobCalendar.getTime()));
			user.setAbout(about);
			user.setFriendLevel(null);
			
			profileService.editProfile(getSpiceManager(), new ActionCompleteListener(this), user);
		}
	}
	
    final void onSaveSuccess(){
    	// Marks the activity result OK, then stores the saved user as the session profile and
    	// writes the session so that later session loads return it.
    	getSherlockActivity().setResult(Activity.RESULT_OK);
		
		LoginSession session = LoginSession.loadSession(getSherlockActivity());
		session.setProfile(user);
		session.saveSession(getSherlockActivity());
		// Posts on the default EventBus so subscribers can refresh their copy of the profile.
		EventBus.getDefault().post(new ProfileUpdatedEvent());
		
		UserSync userSync = new UserSync(getSherlockActivity());
		userSync.updateUser(user);
		
		// The progress dialog is dismissed before the activity is finished.
		progressDialog.dismiss();

		getSherlockActivity().finish();
    }
	
	private void loadProfile(){
		profileService.getProfile(getSpiceManager(), new UserFetchListener(this), user.getUserId());
	}
}
