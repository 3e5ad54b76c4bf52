/*
 * At class load, picks one BitwiseOperation implementation from the running SDK level:
 * SumOperation from JELLY_BEAN_MR1 (API 17) on, BitMaskClearer below it. getAbsoluteGravity passes
 * both arguments to that implementation.
 */
package unnamed;

import android.os.Build;

public class VersionCompat {
    static BitwiseOperation impl;

    static {
        // The choice is made once, in the static initializer, and is shared by every call.
        final int version = Build.VERSION.SDK_INT;
        if (version >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            impl = new SumOperation();
        } else {
            impl = new BitMaskClearer();
        }
    }

    public static int getAbsoluteGravity(int gravity,  int layoutDirection) {
        return impl.apply(gravity, layoutDirection);
    }
}
