package unnamed;

import com.alrilia.watzzgoodapp.cahuenga.activities.GOODHostActivity;
import com.alrilia.watzzgoodapp.cahuenga.model.NotificationResult;
import com.alrilia.watzzgoodapp.cahuenga.services.GOODRequestListener;
import com.alrilia.watzzgoodapp.cahuenga.services.GOODServerException;

/**
 * Receives the unread-notification count and mirrors it onto the host activity's badge.
 */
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
        // The badge text is refreshed on every result, even when the stored count is unchanged.
        GOODHostActivity.getNotificationBadge(host).setText(String.valueOf(result.getUnreadCount()));
        // Visibility is toggled only when the count differs from the stored one, so a repeated
        // count leaves visibility as it was.
        if (result.getUnreadCount() != GOODHostActivity.getNotificationCount(host)) {
            GOODHostActivity.setNotificationCount(host, result.getUnreadCount());
            if (result.getUnreadCount() > 0) {
                // 0 is View.VISIBLE and 8 is View.GONE.
                GOODHostActivity.getNotificationBadge(host).setVisibility(0);
            } else {
                GOODHostActivity.getNotificationBadge(host).setVisibility(8);
            }
        }
    }

    @Override
    public void onError(GOODServerException arg1) {
    }

    @Override
    public void onNoRecord() {
    }
}
