/*
 * Shows the people linked to a spot in a grid and switches between accepted and invited users
 * through an action-bar list navigation whose two entries carry live counts. The grid's backing
 * list `attendees` is a copy. It is refilled from the spot's owner collection whenever the tab
 * changes, a user is added through the search screen, or a checked entry is removed. Each refill
 * must be followed by notifyDataSetChanged and updateCounts so that the grid and the labels match.
 * The spot is kept in the instance state and handed back to the hosting activity by returnSpot.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import com.actionbarsherlock.app.ActionBar;
import com.alrilia.watzzgoodapp.cahuenga.activities.SearchUserActivity;
import com.alrilia.watzzgoodapp.cahuenga.model.Spot;
import com.alrilia.watzzgoodapp.cahuenga.model.SpotAcceptedUser;
import com.alrilia.watzzgoodapp.cahuenga.model.SpotInvitedUser;
import com.alrilia.watzzgoodapp.cahuenga.model.User;

import java.util.ArrayList;

public class AttendeeListFragment extends BaseSpiceFragment implements AdapterView.OnItemClickListener, ActionBar.OnNavigationListener {

	@Override
	protected String getRequestKey() {
		return "Attendee Screen";
	}
	
	/**
	 * Set by newInstance, or restored from the saved state in onCreate; every list the screen
	 * shows is read from this spot's owner collection.
	 */
	private Spot spot;
	
	private GridView gridView;
	/**
	 * Backing list of attendeeAdapter; it is cleared and refilled in place rather than replaced,
	 * so the adapter keeps seeing the same instance.
	 */
	private ArrayList<User> attendees;

	private UserListAdapter attendeeAdapter;
	
	private ArrayAdapter<String> navigationAdapter;
	/**
	 * Holds two labels, index 0 for accepted users and index 1 for invited users, matching the
	 * positions handled in onNavigationItemSelected.
	 */
	private ArrayList<String> navigationItems;
	
	/**
	 * Passed to the adapter in onCreateView; it stays SIMPLE unless the two-argument newInstance
	 * sets another mode.
	 */
	private UserListMode mode = UserListMode.SIMPLE;
	
    public static AttendeeListFragment newInstance(Spot spot) {
    	AttendeeListFragment f = new AttendeeListFragment();
    	// The spot goes into a field rather than fragment arguments, so after recreation it is
    	// only available through the entry written in onSaveInstanceState.
    	f.spot = spot;
    	return f;
    }
    
    public static AttendeeListFragment newInstance(Spot spot, UserListMode mode) {
    	AttendeeListFragment f = AttendeeListFragment.newInstance(spot);
    	f.mode = mode;
    	return f;
    }
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the spot saved by onSaveInstanceState, replacing the field when the fragment is
        // rebuilt.
        if(savedInstanceState != null && savedInstanceState.containsKey("AttendeeDetailsFragment:Spot")){
        	spot = (Spot) savedInstanceState.getSerializable("AttendeeDetailsFragment:Spot");
        }

        // Navigation must be set up first, because updateCounts fills navigationItems and notifies
        // navigationAdapter, and setupNavigation creates both.
        setupNavigation();
        updateCounts();
    }
    
	@Override
	public void onSaveInstanceState(Bundle outState){
		super.onSaveInstanceState(outState);
		outState.putSerializable("AttendeeDetailsFragment:Spot", spot);
	}
	
	@Override
	public void onStart(){
		super.onStart();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);

		//Setup main view
		View view = inflater.inflate(R.layout.attendee_list_screen, container, false);
        
		gridView = (GridView) view.findViewById(R.id.attendee_list);
        // Single choice mode makes getCheckedItemPosition the selection that onItemClick and
        // removeAttendee read.
        gridView.setChoiceMode(GridView.CHOICE_MODE_SINGLE);
		
		attendees = new ArrayList<User>();
		// Starts on the accepted users, matching navigation index 0.
		attendees.addAll(spot.getSpotOwnerCollection().getAcceptedUsers());
		attendeeAdapter = new UserListAdapter(getSherlockActivity(), attendees, mode);
		gridView.setAdapter(attendeeAdapter);
		gridView.setOnItemClickListener(this);
		
		return view;
	}

	@Override
	public boolean onNavigationItemSelected(int itemPosition, long itemId) {
		// Positions 0 and 1 follow the order in which updateCounts adds labels: accepted, then
		// invited. Any other position leaves the list as it is but still refreshes the adapter and
		// the counts.
		switch(itemPosition){
		case 0:
			attendees.clear();
			attendees.addAll(spot.getSpotOwnerCollection().getAcceptedUsers());
			// Clears the checked item so that a position chosen on the previous tab cannot be
			// removed from the new one.
			gridView.clearChoices();
			break;
		case 1: 
			attendees.clear();
			attendees.addAll(spot.getSpotOwnerCollection().getInvitedUsers());
			gridView.clearChoices();
			break;
		}
		
		attendeeAdapter.notifyDataSetChanged();	
		updateCounts();
		return false;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Set when the tapped entry may not stay selected; the choice is then cleared and an error
		// is shown.
		boolean choiceNullified = false;

		// In the attending list, the first entry and the current user cannot be selected
		if(getSherlockActivity().getSupportActionBar().getSelectedNavigationIndex() == 0){
			// On the accepted tab, a checked position of 0 blocks the choice outright.
			if(gridView.getCheckedItemPosition() == 0){
				choiceNullified = true;
			}
			else{
				LoginSession loginSession = LoginSession.loadSession(getSherlockActivity());
				// Builds a typed copy of the accepted users so the user id at the tapped position
				// can be compared with the logged-in profile's id.
				ArrayList<SpotAcceptedUser> attendees = new ArrayList<SpotAcceptedUser>();
				attendees.addAll(spot.getSpotOwnerCollection().getAcceptedUsers());
				if(attendees.get(position).getUserId().equals(loginSession.getProfile().getUserId())){
					choiceNullified = true;
				}
			}
		}

		if(choiceNullified){
			// Clearing the choices and notifying the adapter removes the highlight, so
			// removeAttendee then finds no checked position.
			gridView.clearChoices();
			attendeeAdapter.notifyDataSetChanged();
			
			AppUtils.showError(getSherlockActivity(), ErrorCode.CANT_CHOOSE_OWNER);
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	    switch(requestCode) {
		    // 110 is the request code inviteUser uses when it opens the user search.
		    case 110: 
			    if(resultCode == Activity.RESULT_OK){
			    	User user = (User) data.getSerializableExtra("SearchUserActivity:User");
			    	if(user != null){
			    		// Both the invited and the accepted lists are scanned, so a user already
			    		// linked to the spot in either role is not invited a second time.
			    		boolean userFound = false;
						for(SpotInvitedUser iUser:spot.getSpotOwnerCollection().getInvitedUsers()){
							if(user.getUserId().equals(iUser.getUserId())){
								userFound = true;
							}
						}
						for(SpotAcceptedUser aUser:spot.getSpotOwnerCollection().getAcceptedUsers()){
							if(user.getUserId().equals(aUser.getUserId())){
								userFound = true;
							}
						}
						
						if(!userFound){
							SpotInvitedUser iUser = new SpotInvitedUser(user);
							// Adds to the spot's own invited collection, so the new user appears
							// in every later refill and count.
							spot.getSpotOwnerCollection().getInvitedUsers().add(iUser);
				    		ActionBar actionBar = getSherlockActivity().getSupportActionBar();
							// Switching to index 1 triggers onNavigationItemSelected, which
							// refills the grid and the counts. When tab 1 is already shown no
							// callback comes, so the refresh is done here.
							if(actionBar.getSelectedNavigationIndex() != 1){
					    		actionBar.setSelectedNavigationItem(1);
							}
							else{
								attendees.clear();
								attendees.addAll(spot.getSpotOwnerCollection().getInvitedUsers());
								attendeeAdapter.notifyDataSetChanged();
								updateCounts();
							}
						}
			    	}
			    }
			    break;
	    }
	}
	
	private void setupNavigation(){
		ActionBar actionBar = getSherlockActivity().getSupportActionBar();
		navigationItems = new ArrayList<String>();
		// The adapter wraps navigationItems directly, so updateCounts only has to change that list
		// and notify.
		navigationAdapter = new ArrayAdapter<String>(actionBar.getThemedContext(), R.layout.sherlock_spinner_item, navigationItems);
		navigationAdapter.setDropDownViewResource(R.layout.sherlock_spinner_dropdown_item);
		actionBar.setListNavigationCallbacks(navigationAdapter, this);
	}

	private void updateCounts(){
		// Each label is a format string filled with a list size; for example, three accepted users
		// put 3 into the attending string.
		String attendingCount = String.format(getString(R.string.attendee_count_attending_issued), spot.getSpotOwnerCollection().getAcceptedUsers().size());
		String invitedCount = String.format(getString(R.string.attendee_count_invited_issued), spot.getSpotOwnerCollection().getInvitedUsers().size());
		// Labels are rebuilt in a fixed order: index 0 attending, index 1 invited.
		navigationItems.clear();
		navigationItems.add(attendingCount);
		navigationItems.add(invitedCount);
		navigationAdapter.notifyDataSetChanged();		
	}
	
	public void inviteUser() {
		// Clears the selection before the search screen opens, so no stale checked position
		// remains when the result arrives.
		gridView.clearChoices();
		
	    Intent intent = new Intent();
    	intent.setClass(getSherlockActivity(), SearchUserActivity.class);
    	// Asks the search screen for a single user; the result comes back to onActivityResult
    	// under code 110.
    	intent.putExtra("extra_selection_mode", ShareScope.SINGLE);
        startActivityForResult(intent, 110);
	}
	
	public void removeAttendee(){

		ActionBar actionBar = getSherlockActivity().getSupportActionBar();
		// A negative value (-1) means nothing is checked, and then nothing is removed.
		if(gridView.getCheckedItemPosition() >= 0){
			if(actionBar.getSelectedNavigationIndex() == 0){
				// Removes the entry from a copy, sets the copy back on the owner collection, then
				// refills the grid list from the stored result. For example, checked position 2
				// drops the third accepted user.
				ArrayList<SpotAcceptedUser> attendees = new ArrayList<SpotAcceptedUser>();
				attendees.addAll(spot.getSpotOwnerCollection().getAcceptedUsers());
				attendees.remove(gridView.getCheckedItemPosition());
				spot.getSpotOwnerCollection().setAcceptedUsers(attendees);

				this.attendees.clear();
				this.attendees.addAll(spot.getSpotOwnerCollection().getAcceptedUsers());
			}
			else{
				ArrayList<SpotInvitedUser> invitedUsers = new ArrayList<SpotInvitedUser>();
				invitedUsers.addAll(spot.getSpotOwnerCollection().getInvitedUsers());
				invitedUsers.remove(gridView.getCheckedItemPosition());
				spot.getSpotOwnerCollection().setInvitedUsers(invitedUsers);

				this.attendees.clear();
				this.attendees.addAll(spot.getSpotOwnerCollection().getInvitedUsers());
			}
			attendeeAdapter.notifyDataSetChanged();
			updateCounts();
		}
	}
	
	public void returnSpot(){
		Intent data = new Intent();
		// Puts the spot, with any edits made here, into the activity result; the caller receives
		// it when the activity finishes.
		data.putExtra("extra_spot", spot);
		getSherlockActivity().setResult(Activity.RESULT_OK, data);
	}
}
