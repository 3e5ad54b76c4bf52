/*
 * Stand-in for the analytics library's screen-view call (not on Maven Central): does nothing.
 */
package unnamed;

import android.app.Activity;

public class ActivityHelper {
    public static void onFragmentStart(Activity activity, String screenName) {
    }
}
