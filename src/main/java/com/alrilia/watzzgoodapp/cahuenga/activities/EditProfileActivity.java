package com.alrilia.watzzgoodapp.cahuenga.activities;

import android.os.Bundle;

import com.alrilia.watzzgoodapp.cahuenga.model.User;

import unnamed.ProfileFragment;

/**
 * Edits the signed-in user's profile (extra_user); the form saves it, sets RESULT_OK and finishes.
 */
public class EditProfileActivity extends AbstractGOODFragmentActivityBase {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// On recreation the fragment manager restores the form fragment, so adding it again would
		// stack a second form.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.add(android.R.id.content, ProfileFragment.newInstance((User) getIntent().getSerializableExtra("extra_user"))).commit();
		}
	}
}
