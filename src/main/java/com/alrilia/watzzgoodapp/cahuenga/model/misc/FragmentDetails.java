package com.alrilia.watzzgoodapp.cahuenga.model.misc;

import android.graphics.Typeface;
import android.support.v4.app.Fragment;

/**
 * This model is used to hold details for multiple fragment views.  The
 * fragment title and icon is obtained through this model.
 */
public class FragmentDetails {

    /**
     * One of two layouts is used per instance: an image page sets mIcon, an icon-font page sets
     * mIconFont, mIconColor and mTypeface. The fields of the other layout stay 0 or null.
     */
    private String mTitle;
    private int mIcon;
    private int mIconFont;
    private int mIconColor;
    private Typeface mTypeface;
    private Fragment mFragment;

    /**
     * Create FragmentDetails model for an image view pager fragment detail
     * @param title image pager title
     * @param icon image pager icon reference
     * @param fragment view pager fragment
     */
    public FragmentDetails(String title, int icon, Fragment fragment) {
        // Save details
        mTitle = title;
        mIcon = icon;
        // Zero font, zero color and a null typeface mark this as an image-icon page rather than a
        // font-icon page.
        mIconFont = 0;
        mIconColor = 0;
        mTypeface = null;
        mFragment = fragment;
    }

    /**
     * Create FragmentDetails model for an icon view pager fragment detail
     * @param title icon pager title
     * @param iconFont icon pager icon font
     * @param iconColor icon pager icon color
     * @param typeface icon pager icon typeface
     * @param fragment view pager fragment
     */
    public FragmentDetails(String title, int iconFont, int iconColor, Typeface typeface, Fragment fragment) {
        // Save details
        mTitle = title;
        // A zero mIcon marks this as a font-icon page; callers read iconFont, iconColor and
        // typeface instead.
        mIcon = 0;
        mIconFont = iconFont;
        mIconColor = iconColor;
        mTypeface = typeface;
        mFragment = fragment;
    }

    /**
     * Gets fragment title
     * @return fragment title
     */
    public String getTitle() {
        return mTitle;
    }

    /**
     * Gets fragment icon
     * @return fragment icon
     */
    public int getIcon() {
        return mIcon;
    }

    /**
     * Gets fragment icon font
     * @return fragment icon font
     */
    public int getIconFont() {
        return mIconFont;
    }

    /**
     * Gets fragement icon color
     * @return fragment icon color
     */
    public int getIconColor() {
        return mIconColor;
    }

    /**
     * Gets fragment typeface
     * @return fragment icon typeface
     */
    public Typeface getTypeface() {
        // Null for pages built with the image-icon constructor.
        return mTypeface;
    }

    /**
     * Gets fragment for the page
     * @return fragment for the page
     */
    public Fragment getFragment() {
        return mFragment;
    }

}
