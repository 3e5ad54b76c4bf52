/*
 * Opens a date picker seeded from the stored birth date, with the activity itself as the date-set
 * callback. Selectable dates are capped at the activity's maximum-date calendar. The new dialog is
 * stored on the activity first, replacing any earlier one.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.view.View;

import com.alrilia.watzzgoodapp.cahuenga.activities.RegistrationActivity;

import java.util.Calendar;

public class RegistrationDateClickListener implements View.OnClickListener {

	final RegistrationActivity activity;

	public RegistrationDateClickListener(RegistrationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		int year = RegistrationActivity.getBirthCalendar(activity).get(
				Calendar.YEAR);
		// Calendar.MONTH is zero-based, as DatePickerDialog expects, so January is 0 and no
		// adjustment is needed.
		int month = RegistrationActivity.getBirthCalendar(activity).get(
				Calendar.MONTH);
		int day = RegistrationActivity.getBirthCalendar(activity).get(
				Calendar.DAY_OF_MONTH);
		RegistrationActivity.setDatePickerDialog(activity,
				new DatePickerDialog(activity, activity,
						year, month, day));
		RegistrationActivity.getDatePickerDialog(activity).getDatePicker()
				.setMaxDate(
						RegistrationActivity.getMaxDateCalendar(activity)
								.getTime().getTime());
		RegistrationActivity.getDatePickerDialog(activity).show();

	}
}
