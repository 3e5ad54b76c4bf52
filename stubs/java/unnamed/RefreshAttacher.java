/*
 * Stand-in for ActionBar-PullToRefresh's ActionBarPullToRefresh setup builder (the library is not on
 * Maven Central): it collects the listener and hands it to the PullToRefreshLayout.
 */
package unnamed;

import android.app.Activity;

import uk.co.senab.actionbarpulltorefresh.extras.actionbarsherlock.PullToRefreshLayout;

public class RefreshAttacher {
    private PullRefreshListener listener;

    public static RefreshAttacher get(Activity activity) {
        return new RefreshAttacher();
    }

    public static RefreshAttacher attach(Activity activity) {
        return get(activity);
    }

    public static RefreshAttacher from(Activity activity) {
        return get(activity);
    }

    public RefreshAttacher options() {
        return this;
    }

    /**
     * Marks no view as pullable here, unlike the library's allChildrenArePullable, which makes
     * each child of the layout pullable once setup runs.
     */
    public RefreshAttacher allChildrenPullable() {
        return this;
    }

    public RefreshAttacher listener(PullRefreshListener listener) {
        this.listener = listener;
        return this;
    }

    public RefreshAttacher setRefreshListener(PullRefreshListener listener) {
        return listener(listener);
    }

    public void attachTo(PullToRefreshLayout layout) {
        layout.setRefreshListener(listener);
    }

    public void setup(PullToRefreshLayout layout) {
        attachTo(layout);
    }
}
