/*
 * Writes the privacy switch into the fragment's user at once, as gender value 1 when checked and 0
 * when not; saveProfile sends the value later.
 */
package unnamed;

import android.widget.CompoundButton;

class ProfilePrivacyCheckListener implements CompoundButton.OnCheckedChangeListener {

	final ProfileFragment fragment;
	
	ProfilePrivacyCheckListener(ProfileFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if(isChecked){
			fragment.user.setGender(1);
		}
		else{
			fragment.user.setGender(0);
		}
		
	}

}
