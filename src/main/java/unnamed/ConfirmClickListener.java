/*
 * Confirms the picker: a selected location is returned to the caller as an extra with RESULT_OK,
 * and the activity finishes in every case.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.alrilia.watzzgoodapp.cahuenga.activities.GOODLocationPickerActivity;

public class ConfirmClickListener implements View.OnClickListener {
    final GOODLocationPickerActivity activity;

    public ConfirmClickListener(GOODLocationPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // With no selection, no result is set here, so the caller gets the result set earlier, or
        // RESULT_CANCELED by default.
        if (GOODLocationPickerActivity.getSelectedLocation(activity) != null) {
            Intent resultIntent = activity.getIntent();
            resultIntent.putExtra("LocationPickerActivity:Location", GOODLocationPickerActivity.getSelectedLocation(activity));
            // The location travels in the launching intent.
            activity.setResult(Activity.RESULT_OK, resultIntent);
        }
        activity.finish();
    }

}
