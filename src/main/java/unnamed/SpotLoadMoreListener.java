/*
 * Forwards the list view's load-more page requests to SpotSelectionFragment.loadPage.
 */
package unnamed;

class SpotLoadMoreListener implements OnLoadRequestListener
{
	final SpotSelectionFragment fragment;

	SpotLoadMoreListener(SpotSelectionFragment spotSelectionFragment)
	{
		fragment = spotSelectionFragment;
	}

	@Override
  public void onLoadRequested(int page)
  {
		fragment.loadPage(page);
  }
}
