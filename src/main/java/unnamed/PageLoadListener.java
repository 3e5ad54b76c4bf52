package unnamed;

class PageLoadListener implements OnLoadRequestListener
{
    @Override
    public void onLoadRequested(int page) {
        ProfileFragment2.loadSpotPageBridge(fragment, page);
    }

    /* package */ PageLoadListener(ProfileFragment2 fragment)
    {
        this.fragment = fragment;
    }

    final ProfileFragment2 fragment;
}
