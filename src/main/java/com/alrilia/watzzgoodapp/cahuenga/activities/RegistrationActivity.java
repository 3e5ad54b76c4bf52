/*
 * Collects a name, e-mail, password and birth date, checks them in order and sends the account
 * request with a blocking progress dialog shown. The birth date lives in birthCalendar, which
 * starts at the latest allowed date, and onDateSet writes the picked date into it and into the
 * date field. The two calendars and the date dialog are exposed through static accessors, with the
 * dialog stored through setDatePickerDialog.
 */
package com.alrilia.watzzgoodapp.cahuenga.activities;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.alrilia.watzzgoodapp.R;
import com.alrilia.watzzgoodapp.cahuenga.model.Registration;

import java.text.DateFormat;
import java.util.Calendar;

import unnamed.AppUtils;
import unnamed.ErrorCode;
import unnamed.RegistrationCheckedListener;
import unnamed.RegistrationDateClickListener;
import unnamed.RegistrationLoginListener;
import unnamed.RegistrationTermsClickListener;
import unnamed.ServiceApi;

/**
 * Creates an account and signs in with it; ends with RESULT_OK once the session is saved.
 */
public class RegistrationActivity extends AbstractGOODFragmentActivityBase implements DatePickerDialog.OnDateSetListener {
	/**
	 * One object, reused: each valid submit overwrites its fields before the request.
	 */
	private final Registration registration = new Registration();
	private Calendar birthCalendar;
	private Calendar maxDateCalendar;
	private DatePickerDialog datePickerDialog;
	private ProgressDialog progressDialog;
	private EditText firstNameField;
	private EditText lastNameField;
	private EditText emailField;
	private EditText passwordField;
	private TextView dobField;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_registration);

		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(getString(R.string.generic_please_wait));
		progressDialog.setCancelable(false);

		// The youngest allowed user is 13 years old.
		maxDateCalendar = Calendar.getInstance();
		// For a device date in year Y, the latest allowed birth date is the same day in year Y
		// minus 13.
		maxDateCalendar.add(Calendar.YEAR, -13);
		// A clone, so moving birthCalendar in onDateSet leaves maxDateCalendar unchanged.
		birthCalendar = (Calendar) maxDateCalendar.clone();

		firstNameField = (EditText) findViewById(R.id.first_name_input);
		lastNameField = (EditText) findViewById(R.id.last_name_input);
		emailField = (EditText) findViewById(R.id.email_input);
		passwordField = (EditText) findViewById(R.id.password_input);
		dobField = (TextView) findViewById(R.id.dob_field);
		dobField.setOnClickListener(new RegistrationDateClickListener(this));
		((CheckBox) findViewById(R.id.opt_in_checkbox)).setOnCheckedChangeListener(new RegistrationCheckedListener(this));
		findViewById(R.id.terms_link).setOnClickListener(new RegistrationTermsClickListener(this));
		findViewById(R.id.register_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				submit();
			}
		});
	}

	@Override
	public void onDateSet(DatePicker view, int year, int month, int day) {
		// The month is zero-based in both DatePicker and Calendar; the time of day stays as
		// cloned.
		birthCalendar.set(year, month, day);
		// Shown in the default locale's date style, so the field is no longer empty once a date is
		// picked.
		dobField.setText(DateFormat.getDateInstance().format(birthCalendar.getTime()));
	}

	private void submit() {
		// Not trimmed, unlike the other fields, so spaces count toward the length.
		String password = passwordField.getText().toString();
		// Checks run in order and only the first failure is shown; nothing is sent.
		if (firstNameField.getText().toString().trim().isEmpty()) {
			AppUtils.showError(this, ErrorCode.INVALID_FIRSTNAME);
		} else if (lastNameField.getText().toString().trim().isEmpty()) {
			AppUtils.showError(this, ErrorCode.INVALID_LASTNAME);
		} else if (!AppUtils.isValidEmail(emailField.getText().toString().trim())) {
			AppUtils.showError(this, ErrorCode.INVALID_EMAIL);
		} else if (password.length() < 8) {
			AppUtils.showError(this, ErrorCode.INVALID_PASSWORD);
		} else if (dobField.getText().length() == 0) {
			AppUtils.showError(this, ErrorCode.INVALID_DOB);
		} else {
			registration.setFirstName(firstNameField.getText().toString().trim());
			registration.setLastName(lastNameField.getText().toString().trim());
			// The full name joins the trimmed first and last names with one space.
			registration.setName(registration.getFirstName() + " " + registration.getLastName());
			registration.setEmail(emailField.getText().toString().trim());
			registration.setPassword(password);
			// The birth date is sent in the format AppUtils.formatTimestamp produces.
			registration.setDob(AppUtils.formatTimestamp(birthCalendar.getTime()));
			progressDialog.show();
			// The request goes through this activity's spice manager, with the dialog already
			// shown.
			new ServiceApi(this).createAccount(getSpiceManager(), new RegistrationLoginListener(this), registration);
		}
	}

	public static Registration getRegistration(RegistrationActivity activity) {
		return activity.registration;
	}

	public static Calendar getBirthCalendar(RegistrationActivity activity) {
		return activity.birthCalendar;
	}

	public static Calendar getMaxDateCalendar(RegistrationActivity activity) {
		return activity.maxDateCalendar;
	}

	public static void setDatePickerDialog(RegistrationActivity activity, DatePickerDialog dialog) {
		activity.datePickerDialog = dialog;
	}

	public static DatePickerDialog getDatePickerDialog(RegistrationActivity activity) {
		return activity.datePickerDialog;
	}

	public static ProgressDialog getProgressDialog(RegistrationActivity activity) {
		return activity.progressDialog;
	}
}
