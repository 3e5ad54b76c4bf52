package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Chooses a gesture handler by platform version; callers only see onTouchEvent.
 */
public class GestureDetectorWrapper {

	private final GestureDelegate delegate;
	
	public GestureDetectorWrapper(Context context, GestureDetector.OnGestureListener listener) {
		this(context, listener, null);
	}

	public GestureDetectorWrapper(Context context, GestureDetector.OnGestureListener listener,
			Handler handler) {
		
		// Versions above Jelly Bean MR1 use GestureTouchHandler; older ones LegacyGestureHandler.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR1) {
			delegate = new GestureTouchHandler(context, listener, handler);
		} else {
			delegate = new LegacyGestureHandler(context, listener, handler);
		}
	}

	public boolean onTouchEvent(MotionEvent event) {
		return delegate.onTouchEvent(event);
	}
}
