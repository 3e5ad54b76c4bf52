/*
 * Screen for recommending a spot to one chosen user. On creation it opens SearchUserActivity in
 * single-selection mode. The picked user fills the avatar and the recommendation text, and
 * cancelling the picker finishes the host activity. submit sends the spot id, that one user id and
 * the typed message through SpotRequests. A non-cancelable progress dialog stays up until
 * AttendeeSubmitListener dismisses it.
 */
package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrilia.watzzgoodapp.cahuenga.activities.SearchUserActivity;
import com.alrilia.watzzgoodapp.cahuenga.model.Spot;
import com.alrilia.watzzgoodapp.cahuenga.model.User;

import java.util.ArrayList;
import java.util.Collection;

public class AttendeeDetailsFragment extends BaseSpiceFragment {
	@Override
	protected String getRequestKey() {
		return "Attendee Screen";
	}
	
	/**
	 * Factory that sets the spot directly. onSaveInstanceState keeps the spot through recreation.
	 */
	public static AttendeeDetailsFragment fromSpot(Spot spot)
	{
		AttendeeDetailsFragment fragment = new AttendeeDetailsFragment();
		fragment.spot = spot;
		return fragment;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// After recreation the fragment is built by the empty constructor and has no spot, so the
		// spot is read back from the saved bundle.
		if (savedInstanceState != null && savedInstanceState.containsKey("AttendeeDetailsFragment:Spot"))
		{
			spot = (Spot)savedInstanceState.getSerializable("AttendeeDetailsFragment:Spot");
		}
		
		progressDialog = new ProgressDialog(getSherlockActivity());
		progressDialog.setTitle(getString(R.string.Submitting));
		progressDialog.setMessage(getString(R.string.SendingRecommendation));
		// The dialog cannot be cancelled, so the user stays on it while the recommendation is in
		// flight. Only AttendeeSubmitListener dismisses it.
		progressDialog.setCancelable(false);
		
		Intent intent = new Intent();
		intent.setClass(getSherlockActivity(), SearchUserActivity.class);
		intent.putExtra("extra_selection_mode", ShareScope.SINGLE);
		// This runs on every onCreate, so the user picker opens as soon as the screen is created.
		// Request code 120 is matched in onActivityResult.
		startActivityForResult(intent, 120);
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable("AttendeeDetailsFragment:Spot", spot);
	}
	
	@Override
	public void onStart() {
		super.onStart();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);

		View root = inflater.inflate(R.layout.fragment_plan_it_recommend_step_two, container, false);
		
		nameText = (TextView)root.findViewById(R.id.categoryText);
		messageInput = (TextView)root.findViewById(R.id.messageInput);
		avatarImage = (ImageView)root.findViewById(R.id.avatarImage);
		
		return root;
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode)
		{
			// With RESULT_OK, a non-null user becomes the attendee and a null user leaves the
			// screen unchanged. Any other result code closes the host activity.
			case 120:
				if (resultCode == Activity.RESULT_OK)
				{
					User user = (User)data.getSerializableExtra("SearchUserActivity:User");
					if (user != null)
					{
						attendee = user;
						ImageLoader.loadImage(getSherlockActivity(), avatarImage, attendee.getPictureThumbnailLink(), attendee.getGender());
						// The format string is filled with the attendee's name first and the
						// spot's name second.
						nameText.setText(String.format(getString(R.string.RecommendFormatTwo), attendee.getName(), spot.getName()));
					}
				}
				else
				{
					getSherlockActivity().finish();
				}
				break;
		}
	}
	
	/**
	 * The picker must have set attendee before this runs. The recommendation goes to a list that
	 * holds just that one user id.
	 */
	public void submit()
	{
		progressDialog.show();
		Collection<String> userIds = new ArrayList<String>();
		userIds.add(attendee.getUserId());
		SpotRequests service = new SpotRequests(getSherlockActivity());
		service.recommendSpot(getSpiceManager(), new AttendeeSubmitListener(this), spot.getSpotId(), userIds, messageInput.getText().toString());
	}
	
	public AttendeeDetailsFragment()
	{
		
	}
	
	private TextView nameText;
	private TextView messageInput;
	private ImageView avatarImage;
	
	private Spot spot;
	private User attendee;
	
	ProgressDialog progressDialog;
}
