/*
 * Hosts the recommend form fragment, made from extra_spot on first creation and found again after
 * recreation, with Save and Finish buttons from the layout.
 */
package com.alrilia.watzzgoodapp.cahuenga.activities;

import android.os.Bundle;

import com.alrilia.watzzgoodapp.R;
import com.alrilia.watzzgoodapp.cahuenga.model.Spot;

import unnamed.AttendeeDetailsFragment;
import unnamed.RecommendFinishClickListener;
import unnamed.RecommendSaveClickListener;

/**
 * Recommends a spot (extra_spot) to one user, picked first, with a message.
 */
public class RecommendActivity extends AbstractGOODFragmentActivityBase {
	private AttendeeDetailsFragment formFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recommend);
		// After recreation the fragment manager restores the form, so it is looked up rather than
		// added twice.
		if (savedInstanceState == null) {
			formFragment = AttendeeDetailsFragment.fromSpot((Spot) getIntent().getSerializableExtra("extra_spot"));
			getSupportFragmentManager().beginTransaction().add(R.id.recommend_form, formFragment).commit();
		} else {
			formFragment = (AttendeeDetailsFragment) getSupportFragmentManager().findFragmentById(R.id.recommend_form);
		}
		// These buttons are in the activity layout, not the action bar, so they are found with
		// findViewById.
		findViewById(R.id.recommend_save).setOnClickListener(new RecommendSaveClickListener(this));
		findViewById(R.id.recommend_finish).setOnClickListener(new RecommendFinishClickListener(this));
	}

	public static AttendeeDetailsFragment getFormFragment(RecommendActivity activity) {
		return activity.formFragment;
	}

	/**
	 * Closes without setting a result.
	 */
	public static void onFinishClicked(RecommendActivity activity) {
		activity.finish();
	}
}
