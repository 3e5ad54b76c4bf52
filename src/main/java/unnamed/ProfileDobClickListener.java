/*
 * Opens a date-of-birth dialog on click. It starts at the fragment's dobCalendar and is capped by
 * maxDobCalendar, and the fragment itself receives the chosen date through onDateSet. Both
 * calendars are set in populateFields, which must run before any click.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.view.View;

import java.util.Calendar;

class ProfileDobClickListener implements View.OnClickListener {
	
	final ProfileFragment fragment;
	
	ProfileDobClickListener(ProfileFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		int year = fragment.dobCalendar.get(Calendar.YEAR);
    	int month = fragment.dobCalendar.get(Calendar.MONTH);
    	int day = fragment.dobCalendar.get(Calendar.DAY_OF_MONTH);
    	fragment.dobPickerDialog = new DatePickerDialog (fragment.getSherlockActivity(), fragment, year, month, day);
    	fragment.dobPickerDialog.getDatePicker().setMaxDate(fragment.maxDobCalendar.getTime().getTime());
    	fragment.dobPickerDialog.show();
	}
}
