package com.alrilia.watzzgoodapp.cahuenga.activities;

import android.os.Bundle;

import com.alrilia.watzzgoodapp.R;
import com.alrilia.watzzgoodapp.cahuenga.model.User;

import unnamed.SendGiftFinishClickListener;
import unnamed.SendGiftFragment;
import unnamed.SendGiftSaveClickListener;

/**
 * Sends a gift to a user (extra_user; without it the form first asks for one).
 */
public class SendGiftActivity extends AbstractGOODFragmentActivityBase {
	private SendGiftFragment formFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_send_gift);
		if (savedInstanceState == null) {
			formFragment = SendGiftFragment.newInstance((User) getIntent().getSerializableExtra("extra_user"));
			getSupportFragmentManager().beginTransaction().add(R.id.send_gift_form, formFragment).commit();
		} else {
			formFragment = (SendGiftFragment) getSupportFragmentManager().findFragmentById(R.id.send_gift_form);
		}
		findViewById(R.id.send_gift_save).setOnClickListener(new SendGiftSaveClickListener(this));
		findViewById(R.id.send_gift_finish).setOnClickListener(new SendGiftFinishClickListener(this));
	}

	public static SendGiftFragment getFormFragment(SendGiftActivity activity) {
		return activity.formFragment;
	}

	public static void onFinishClicked(SendGiftActivity activity) {
		activity.finish();
	}
}
