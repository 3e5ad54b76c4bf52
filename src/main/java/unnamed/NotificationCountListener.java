/*
 * Shows the unread notification count from a server reply on the host activity's badge. The last
 * count is remembered, so the badge's visibility changes only when the count changes. Errors and
 * empty replies are ignored.
 */
package unnamed;

import android.view.View;

import com.alrilia.watzzgoodapp.cahuenga.activities.GOODHostActivity;
import com.alrilia.watzzgoodapp.cahuenga.model.NotificationResult;
import com.alrilia.watzzgoodapp.cahuenga.services.GOODRequestListener;
import com.alrilia.watzzgoodapp.cahuenga.services.GOODServerException;

public class NotificationCountListener extends GOODRequestListener {
    final GOODHostActivity host;

    @Override
    public void onSuccess(Object o) {
        showCount((NotificationResult) o);
    }

    public NotificationCountListener(GOODHostActivity activity) {
        host = activity;
    }

    public void showCount(NotificationResult result) {
        // The text is set on every reply, even when the count has not changed.
        GOODHostActivity.getNotificationBadge(host).setText(String.valueOf(result.getUnreadCount()));
        // Example: stored 3 and a reply of 0 set the stored count to 0 and hide the badge; a
        // second reply of 0 changes only the text.
        if (result.getUnreadCount() != GOODHostActivity.getNotificationCount(host)) {
            GOODHostActivity.setNotificationCount(host, result.getUnreadCount());
            if (result.getUnreadCount() > 0) {
                GOODHostActivity.getNotificationBadge(host).setVisibility(View.VISIBLE);
            } else {
                GOODHostActivity.getNotificationBadge(host).setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onError(GOODServerException e) {
    }

    @Override
    public void onNoRecord() {
    }
}
