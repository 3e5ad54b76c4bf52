/*
 * Returns the input with the relative-layout-direction gravity flag cleared and every other bit
 * unchanged.
 */
package unnamed;

import android.view.Gravity;

class BitMaskClearer implements BitwiseOperation {
    
    private static final int BIT_TO_CLEAR = Gravity.RELATIVE_LAYOUT_DIRECTION;

    @Override
    public int apply(int input, int direction) {
        return ~BIT_TO_CLEAR & input;
    }
    
}
