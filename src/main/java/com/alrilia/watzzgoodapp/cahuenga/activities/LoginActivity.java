/*
 * Shows the sign-in choices and finishes with RESULT_OK once e-mail login or registration reports
 * success. Those two screens are started for a result under separate request codes. Facebook
 * sign-in goes through startSession, which shows the blocking progress dialog and hands a callback
 * to the Facebook manager; performLogin sends a user to the service's createAccountEx. Every
 * activity result is forwarded to the Facebook manager before this class checks its own request
 * codes.
 */
package com.alrilia.watzzgoodapp.cahuenga.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alrilia.watzzgoodapp.R;
import com.alrilia.watzzgoodapp.cahuenga.model.User;

import unnamed.FacebookManager;
import unnamed.LoginButtonClickListener;
import unnamed.LoginCancelClickListener;
import unnamed.LoginResponseListener;
import unnamed.LoginScreenFacebookCallback;
import unnamed.ServiceApi;

/**
 * The welcome screen: sign in with Facebook or e-mail, or register. Ends with RESULT_OK once a
 * session is saved.
 */
public class LoginActivity extends AbstractGOODFragmentActivityBase {
	/**
	 * Request codes let onActivityResult tell the two child screens apart.
	 */
	private static final int REQUEST_EMAIL_LOGIN = 1;
	private static final int REQUEST_REGISTRATION = 2;

	private ProgressDialog progressDialog;
	private FacebookManager sessionManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		// The welcome screen shows no action bar.
		getSupportActionBar().hide();

		sessionManager = FacebookManager.getInstance(this);
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(getString(R.string.generic_please_wait));
		// Not cancelable, so back cannot close it; it stays until code dismisses it.
		progressDialog.setCancelable(false);

		findViewById(R.id.login_facebook_button).setOnClickListener(new LoginButtonClickListener(this));
		findViewById(R.id.login_cancel_button).setOnClickListener(new LoginCancelClickListener(this));
		findViewById(R.id.login_email_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivityForResult(new Intent(LoginActivity.this, EmailLoginActivity.class), REQUEST_EMAIL_LOGIN);
			}
		});
		findViewById(R.id.login_register_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivityForResult(new Intent(LoginActivity.this, RegistrationActivity.class), REQUEST_REGISTRATION);
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwarded for every request code, not just the two below.
		sessionManager.onActivityResult(this, requestCode, resultCode, data);
		// A cancelled or failed child screen leaves this screen open for another choice.
		if ((requestCode == REQUEST_EMAIL_LOGIN || requestCode == REQUEST_REGISTRATION) && resultCode == RESULT_OK) {
			setResult(RESULT_OK);
			finish();
		}
	}

	public static void startSession(LoginActivity activity) {
		// The dialog is shown before the Facebook sign-in starts.
		activity.progressDialog.show();
		activity.sessionManager.login(new LoginScreenFacebookCallback(activity));
	}

	public static void performLogin(LoginActivity activity, User user) {
		// Uses this activity's spice manager, so the request is tied to this screen.
		new ServiceApi(activity).createAccountEx(activity.getSpiceManager(), new LoginResponseListener(activity), user);
	}

	public static ProgressDialog getProgressDialog(LoginActivity activity) {
		return activity.progressDialog;
	}

	public static FacebookManager getSessionManager(LoginActivity activity) {
		return activity.sessionManager;
	}
}
