/*
 * Drives the profile's sticky header and parallax background from the feed list's scrolling. It
 * decides whether less than the sticky header's height of the list header is still visible. It
 * shows the sticky copy when that first happens and hides it when it reverses, using the
 * fragment's scrolled flag so it acts only on changes.
 */
package unnamed;

import android.view.View;
import android.widget.AbsListView;

class ProfileScrollListener implements AbsListView.OnScrollListener
{
	@Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // not interested
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {
        // With no children yet, getChildAt(0) would return null.
        if (visibleItemCount == 0) return;
        boolean pinned = false;
        // Once the header row is no longer the first child, it has scrolled fully off the screen.
        if(view.getChildAt(0) != parent.fragment.headerView)
        {
            pinned = true;
        }
        else
        {
            int headerTop = parent.fragment.headerView.getTop();
            int stickyHeight = parent.fragment.stickyHeader.getMeasuredHeight();
            int headerHeight = parent.fragment.headerView.getMeasuredHeight();

            // Pinned when the visible part of the header is shorter than the sticky header.
            // Example: header 400, sticky 100 and top -320 give -320 + 300 = -20, which is below
            // 0.
            if(headerTop + (headerHeight - stickyHeight) < 0)
            {
                pinned = true;
            }
        }

        if (pinned && !parent.fragment.scrolled)
        {
            parent.fragment.scrolled = true;
            // Copies the anchor's vertical scroll offset so the sticky header shows the same
            // position. The branch below copies it back when unpinning.
            parent.fragment.stickyHeader.scrollTo(0, parent.fragment.headerAnchor.getScrollY());
            parent.fragment.stickyHeader.setVisibility(View.VISIBLE);
        }
        else if (!pinned && parent.fragment.scrolled)
        {
            parent.fragment.scrolled = false;
            parent.fragment.headerAnchor.scrollTo(0, parent.fragment.stickyHeader.getScrollY());
            parent.fragment.stickyHeader.setVisibility(View.INVISIBLE);
        }

        if(firstVisibleItem == 0)
        {
            // This runs only while the header is the first item. Its top, e.g. -120 after 120
            // pixels of scrolling, becomes the background's translation.
            parent.fragment.parallaxBackground.setCurrentTranslation(parent.fragment.feedList.getChildAt(0).getTop());
        }
    }

    final ScrollListenerPoster parent;
    ProfileScrollListener(ScrollListenerPoster parent) {this.parent = parent; }
}
