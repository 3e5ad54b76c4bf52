/*
 * Stops the list from taking drags that are mostly horizontal, so they can reach other handlers.
 * It adds up the absolute movement on each axis since the last touch-down, and it declines to
 * intercept while the horizontal total is larger.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * ListView which does not intercept touch events while the movement is mostly horizontal.
 */
public class HorizontalSwipeListView extends ListView {
    private float lastX;
    private float lastY;

    private float totalDx;
    private float totalDy;

    public HorizontalSwipeListView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The totals are reset on each press so they cover only the current gesture.
                this.totalDy = 0f;
                this.totalDx = 0f;
                this.lastX = ev.getX();
                this.lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float x = ev.getX();
                float y = ev.getY();
                // Example: moves of (5,2) and then (3,4) give totals of 8 and 6, so the event is
                // not intercepted.
                float dx = Math.abs(x - lastX);
                float dy = Math.abs(y - lastY);
                this.totalDx += dx;
                this.totalDy += dy;
                this.lastX = x;
                this.lastY = y;

                if (this.totalDx > this.totalDy) {
                    return false;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
