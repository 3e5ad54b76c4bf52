/*
 * The screen checks the entered e-mail and password locally and then sends a login through
 * ServiceApi on the activity's spice manager. It also sends a reset request for a given address. A
 * single dialog covers both requests. The static helpers take the activity so key and click
 * listener classes can start a login or reset and reach the password field and the dialog.
 */
package com.alrilia.watzzgoodapp.cahuenga.activities;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.alrilia.watzzgoodapp.R;

import unnamed.AppUtils;
import unnamed.CloseLoginClickListener;
import unnamed.EmailEnterKeyListener;
import unnamed.EmailSubmitKeyListener;
import unnamed.ErrorCode;
import unnamed.LoginRequestListener;
import unnamed.ResetPasswordClickListener;
import unnamed.ResetRequestListener;
import unnamed.ServiceApi;

/**
 * Sign-in with e-mail and password, and the password reset.
 */
public class EmailLoginActivity extends AbstractGOODFragmentActivityBase {
	private EditText emailField;
	private EditText passwordField;
	private ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_email_login);

		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(getString(R.string.generic_please_wait));
		progressDialog.setCancelable(false);

		emailField = (EditText) findViewById(R.id.email_input);
		passwordField = (EditText) findViewById(R.id.password_input);
		// The field is prefilled with the account e-mail that AppUtils reports.
		emailField.setText(AppUtils.getAccountEmail(this));
		emailField.setOnKeyListener(new EmailEnterKeyListener(this));
		passwordField.setOnKeyListener(new EmailSubmitKeyListener(this));
		findViewById(R.id.close_button).setOnClickListener(new CloseLoginClickListener(this));
		findViewById(R.id.forgot_password_button).setOnClickListener(new ResetPasswordClickListener(this));
		findViewById(R.id.email_login_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				submitLogin(EmailLoginActivity.this);
			}
		});
	}

	public static void submitLogin(EmailLoginActivity activity) {
		// Only the e-mail is trimmed; the password is sent exactly as typed.
		String email = activity.emailField.getText().toString().trim();
		String password = activity.passwordField.getText().toString();
		// The e-mail is checked first, so when both inputs are bad only the e-mail error shows.
		if (!AppUtils.isValidEmail(email)) {
			AppUtils.showError(activity, ErrorCode.INVALID_EMAIL);
			return;
		}
		if (password.isEmpty()) {
			AppUtils.showError(activity, ErrorCode.INVALID_PASSWORD);
			return;
		}
		// The dialog is shown only after both checks pass, so an error never leaves it open.
		activity.progressDialog.show();
		new ServiceApi(activity).login(activity.getSpiceManager(), new LoginRequestListener(activity), email, password);
	}

	public static void resetPassword(EmailLoginActivity activity, String email) {
		activity.progressDialog.show();
		// The address is sent as given; nothing here checks it.
		new ServiceApi(activity).forgetPassword(activity.getSpiceManager(), new ResetRequestListener(activity), email);
	}

	public static EditText getPasswordField(EmailLoginActivity activity) {
		return activity.passwordField;
	}

	public static ProgressDialog getProgressDialog(EmailLoginActivity activity) {
		return activity.progressDialog;
	}
}
