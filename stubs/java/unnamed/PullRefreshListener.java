/*
 * Stand-in for ActionBar-PullToRefresh's OnRefreshListener (the library is not on Maven Central).
 */
package unnamed;

import android.view.View;

public interface PullRefreshListener {
    void onRefreshStarted(View view);
}
