/*
 * Passes the list view's load-more requests, with their page number, to
 * FavoritesFragment.loadPage.
 */
package unnamed;

class FavoritesLoadMoreListener implements OnLoadRequestListener {
	final FavoritesFragment fragment;

	FavoritesLoadMoreListener(FavoritesFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onLoadRequested(int currentPage) {
		fragment.loadPage(currentPage);
	}
}
