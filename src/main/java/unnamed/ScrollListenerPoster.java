package unnamed;

/**
 * Runs once after layout to install the scroll listener on the feed.
 */
class ScrollListenerPoster implements Runnable
{
    @Override
    public void run() {
        fragment.feedList.setOnScrollListener(new ProfileScrollListener(this));
    }

    final ProfileFragment2 fragment;
    ScrollListenerPoster(ProfileFragment2 fragment)
    {
        this.fragment = fragment;
    }
}
