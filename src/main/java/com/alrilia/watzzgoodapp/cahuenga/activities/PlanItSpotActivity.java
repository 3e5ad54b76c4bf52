/*
 * Hosts the plan-it form fragment, made from extra_spot on first creation and found again after
 * recreation, and puts Save and Finish controls in a custom action bar view.
 */
package com.alrilia.watzzgoodapp.cahuenga.activities;

import android.os.Bundle;
import android.view.View;

import com.alrilia.watzzgoodapp.R;
import com.alrilia.watzzgoodapp.cahuenga.model.Spot;

import unnamed.PlanItSpotFinishClickListener;
import unnamed.PlanItSpotFragment;
import unnamed.PlanItSpotSaveClickListener;

/**
 * Plans a new spot, or edits the one given as extra_spot, with Finish and Save in the action bar.
 */
public class PlanItSpotActivity extends AbstractGOODFragmentActivityBase {
	private PlanItSpotFragment formFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_plan_it_spot);
		// After recreation the fragment manager restores the form itself, so adding a new one
		// would give two forms; the existing one is looked up instead.
		if (savedInstanceState == null) {
			formFragment = PlanItSpotFragment.newInstance((Spot) getIntent().getSerializableExtra("extra_spot"));
			getSupportFragmentManager().beginTransaction().add(R.id.plan_it_form, formFragment).commit();
		} else {
			formFragment = (PlanItSpotFragment) getSupportFragmentManager().findFragmentById(R.id.plan_it_form);
		}
		getSupportActionBar().setCustomView(R.layout.actionbar_plan_it);
		getSupportActionBar().setDisplayShowCustomEnabled(true);
		// getCustomView returns the view inflated by setCustomView, so the two buttons are found
		// inside the action bar.
		View actions = getSupportActionBar().getCustomView();
		actions.findViewById(R.id.plan_it_save).setOnClickListener(new PlanItSpotSaveClickListener(this));
		actions.findViewById(R.id.plan_it_finish).setOnClickListener(new PlanItSpotFinishClickListener(this));
	}

	/**
	 * Gives the Save listener access to the form fragment.
	 */
	public static PlanItSpotFragment getFormFragment(PlanItSpotActivity activity) {
		return activity.formFragment;
	}

	/**
	 * Closes without setting a result.
	 */
	public static void onFinishClicked(PlanItSpotActivity activity) {
		activity.finish();
	}
}
