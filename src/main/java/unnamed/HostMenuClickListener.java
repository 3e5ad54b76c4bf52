/*
 * Click listener that calls openMenu on the host activity for every tap, with no check of whether
 * the menu is already open.
 */
package unnamed;

import android.view.View;

import com.alrilia.watzzgoodapp.cahuenga.activities.GOODHostActivity;

public class HostMenuClickListener implements View.OnClickListener {

    final GOODHostActivity activity;

    public HostMenuClickListener(final GOODHostActivity activity) {

        this.activity = activity;

    }

    /**
     * The menu button opens the host menu.
     */
    @Override
    public void onClick(View v) {

        GOODHostActivity.openMenu(activity);

    }

}
