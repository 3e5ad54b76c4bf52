// Stand-in for the app's backend (the real server can't be had here): the signed-in user's
// notifications ("Notification/*.ashx").
package stubserver;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class NotificationEndpoints {

    static void register(BackendServer server) {
        server.secured("Notification/GetNotification.ashx", NotificationEndpoints::getNotification);
        server.secured("Notification/SubmitNotificationToken.ashx", NotificationEndpoints::submitNotificationToken);
    }

    /** Optional json=paginator → {"UnreadCount","Notifications"} (newest first). */
    static Object getNotification(Request r) {
        List<Map<String, Object>> all = r.state.notificationsOf(r.user.userId);
        int unread = 0;
        for (Map<String, Object> n : all) {
            if (!Boolean.TRUE.equals(n.get("isCheck"))) {
                unread++;
            }
        }
        Map<String, Object> result = new LinkedHashMap<String, Object>();
        result.put("UnreadCount", unread);
        result.put("Notifications", r.page(all));
        return result;
    }

    /** notificationtoken, device → kept as the user's push token (the latest one wins). */
    static Object submitNotificationToken(Request r) throws ApiError {
        r.user.notificationToken = r.requireField("notificationtoken");
        return null;
    }
}
