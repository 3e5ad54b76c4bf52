/*
 * Keeps the registration's opt-in in step with a checkbox, storing 1 when checked and 0 when
 * unchecked. The registration is fetched from the activity on every change.
 */
package unnamed;

import android.widget.CompoundButton;

import com.alrilia.watzzgoodapp.cahuenga.activities.RegistrationActivity;

public class RegistrationCheckedListener implements CompoundButton.OnCheckedChangeListener {

	final RegistrationActivity activity;

	public RegistrationCheckedListener(RegistrationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean checked) {
		if (checked) {
			RegistrationActivity.getRegistration(activity).setOptIn(1);
		} else {
			RegistrationActivity.getRegistration(activity).setOptIn(0);
		}

	}

}
