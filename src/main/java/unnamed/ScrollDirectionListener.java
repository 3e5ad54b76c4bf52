/*
 * Watches the picker's list scrolling and moves the header. An estimated scroll offset is compared
 * with the last accepted one, small moves are ignored, and only a change of direction animates the
 * header.
 */
package unnamed;

import android.view.View;
import android.widget.AbsListView;

import com.alrilia.watzzgoodapp.cahuenga.activities.GOODLocationPickerActivity;

class ScrollDirectionListener implements AbsListView.OnScrollListener {
    /**
     * Holds the offset at the last accepted move, not at every scroll callback.
     */
    int previousOffset;
    final ScrollListenerSetup parent;
    /**
     * Starts at 0, which matches neither 1 nor -1, so the first accepted move always dispatches.
     */
    int lastDirection;

    ScrollDirectionListener(ScrollListenerSetup scrollListenerSetup) {
        this.parent = scrollListenerSetup;
        this.lastDirection = 0;
    }

    void dispatchDirection(int direction) {
        updateHeader(direction);
    }

    // Shows the header when scrolling up (-1), slides it away by its height otherwise.
    private void updateHeader(int direction) {
        // The height is read from the view only while the stored height is 0 or less, and is
        // reused after that.
        if (GOODLocationPickerActivity.getHeaderHeight(parent.activity) <= 0) {
            GOODLocationPickerActivity.setHeaderHeight(parent.activity, GOODLocationPickerActivity.getHeaderView(parent.activity).getHeight());
        }
        GOODLocationPickerActivity.getHeaderView(parent.activity).animate().translationY(direction == -1 ? 0 : GOODLocationPickerActivity.getHeaderHeight(parent.activity));
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        int currentOffset = computeScrollOffset();
        // Moves under 5 pixels are dropped without updating previousOffset, so slow scrolling adds
        // up: from 100, 103 is ignored and 106 counts as direction 1.
        if (currentOffset != previousOffset && Math.abs(currentOffset - previousOffset) >= 5) {
            int direction;
            if (currentOffset > previousOffset) {
                direction = 1;
            } else {
                direction = -1;
            }
            if (direction != lastDirection) {
                dispatchDirection(direction);
            }
            previousOffset = currentOffset;
            lastDirection = direction;
        }
    }

    public int computeScrollOffset() {
        int scrollY = 0;
        View view = GOODLocationPickerActivity.getListView(parent.activity).getChildAt(0);
        if (view != null) {
            // Assumes every row is as tall as the first visible child; for example, top -20,
            // height 80 and position 3 give 20 + 240 = 260.
            scrollY = -view.getTop();
            scrollY += view.getHeight() * GOODLocationPickerActivity.getListView(parent.activity).getFirstVisiblePosition();
        }
        return scrollY;
    }
}
