/*
 * Click handler that tells the activity's form fragment to send the gift, looking the fragment up
 * on each tap.
 */
package unnamed;

import android.view.View;

import com.alrilia.watzzgoodapp.cahuenga.activities.SendGiftActivity;

public class SendGiftSaveClickListener implements View.OnClickListener {

	final SendGiftActivity activity;
	
	public SendGiftSaveClickListener(SendGiftActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		SendGiftActivity.getFormFragment(activity).sendGift();
	}

}
