/*
 * Handles replies to ProfileViewerFragment's spot page requests. A page is appended only when it
 * belongs to the latest request. The pull-to-refresh indicator is ended after a page, an error or
 * no records.
 */
package unnamed;

import com.alrilia.watzzgoodapp.cahuenga.model.Spot;
import com.alrilia.watzzgoodapp.cahuenga.services.GOODRequestListener;
import com.alrilia.watzzgoodapp.cahuenga.services.GOODServerException;

import java.util.Collection;

class SpotPageListener extends GOODRequestListener
{
    @Override
    public void onResults(Object resultList) {
        // The raw base type delivers an Object, and the cast takes it as a collection of spots.
        @SuppressWarnings("unchecked")
        Collection<Spot> result = (Collection<Spot>)resultList;
        onPageLoaded(result);
    }

    @Override
    public void onError(GOODServerException error) {
        fragment.feedList.hideLoading();
        fragment.refreshLayout.setRefreshComplete();
    }

    public void onPageLoaded(Collection<Spot> result)
    {
        // Results of an outdated request are not appended
        if (this.getCacheKey() == fragment.pendingRequestKey)
            ProfileViewerFragment.appendSpotsBridge(fragment, result);
        // The list is told the page size even when the page was not appended.
        fragment.feedList.onLoadFinished(result.size());
        fragment.refreshLayout.setRefreshComplete();
    }

    @Override
    public void onNoRecord() {
        // No records counts as a page of zero items.
        fragment.feedList.onLoadFinished(0);
        fragment.refreshLayout.setRefreshComplete();
    }

    /*package*/SpotPageListener(ProfileViewerFragment fragment)
    {
        this.fragment = fragment;
    }
    final ProfileViewerFragment fragment;
}
