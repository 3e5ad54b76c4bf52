package unnamed;

import android.view.View;

import com.alrilia.watzzgoodapp.cahuenga.activities.GOODHostActivity;

public class HostSearchClickListener implements View.OnClickListener {

    final GOODHostActivity activity;

    public HostSearchClickListener(final GOODHostActivity activity) {

        this.activity = activity;
    }

    /**
     * The search button only closes the host menu; no search is started here.
     */
    @Override
    public void onClick(View v) {

        GOODHostActivity.closeMenu(activity);

    }

}
