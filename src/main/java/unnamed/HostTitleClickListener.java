/*
 * Click listener that calls toggleTitleBar on the host activity each time the view it is set on is
 * tapped.
 */
package unnamed;

import android.view.View;

import com.alrilia.watzzgoodapp.cahuenga.activities.GOODHostActivity;

public class HostTitleClickListener implements View.OnClickListener {

    final GOODHostActivity activity;

    public HostTitleClickListener(final GOODHostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        GOODHostActivity.toggleTitleBar(activity);

    }

}
