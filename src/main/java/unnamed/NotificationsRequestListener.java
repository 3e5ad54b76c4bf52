package unnamed;

import com.alrilia.watzzgoodapp.cahuenga.model.NotificationResult;
import com.alrilia.watzzgoodapp.cahuenga.services.GOODRequestListener;
import com.alrilia.watzzgoodapp.cahuenga.services.GOODServerException;

/**
 * Adds each loaded page of notifications to the fragment and stops the refresh indicator on every
 * outcome.
 */
class NotificationsRequestListener extends GOODRequestListener {
    final NotificationFragment fragment;

    NotificationsRequestListener(NotificationFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onResults(Object response) {
        // The response is cast, so the request must be typed as NotificationResult.
        onNotificationsLoaded((NotificationResult) response);
    }

    //error handler
    @Override public void onError(GOODServerException exception) {
        //hide the list's loading indicator
        fragment.listView.hideLoading();

        //stop display of the pull to refresh
        fragment.refreshLayout.setRefreshComplete();
    }

    //handle a loaded page of notifications
    public void onNotificationsLoaded(NotificationResult response) {
        //only add results that belong to the current request
        if (getCacheKey() == fragment.requestCacheKey) {
            //add notifications to adapter
            fragment.addNotifications(response.getNotifications());
        }

        //tell listview how many objects were loaded
        fragment.listView.onLoadFinished(response.getNotifications().size());

        //refresh pull-to-refresh
        fragment.refreshLayout.setRefreshComplete();

    }

    /**
     * No records reports zero so the list view can stop paging.
     */
    @Override public void onNoRecord() {
        //tell the list adapter that no records were loaded
        fragment.listView.onLoadFinished(0);

        //stop display of the pull to refresh
        fragment.refreshLayout.setRefreshComplete();
    }

}//end NotificationsRequestListener
