// Stand-in for the app's backend (the real server can't be had here): the spot feeds, the user's
// favourites and coupons, and the friends list.
package stubserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

final class FeedEndpoints {

    static void register(BackendServer server) {
        server.secured("Spot/GetNearbySpot.ashx", FeedEndpoints::nearby);
        server.secured("Spot/GetFriendSpot.ashx", r -> feed(r, s -> r.state.areFriends(r.user.userId, s.ownerId)));
        server.secured("Spot/GetMySpot.ashx", r -> feed(r, s -> s.involves(r.user.userId)));
        server.secured("Spot/GetUserSpot.ashx", r -> feed(r, s -> s.ownerId.equals(r.field("uid"))));
        server.secured("Spot/GetMySpotWithPhoto.ashx", r -> feed(r, s -> s.involves(r.user.userId) && !s.photos.isEmpty()));
        server.secured("Favorite/GetFavoriteSpot.ashx", r -> feed(r, s -> s.favourites.contains(r.user.userId)));
        server.secured("Favorite/GetCoupons.ashx", r -> feed(r, s -> s.fields.get("CouponNumber") != null));
        server.secured("User/GetFriend.ashx", FeedEndpoints::friends);
    }

    /**
     * The page of the spots the user may see that pass the filter, newest first; withlocation=true
     * leaves out the spots without a place.
     */
    static Object feed(Request r, Predicate<SpotRecord> filter) {
        boolean withLocation = Boolean.parseBoolean(r.field("withlocation"));
        List<SpotRecord> spots = new ArrayList<SpotRecord>();
        for (SpotRecord spot : r.state.spotsVisibleTo(r.user.userId)) {
            if (filter.test(spot) && (spot.location != null || !withLocation)) {
                spots.add(spot);
            }
        }
        return json(r, r.page(spots));
    }

    static List<Map<String, Object>> json(Request r, List<SpotRecord> spots) {
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        for (SpotRecord spot : spots) {
            list.add(spot.toJson(r.state, r.user.userId));
        }
        return list;
    }

    /**
     * Public spots, nearest to the asking device's lat/lng first; withlocation=true leaves out the
     * spots without a place.
     */
    static Object nearby(Request r) {
        double lat = Double.parseDouble(r.field("lat"));
        double lng = Double.parseDouble(r.field("lng"));
        boolean withLocation = Boolean.parseBoolean(r.field("withlocation"));
        List<SpotRecord> spots = new ArrayList<SpotRecord>();
        for (SpotRecord spot : r.state.spotsVisibleTo(r.user.userId)) {
            if (spot.privacy() == SpotRecord.PUBLIC && (spot.location != null || !withLocation)) {
                spots.add(spot);
            }
        }
        spots.sort(Comparator.comparingDouble(s -> distance(s, lat, lng)));
        return json(r, r.page(spots));
    }

    private static double distance(SpotRecord spot, double lat, double lng) {
        if (spot.location == null) {
            return Double.MAX_VALUE;
        }
        double dLat = ((Number) spot.location.get("Latitude")).doubleValue() - lat;
        double dLng = ((Number) spot.location.get("Longitude")).doubleValue() - lng;
        return dLat * dLat + dLng * dLng;
    }

    /** {"Friends","SentRequests","PendingRequests","RecommendFriends"}, all on the first page. */
    static Object friends(Request r) {
        String me = r.user.userId;
        List<Map<String, Object>> friends = new ArrayList<Map<String, Object>>();
        for (String id : r.state.friendsOf(me)) {
            friends.add(r.state.user(id).toJson());
        }
        List<Map<String, Object>> sent = new ArrayList<Map<String, Object>>();
        List<Map<String, Object>> pending = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> request : r.state.friendRequests) {
            if (!"REQUESTED".equals(request.get("Status"))) {
                continue;
            }
            if (me.equals(request.get("SenderId"))) {
                sent.add(friendRequest(r.state, request));
            } else if (me.equals(request.get("ReceiverId"))) {
                pending.add(friendRequest(r.state, request));
            }
        }
        Map<String, Object> result = new LinkedHashMap<String, Object>();
        result.put("Friends", friends);
        result.put("SentRequests", sent);
        result.put("PendingRequests", pending);
        result.put("RecommendFriends", new ArrayList<Object>());
        return result;
    }

    /** A friend request with the app's FriendRequest keys. */
    static Map<String, Object> friendRequest(State state, Map<String, Object> request) {
        Map<String, Object> json = new LinkedHashMap<String, Object>();
        json.put("RequestId", request.get("RequestId"));
        json.put("Sender", state.user((String) request.get("SenderId")).toJson());
        json.put("Receiver", state.user((String) request.get("ReceiverId")).toJson());
        json.put("Status", request.get("Status"));
        json.put("Date", request.get("Date"));
        return json;
    }
}
