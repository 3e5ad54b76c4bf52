package com.alrilia.watzzgoodapp.cahuenga.model;

/**
 * Spot creation type used by Cahuenga
 */
public enum WGSpotType {

    SPOT_CREATION_TYPE_SHAREIT,			// 0
    SPOT_CREATION_TYPE_GEO_PROVIDER,	// 1
    SPOT_CREATION_TYPE_PLANIT,			// 2
    SPOT_CREATION_TYPE_CMS,				// 3
    SPOT_CREATION_TYPE_SYSTEM,			// 4
    SPOT_CREATION_TYPE_ADV,				// 5
    SPOT_CREATION_TYPE_FACEBOOK,	    // 6


    ;


    /**
     * Converts a spot type to the index used by the model
     * @param spotType spot type create enum
     * @return spot type index used in the model
     */
    public static int toSpotIndex(WGSpotType spotType) {
        // The switch hard-codes each index, so reordering or inserting constants does not change
        // the values returned here; a new constant needs its own case or it falls to 0.
        int spotIndex = 0;
        switch (spotType) {
            case SPOT_CREATION_TYPE_GEO_PROVIDER:
                spotIndex = 1;
                break;
            case SPOT_CREATION_TYPE_PLANIT:
                spotIndex = 2;
                break;
            case SPOT_CREATION_TYPE_CMS:
                spotIndex = 3;
                break;
            case SPOT_CREATION_TYPE_SYSTEM:
                spotIndex = 4;
                break;
            case SPOT_CREATION_TYPE_ADV:
                spotIndex = 5;
                break;
            case SPOT_CREATION_TYPE_FACEBOOK:
                spotIndex = 6;
                break;
            case SPOT_CREATION_TYPE_SHAREIT:
            // Any constant without a case maps to 0, the same index as SHAREIT. A null spotType
            // throws in the switch instead of reaching this default.
            default:
                spotIndex = 0;
                break;
        }
        return spotIndex;
    }


}
