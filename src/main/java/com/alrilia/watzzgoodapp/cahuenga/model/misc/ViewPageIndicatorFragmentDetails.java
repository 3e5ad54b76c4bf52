package com.alrilia.watzzgoodapp.cahuenga.model.misc;

import android.support.v4.app.Fragment;

/*
 * ViewPageIndicatorFragmentDetails model
 */

public class ViewPageIndicatorFragmentDetails extends FragmentDetails{

    /**
     * Stored apart from the title and icon so the indicator can tell which page this is; only the
     * image-icon constructor of the parent is used.
     */
    int pageIndex;

    public ViewPageIndicatorFragmentDetails(String title, int icon, int pageIndex, Fragment fragment) {
        super(title, icon, fragment);
        this.pageIndex = pageIndex;
    }

    public int getPageIndex() {
        // Return page index
        return pageIndex;
    }

}
