/*
 * Dialog for picking a date and a time, or only a date when the all-day box is checked; its title
 * depends on the mode. On confirm, the values go to the target fragment's onActivityResult under
 * the target request code, with the date and the all-day flag as extras. Cancel only dismisses. A
 * target fragment must be set before the dialog is confirmed, since confirm calls it directly.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.TimePicker;

import java.util.Date;

public class DateTimePickerFragment extends BaseSpiceDialogFragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

	@Override
	protected String getRequestKey() {
		return "Date Time Picker Screen";
	}
	
	/**
	 * Defaults to the current time; newInstance replaces it with the given date after passing it
	 * through DateUtils.removeTimezoneOffset.
	 */
	private Date date;
	private boolean allDay;
	
	private DateTimePickerMode mode;
	
	private DatePicker datePicker;
	private TimePicker timePicker;
	private CheckBox allDayCheckBox;
	private Button confirmButton;
	private Button cancelButton;
	
	/**
	 * These defaults also apply when the fragment is recreated through this no-argument
	 * constructor, where newInstance's values are absent.
	 */
	public DateTimePickerFragment() {
		date = new Date();
		mode = DateTimePickerMode.DEFAULT;
	}
	
	public static DateTimePickerFragment newInstance(Date date, boolean isAllDayEvent, DateTimePickerMode mode) {
		DateTimePickerFragment f = new DateTimePickerFragment();
		f.date = DateUtils.removeTimezoneOffset(date);
		f.allDay = isAllDayEvent;
		f.mode = mode;
        return f;
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.datetime_picker_fragment, container);

        switch(mode){
        case DEFAULT:
        	getDialog().setTitle(getString(R.string.datetime_picker_default_title));
    		break;
        case STARTDATETIME:
        	getDialog().setTitle(getString(R.string.datetime_picker_start_time_title));
    		break;
        case ENDDATETIME:
        	getDialog().setTitle(getString(R.string.datetime_picker_end_time_title));
    		break;
        }
    		
        datePicker = (DatePicker) view.findViewById(R.id.picker_Date);
        timePicker = (TimePicker) view.findViewById(R.id.picker_Time);
        allDayCheckBox = (CheckBox) view.findViewById(R.id.allday_checkbox);
        confirmButton = (Button) view.findViewById(R.id.picker_confirm_button);
        cancelButton = (Button) view.findViewById(R.id.picker_cancel_button);
        
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        
        // java.util.Date counts years from 1900 and months from 0, so a date in March 2014 has
        // getYear 114 and getMonth 2, which gives updateDate(2014, 2, day); DatePicker months are
        // also 0-based.
        datePicker.updateDate(date.getYear() + 1900, date.getMonth(), date.getDate());
        timePicker.setCurrentHour(date.getHours());
        timePicker.setCurrentMinute(date.getMinutes());
        
        allDayCheckBox.setChecked(allDay);
        allDayCheckBox.setOnCheckedChangeListener(this);
        // The time picker is disabled for all-day events.
        timePicker.setEnabled(!allDay);
        
        return view;
    }

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		allDay = isChecked;
		timePicker.setEnabled(!isChecked);
		
		// Toggling the box resets the time to 00:00, so a result confirmed after checking it
		// carries midnight.
		timePicker.setCurrentHour(0);
        timePicker.setCurrentMinute(0);
	}

	@Override
	public void onClick(View view) {
		if(view == cancelButton){
			this.dismiss();
		}
        else{
        	// Reverses the conversion in onCreateView: for example, picker year 2014 becomes 114.
        	// Seconds are set to 0.
        	Date date = new Date(datePicker.getYear() - 1900, datePicker.getMonth(), datePicker.getDayOfMonth(), timePicker.getCurrentHour(), timePicker.getCurrentMinute(), 0);

        	Intent data = new Intent();
			data.putExtra("DateTimePickerDialogFragment:Date", date);
			data.putExtra("DateTimePickerDialogFragment:IsAllDayEvent", allDay);

        	// Delivers the result straight to the target fragment rather than through the
        	// activity, so getTargetFragment must not be null here.
        	getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, data);
        	this.dismiss();
    	}
	}
}
