/*
 * Converts between WGCategory constants and int codes 0 to 4, with OTHERS taking every unknown
 * code.
 */
package com.alrilia.watzzgoodapp.cahuenga.model;

public enum WGCategory {
    CATEGORY_SHOPPING,
    CATEGORY_DINING,
    CATEGORY_ATTRACTION,
    CATEGORY_ENJOYMENT,
    OTHERS;

    /**
     * Codes 0 to 3 pick a named category, and every other int, negative or large, falls to OTHERS.
     * For example, fromIndex(7) gives OTHERS, which toCode turns into 4, so unknown codes are
     * normalized rather than preserved.
     */
    public static WGCategory fromIndex(int index) {
        WGCategory category;
        switch (index) {
            case 0:
                category = CATEGORY_SHOPPING;
                break;
            case 1:
                category = CATEGORY_DINING;
                break;
            case 2:
                category = CATEGORY_ATTRACTION;
                break;
            case 3:
                category = CATEGORY_ENJOYMENT;
                break;
            default:
                category = OTHERS;
                break;
        }
        return category;
    }

    /**
     * The codes equal each constant's ordinal; a null category throws NullPointerException at the
     * switch.
     */
    public static int toCode(WGCategory category) {
        int code = 0;

        switch (category) {
            case CATEGORY_SHOPPING:
                code = 0;
                break;
            case CATEGORY_DINING:
                code = 1;
                break;
            case CATEGORY_ATTRACTION:
                code = 2;
                break;
            case CATEGORY_ENJOYMENT:
                code = 3;
                break;
            default:
                // OTHERS takes 4, a code that fromIndex reads back as OTHERS.
                code = 4;
                break;
        }

        return code;
    }
}
