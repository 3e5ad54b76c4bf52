package unnamed;

import android.view.MotionEvent;

/**
 * Common touch entry point for the version-specific gesture handlers.
 */
interface GestureDelegate {
	public boolean onTouchEvent(MotionEvent event);
}
