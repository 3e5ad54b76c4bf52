// Stand-in for the app's backend (the real server can't be had here): the signed-in user's
// notifications ("Notification/*.ashx").
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class NotificationEndpoints {

    /**
     * The text shown after the senders' names, per NotificationType (the server's template
     * table; English only). Endpoints that add notifications use these types.
     */
    static final String[][] TEMPLATES = {
        {"FriendRequest", "sent you a friend request"},
        {"FriendAccept", "accepted your friend request"},
        {"SpotInvite", "invited you to a spot"},
        {"SpotRecommend", "recommended a spot to you"},
        {"SpotComment", "commented on your spot"},
        {"SpotLike", "liked your spot"},
        {"PhotoLike", "liked your photo"},
        {"Gift", "sent you a gift"},
    };

    static void register(BackendServer server) {
        server.secured("Notification/GetNotification.ashx", NotificationEndpoints::getNotification);
        server.secured("Notification/CheckNotification.ashx", NotificationEndpoints::checkNotification);
        server.secured("Notification/MarkAllReadNotification.ashx", NotificationEndpoints::markAllRead);
        server.secured("Notification/GetNotificationTemplate.ashx", NotificationEndpoints::getTemplates);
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

    /** id (the notification's ID) → marks that one of the caller's notifications read. */
    static Object checkNotification(Request r) throws ApiError {
        String id = r.requireField("id");
        for (Map<String, Object> n : r.state.notificationList(r.user.userId)) {
            if (id.equals(n.get("ID"))) {
                n.put("isCheck", true);
                return null;
            }
        }
        throw new ApiError(ApiError.NO_RECORD, "No such notification");
    }

    /** Marks all of the caller's notifications read. */
    static Object markAllRead(Request r) {
        for (Map<String, Object> n : r.state.notificationList(r.user.userId)) {
            n.put("isCheck", true);
        }
        return null;
    }

    /** → [{"Key","Language","Text"}]. */
    static Object getTemplates(Request r) {
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        for (String[] template : TEMPLATES) {
            Map<String, Object> json = new LinkedHashMap<String, Object>();
            json.put("Key", template[0]);
            json.put("Language", "en");
            json.put("Text", template[1]);
            list.add(json);
        }
        return list;
    }

    /** notificationtoken, device → kept as the user's push token (the latest one wins). */
    static Object submitNotificationToken(Request r) throws ApiError {
        r.user.notificationToken = r.requireField("notificationtoken");
        return null;
    }
}
