package com.alrilia.watzzgoodapp.cahuenga.activities;

import android.os.Bundle;
import android.view.View;

import com.actionbarsherlock.app.ActionBar;
import com.alrilia.watzzgoodapp.R;
import com.alrilia.watzzgoodapp.cahuenga.model.Spot;

import unnamed.AttendeeListFragment;
import unnamed.UserListMode;

/**
 * Chooses the people of a spot (extra_spot): invite users, remove a chosen one, and return the spot
 * with its changed people as extra_spot. The action bar list switches between going and invited.
 */
public class UserSelectionActivity extends AbstractGOODFragmentActivityBase implements View.OnClickListener {
	private AttendeeListFragment listFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_user_selection);
		// The fragment installs the list's callbacks but leaves the mode to its host.
		getSupportActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);
		if (savedInstanceState == null) {
			listFragment = AttendeeListFragment.newInstance((Spot) getIntent().getSerializableExtra("extra_spot"), UserListMode.SELECTION);
			getSupportFragmentManager().beginTransaction().add(R.id.user_selection_list, listFragment).commit();
		} else {
			listFragment = (AttendeeListFragment) getSupportFragmentManager().findFragmentById(R.id.user_selection_list);
		}
		findViewById(R.id.user_selection_invite).setOnClickListener(this);
		findViewById(R.id.user_selection_remove).setOnClickListener(this);
		findViewById(R.id.user_selection_done).setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.user_selection_invite:
			listFragment.inviteUser();
			break;
		case R.id.user_selection_remove:
			listFragment.removeAttendee();
			break;
		default:
			listFragment.returnSpot();
			finish();
			break;
		}
	}
}
