/*
 * Stand-in for ActionBar-PullToRefresh's PullToRefreshLayout (the library is not on Maven Central):
 * a FrameLayout that keeps the refresh listener, starts a refresh when pulled (a touch that moves
 * down by PULL_DISTANCE dp while no child can scroll up), shows the refreshing state and reports
 * when the refresh is complete.
 */
package uk.co.senab.actionbarpulltorefresh.extras.actionbarsherlock;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import unnamed.PullRefreshListener;

public class PullToRefreshLayout extends FrameLayout {
    private static final int PULL_DISTANCE = 64;
    private PullRefreshListener listener;
    private boolean refreshing;
    private float downY;

    public PullToRefreshLayout(Context context) {
        super(context);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRefreshListener(PullRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && !refreshing && listener != null
                && event.getY() - downY >= PULL_DISTANCE * getResources().getDisplayMetrics().density && atTop()) {
            refreshing = true;
            listener.onRefreshStarted(this);
        }
        return super.dispatchTouchEvent(event);
    }

    private boolean atTop() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).canScrollVertically(-1)) {
                return false;
            }
        }
        return true;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void setRefreshComplete() {
        setRefreshing(false);
    }
}
