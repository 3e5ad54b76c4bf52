/*
 * Handles clicks on a feed list's load-more footer. It acts only in MANUAL mode, with a listener
 * set, no load running and the footer still present. It then swaps the button for a progress bar,
 * marks the list as loading and requests the next page.
 */
package unnamed;

import android.view.View;

import com.alrilia.watzzgoodapp.cahuenga.views.LoadMoreFeedListView;

public class LoadMoreClickListener implements View.OnClickListener {
    final LoadMoreFeedListView feedList;

    public LoadMoreClickListener(LoadMoreFeedListView feedList) {
        this.feedList = feedList;
    }

    @Override
    public void onClick(View v) {
        // The page number assumes 20 items per page. For example, 45 items give 1 + 45/20 = 3.
        if (LoadMode.MANUAL == LoadMoreFeedListView.getLoadMoreType(feedList)
                && null != LoadMoreFeedListView.getLoadMoreListener(feedList)
                && !LoadMoreFeedListView.isLoading(feedList) && !LoadMoreFeedListView.isFooterRemoved(feedList)) {
            // Show the progress bar.
            LoadMoreFeedListView.getProgressBar(feedList).setVisibility(View.VISIBLE);

            // Hide the footer.
            LoadMoreFeedListView.getLoadMoreButton(feedList).setVisibility(View.GONE);

            // Next page, with 20 items per page.
            int loadMoreIndex = 1 + feedList.getCount() / 20;

            // Mark the list as loading.
            LoadMoreFeedListView.setLoading(feedList, true);

            // Call load.
            feedList.requestLoad(loadMoreIndex);
        }
    }
}
