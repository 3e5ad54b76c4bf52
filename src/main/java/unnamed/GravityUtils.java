/*
 * Passes a gravity and layout direction straight to the platform's Gravity.getAbsoluteGravity.
 */
package unnamed;

import android.view.Gravity;

class GravityUtils {
    public static int getAbsoluteGravity(int gravity, int layoutDirection) {
        return Gravity.getAbsoluteGravity(gravity, layoutDirection);
    }
}
