package unnamed;

import android.view.MotionEvent;
import android.view.View;

/**
 * Feeds each touch to the gesture detector.
 */
class SpotTouchListener implements View.OnTouchListener {
	final SpotAdapter adapter;
	private final bw gestureDetector;

	SpotTouchListener(SpotAdapter adapter, bw gestureDetector) {
		this.adapter = adapter;
		this.gestureDetector = gestureDetector;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		gestureDetector.a(event);
		// Returning false leaves the event unconsumed so the view's own touch handling still runs.
		return false;
	}
}
