// Stand-in for the app's backend (the real server can't be had here): friend requests and their
// answers ("User/*FriendRequest.ashx"); the other user is told through a notification.
package stubserver;

import java.util.Collections;
import java.util.Map;

final class FriendEndpoints {

    static void register(BackendServer server) {
        server.secured("User/SendFriendRequest.ashx", FriendEndpoints::send);
        server.secured("User/AcceptFriendRequest.ashx", r -> answer(r, true));
        server.secured("User/RejectFriendRequest.ashx", r -> answer(r, false));
    }

    /**
     * json={"ReceiverId"} → a request waiting for the receiver's answer; the receiver gets a
     * "FriendRequest" notification. Refused between friends or while a request waits either way.
     */
    static Object send(Request r) throws ApiError {
        Account receiver = r.state.user(r.requireJsonString("ReceiverId"));
        if (receiver == null) {
            throw new ApiError(ApiError.NO_RECORD, "No such user");
        }
        if (receiver == r.user || r.state.areFriends(r.user.userId, receiver.userId)
                || waiting(r.state, r.user.userId, receiver.userId) != null
                || waiting(r.state, receiver.userId, r.user.userId) != null) {
            throw new ApiError(ApiError.REQUEST_DENIED, "Already friends or asked");
        }
        r.state.addFriendRequest(r.user.userId, receiver.userId);
        notifyFrom(r, receiver.userId, "FriendRequest", "Alrilia.Model.FriendRequest");
        return null;
    }

    /**
     * json={"RequestId"} → the receiver of a waiting request accepts it (both become friends and
     * the sender gets a "FriendAccept" notification) or rejects it.
     */
    static Object answer(Request r, boolean accept) throws ApiError {
        String id = r.requireJsonString("RequestId");
        for (Map<String, Object> request : r.state.friendRequests) {
            if (!id.equals(request.get("RequestId")) || !"REQUESTED".equals(request.get("Status"))) {
                continue;
            }
            if (!r.user.userId.equals(request.get("ReceiverId"))) {
                throw new ApiError(ApiError.REQUEST_DENIED, "Not your request");
            }
            request.put("Status", accept ? "ACCEPTED" : "REJECTED");
            if (accept) {
                String senderId = (String) request.get("SenderId");
                r.state.makeFriends(senderId, r.user.userId);
                notifyFrom(r, senderId, "FriendAccept", "Alrilia.Model.User");
            }
            return null;
        }
        throw new ApiError(ApiError.NO_RECORD, "No such friend request");
    }

    /** The request from sender to receiver that waits for an answer, or null. */
    static Map<String, Object> waiting(State state, String senderId, String receiverId) {
        for (Map<String, Object> request : state.friendRequests) {
            if (senderId.equals(request.get("SenderId")) && receiverId.equals(request.get("ReceiverId"))
                    && "REQUESTED".equals(request.get("Status"))) {
                return request;
            }
        }
        return null;
    }

    /** A notification from the caller, whose profile is its object, with the caller's picture. */
    static Map<String, Object> notifyFrom(Request r, String receiverId, String type, String objectType) {
        Map<String, Object> n = r.state.addNotification(receiverId, type,
                Collections.singletonList(r.user.name), objectType, r.user.toJson());
        n.put("Picture", r.user.pictureThumbnailLink);
        n.put("Gender", r.user.gender);
        return n;
    }
}
