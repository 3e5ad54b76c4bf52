/*
 * Passes the list view's load-more requests, with their page number, to GoodFeedFragment.loadPage.
 */
package unnamed;

class GoodFeedLoadMoreListener implements OnLoadRequestListener {
	final GoodFeedFragment fragment;

	GoodFeedLoadMoreListener(GoodFeedFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onLoadRequested(int currentPage) {
		fragment.loadPage(currentPage);
	}
}
