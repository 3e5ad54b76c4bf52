/*
 * Stand-in for ActionBar-PullToRefresh's PullToRefreshLayout (the library is not on Maven Central):
 * a FrameLayout that keeps the refresh listener, starts a refresh when pulled (setRefreshing(true))
 * and reports when the refresh is complete.
 */
package uk.co.senab.actionbarpulltorefresh.extras.actionbarsherlock;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import unnamed.PullRefreshListener;

public class PullToRefreshLayout extends FrameLayout {
    private PullRefreshListener listener;
    private boolean refreshing;

    public PullToRefreshLayout(Context context) {
        super(context);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRefreshListener(PullRefreshListener listener) {
        this.listener = listener;
    }

    public void setRefreshing(boolean refreshing) {
        boolean started = refreshing && !this.refreshing;
        this.refreshing = refreshing;
        if (started && listener != null) {
            listener.onRefreshStarted(this);
        }
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void setRefreshComplete() {
        setRefreshing(false);
    }
}
