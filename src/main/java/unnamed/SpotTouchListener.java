/*
 * Passes every touch on a spot row to its gesture detector and returns false, leaving the event
 * unconsumed so the view's own touch handling still runs.
 */
package unnamed;

import android.support.v4.view.GestureDetectorCompat;

import android.view.MotionEvent;
import android.view.View;

class SpotTouchListener implements View.OnTouchListener {
	final SpotAdapter adapter;
	private final GestureDetectorCompat gestureDetector;

	SpotTouchListener(SpotAdapter adapter, GestureDetectorCompat gestureDetector) {
		this.adapter = adapter;
		this.gestureDetector = gestureDetector;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		gestureDetector.onTouchEvent(event);
		return false;
	}
}
