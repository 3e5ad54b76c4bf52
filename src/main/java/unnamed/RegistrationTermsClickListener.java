/*
 * Opens the terms page in the in-app web activity by passing its address under the "extra_url"
 * key. The web activity must read that same key to find it.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.alrilia.watzzgoodapp.cahuenga.activities.RegistrationActivity;
import com.alrilia.watzzgoodapp.cahuenga.activities.WebActivity;

public class RegistrationTermsClickListener implements View.OnClickListener {

	final RegistrationActivity activity;

	public RegistrationTermsClickListener(RegistrationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent i = new Intent(activity, WebActivity.class);
		i.putExtra("extra_url",
				"http://www.appmaker.example/resources/terms.html");
		activity.startActivity(i);
	}

}
