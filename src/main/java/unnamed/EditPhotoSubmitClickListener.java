/*
 * Click handler that ignores the clicked view and passes its stored EditPhotoActivity to the
 * static EditPhotoActivity.submit on each click.
 */
package unnamed;

import android.view.View;

import com.alrilia.watzzgoodapp.cahuenga.activities.EditPhotoActivity;

public class EditPhotoSubmitClickListener implements View.OnClickListener {

	final EditPhotoActivity activity;

	public EditPhotoSubmitClickListener(EditPhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		EditPhotoActivity.submit(activity);
	}
}
