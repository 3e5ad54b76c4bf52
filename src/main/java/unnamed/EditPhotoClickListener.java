/*
 * Click handler that ignores the clicked view and calls handleEditClick on the EditPhotoActivity
 * it was built with, on every click.
 */
package unnamed;

import android.view.View;

import com.alrilia.watzzgoodapp.cahuenga.activities.EditPhotoActivity;

public class EditPhotoClickListener implements View.OnClickListener {
	final EditPhotoActivity activity;

	public EditPhotoClickListener(EditPhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.handleEditClick();
	}
}
