/*
 * Handles the server's reply to the mark-all-read request sent from NotificationFragment's menu.
 * On success it clears the host activity's notification count and marks every notification loaded
 * in the fragment as checked. It then refreshes the adapter so the list redraws.
 */
package unnamed;

import com.alrilia.watzzgoodapp.cahuenga.activities.GOODHostActivity;
import com.alrilia.watzzgoodapp.cahuenga.model.Notification;
import com.alrilia.watzzgoodapp.cahuenga.model.response.ResponseModelNoReturn;
import com.alrilia.watzzgoodapp.cahuenga.services.GOODRequestListener;

class MarkAllReadListener extends GOODRequestListener<ResponseModelNoReturn, Object> {
    final NotificationFragment fragment;

    MarkAllReadListener(NotificationFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onResults(Object result) {
        //tell notification button to update
        ((GOODHostActivity) fragment.getSherlockActivity()).clearNotificationCount();

        //tell all notifications to update
        for (Notification n : fragment.notifications)
            n.setChecked(true);

        fragment.adapter.notifyDataSetChanged();
    }
}
