/*
 * Maps privacy levels to codes 0 to 2 and back, defaulting unknown codes to PUBLIC.
 */
package com.alrilia.watzzgoodapp.cahuenga.model;

public enum WGPrivacy {
    PUBLIC,
    FRIEND,
    MEONLY;

    /**
     * Any code outside 0 to 2 yields PUBLIC, so fromIndex(5) followed by toCode gives 0, not 5.
     */
    public static WGPrivacy fromIndex(int index) {
        WGPrivacy privacy;
        switch (index) {
            case 0:
                privacy = PUBLIC;
                break;
            case 1:
                privacy = FRIEND;
                break;
            case 2:
                privacy = MEONLY;
                break;
            default:
                privacy = PUBLIC;
                break;
        }
        return privacy;
    }

    /**
     * Codes follow declaration order; a null argument throws NullPointerException at the switch.
     */
    public static int toCode(WGPrivacy privacy) {
        int code = 0;

        switch (privacy) {
            case PUBLIC:
                code = 0;
                break;
            case FRIEND:
                code = 1;
                break;
            case MEONLY:
                code = 2;
                break;
            default:
                code = 0;
                break;
        }

        return code;
    }
}
