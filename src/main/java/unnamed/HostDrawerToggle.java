/*
 * Drawer toggle for the host activity. It reports drawer open and close to GOODHostActivity before
 * the base ActionBarDrawerToggle handles them, and lets callers switch the drawer indicator on or
 * off and resync it.
 */
package unnamed;

import android.app.Activity;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import com.alrilia.watzzgoodapp.cahuenga.activities.GOODHostActivity;

public class HostDrawerToggle extends ActionBarDrawerToggle {

    final GOODHostActivity activity;

    public HostDrawerToggle(final GOODHostActivity activity, final Activity act, final DrawerLayout layout, final int rsrcImg, final int open, final int close) {
        super(act, layout, rsrcImg, open, close);
        this.activity = activity;
    }

    @Override
    public void onDrawerClosed(View view) {
        // The host is notified before super runs, so its handler acts before the toggle updates
        // its own state.
        GOODHostActivity.onHostDrawerClosed(activity);
        super.onDrawerClosed(view);
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        GOODHostActivity.onHostDrawerOpened(activity);
        super.onDrawerOpened(drawerView);
    }


    /**
     * Shows the drawer indicator when enabled, and brings it in line with the drawer's state.
     */
    public void updateNavigation(boolean drawerIndicatorEnabled) {
        setDrawerIndicatorEnabled(drawerIndicatorEnabled);
        syncState();
    }
}
