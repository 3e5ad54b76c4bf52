/*
 * Lists image filters, each paired with a string resource id for its label, and gives each filter
 * an index equal to its enum ordinal.
 */
package com.alrilia.watzzgoodapp.cahuenga.model.misc;

import com.alrilia.watzzgoodapp.R;

public enum Filter {

    ORIGINAL (R.string.filter_original),
    INSTAFIX (R.string.filter_instafix),
    ANSEL    (R.string.filter_ansel),
    TESTINO  (R.string.filter_testino),
    XPRO     (R.string.filter_xpro),
    RETRO    (R.string.filter_retro),
    BW       (R.string.filter_bw),
    SEPIA    (R.string.filter_sepia),
    CYANO    (R.string.filter_cyano),
    GEORGIA  (R.string.filter_georgia),
    SAHARA   (R.string.filter_sahara),
    HDR      (R.string.filter_hdr),

    ;

    private final int mLabelId;

    private Filter(int labelId) {
        // Set labelId
        mLabelId = labelId;
    }

    /**
     * Returns the declaration position, so ORIGINAL is 0 and HDR is 11; reordering or inserting
     * constants changes every index that follows.
     */
    public int getIndex() {
        return ordinal();
    }
}
