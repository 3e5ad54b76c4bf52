/*
 * Click handler that forwards a tap to the gift activity's finish handler, passing the activity it
 * was built with.
 */
package unnamed;

import android.view.View;

import com.alrilia.watzzgoodapp.cahuenga.activities.SendGiftActivity;

public class SendGiftFinishClickListener implements View.OnClickListener {

	final SendGiftActivity activity;

	public SendGiftFinishClickListener(SendGiftActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		SendGiftActivity.onFinishClicked(activity);
	}

}
