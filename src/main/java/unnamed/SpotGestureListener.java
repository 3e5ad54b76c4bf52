package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Picks its row when the row is pressed. The row's touch listener leaves the touch to the list, so
 * the press is the only event that reaches here.
 */
class SpotGestureListener extends GestureDetector.SimpleOnGestureListener {
	final SpotAdapter adapter;
	/**
	 * Fixed when the listener is made, so it always reports this same row.
	 */
	private final int position;

	SpotGestureListener(SpotAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		// Reported on press, so a scroll or fling that starts on this row selects it too.
		adapter.listener.setSelectedPosition(position);
		return true;
	}
}
