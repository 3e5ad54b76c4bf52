/*
 * Passes each page the list view asks for to NotificationFragment.loadPage, which requests that
 * page from the server.
 */
package unnamed;

class LoadMoreListener implements OnLoadRequestListener {
    final NotificationFragment fragment;

    LoadMoreListener(NotificationFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onLoadRequested(int pageNum) {
        fragment.loadPage(pageNum);
    }
}
