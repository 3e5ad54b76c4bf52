/*
 * Click listener that leaves the email login screen with result code RESULT_FIRST_USER.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.alrilia.watzzgoodapp.cahuenga.activities.EmailLoginActivity;

public class CloseLoginClickListener implements View.OnClickListener {

    final EmailLoginActivity activity;

    public CloseLoginClickListener(final EmailLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        // Set before finish so the code is the one delivered to the caller.
        activity.setResult(Activity.RESULT_FIRST_USER);
        activity.finish();

    }

}
