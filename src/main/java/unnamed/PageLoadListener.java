/*
 * Connects the feed list's load-more callback to ProfileViewerFragment. Each requested page number
 * is passed through the static bridge to the fragment's private page loader.
 */
package unnamed;

class PageLoadListener implements OnLoadRequestListener
{
    @Override
    public void onLoadRequested(int page) {
        ProfileViewerFragment.loadSpotPageBridge(fragment, page);
    }

    /* package */ PageLoadListener(ProfileViewerFragment fragment)
    {
        this.fragment = fragment;
    }

    final ProfileViewerFragment fragment;
}
