package com.alrilia.watzzgoodapp.cahuenga.model.misc;

import android.support.v4.app.Fragment;

/*
 * ViewPageIndicatorFragmentDetails model
 */

public class ViewPageIndicatorFragmentDetails extends FragmentDetails{

    /**
     * The string resource of the page's title, which the indicator and the action bar subtitle
     * show; only the image-icon constructor of the parent is used.
     */
    int titleResId;

    public ViewPageIndicatorFragmentDetails(String title, int icon, int titleResId, Fragment fragment) {
        super(title, icon, fragment);
        this.titleResId = titleResId;
    }

    public int getTitleResId() {
        // Return title resource id
        return titleResId;
    }

}
