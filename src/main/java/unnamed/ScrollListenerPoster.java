/*
 * Runnable that ProfileViewerFragment posts to its feed list. When it runs, it installs
 * ProfileScrollListener, which reaches the fragment through this object.
 */
package unnamed;

class ScrollListenerPoster implements Runnable
{
    @Override
    public void run() {
        fragment.feedList.setOnScrollListener(new ProfileScrollListener(this));
    }

    final ProfileViewerFragment fragment;
    ScrollListenerPoster(ProfileViewerFragment fragment)
    {
        this.fragment = fragment;
    }
}
