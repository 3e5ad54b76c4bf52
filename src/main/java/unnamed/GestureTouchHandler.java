package unnamed;

import android.content.Context;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Passes touch events straight to a GestureDetector built with the given listener and handler.
 */
class GestureTouchHandler implements GestureDelegate {
	private final GestureDetector detector;

	public GestureTouchHandler(Context context, GestureDetector.OnGestureListener listener,
			Handler handler) {
		detector = new GestureDetector(context, listener, handler);
	}

	@Override
	public boolean onTouchEvent(MotionEvent m) {
		return detector.onTouchEvent(m);
	}
}
