/*
 * Shows a profile fragment built from a user or a user id. When a gift URL is passed, the image is
 * loaded into a target that holds the overlay views, and the profile is not added here.
 */
package com.alrilia.watzzgoodapp.cahuenga.activities;

import android.os.Bundle;
import android.widget.TextView;

import com.alrilia.watzzgoodapp.R;
import com.alrilia.watzzgoodapp.cahuenga.model.User;
import com.squareup.picasso.Picasso;

import unnamed.ProfileViewerFragment;
import unnamed.ProfileImageTarget;

/**
 * Someone's profile (extra_user, or extra_user_id to load it). Opened from a gift notification
 * (extra_gift_url, extra_gift_message) it first plays the gift, then adds the profile.
 */
public class ProfileViewerActivity extends AbstractGOODFragmentActivityBase {
	private ProfileViewerFragment profileFragment;
	/** Kept here because Picasso holds its targets weakly. */
	private ProfileImageTarget giftTarget;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_profile_viewer);
		// After recreation the fragment is found again rather than built, and the gift is not
		// loaded a second time.
		if (savedInstanceState != null) {
			profileFragment = (ProfileViewerFragment) getSupportFragmentManager().findFragmentById(R.id.activity_profile_fragment);
			return;
		}
		User user = (User) getIntent().getSerializableExtra("extra_user");
		// A passed user takes precedence, and extra_user_id is read only when extra_user is
		// absent.
		profileFragment = user != null ? ProfileViewerFragment.fromUser(user)
				: ProfileViewerFragment.fromUserId(getIntent().getStringExtra("extra_user_id"));
		String giftUrl = getIntent().getStringExtra("extra_gift_url");
		if (giftUrl == null) {
			// Without a gift, the profile fragment is added at once.
			getSupportFragmentManager().beginTransaction().add(R.id.activity_profile_fragment, profileFragment).commit();
		} else {
			giftTarget = new ProfileImageTarget(this, findViewById(R.id.profile_gift_overlay),
					(TextView) findViewById(R.id.profile_gift_title), giftUrl, getIntent().getStringExtra("extra_gift_message"));
			Picasso.with(this).load(giftUrl).into(giftTarget);
		}
	}

	public static ProfileViewerFragment getProfileFragment(ProfileViewerActivity activity) {
		return activity.profileFragment;
	}
}
