// Stand-in for the app's backend (the real server can't be had here): one spot, with its owner,
// the people invited to it and who accepted, and who liked or saved it. It is written out with the
// app's Spot keys, as the asking user sees it.
package stubserver;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;

public final class SpotRecord {
    /** The Privacy codes the app uses. */
    public static final int PUBLIC = 0, FRIEND = 1, MEONLY = 2;
    /** The Spot keys a client sets; the rest the server keeps itself. */
    static final String[] CLIENT_KEYS = {"Name", "Category", "Provider", "Description", "StartDate",
            "EndDate", "IsAllDayEvent", "Privacy", "CouponNumber", "SpotIconURL", "FacebookId"};

    public final String spotId = UUID.randomUUID().toString();
    public String ownerId;
    /** The client-set keys, as sent (dates as epoch milliseconds). */
    public final Map<String, Object> fields = new LinkedHashMap<String, Object>();
    /** The place, with the app's Location keys, or null. */
    public Map<String, Object> location;
    public final Set<String> invited = new LinkedHashSet<String>();
    public final Set<String> accepted = new LinkedHashSet<String>();
    public final List<Map<String, Object>> emailInvited = new ArrayList<Map<String, Object>>();
    public final Set<String> likes = new LinkedHashSet<String>();
    public final Set<String> favourites = new LinkedHashSet<String>();
    public final List<Map<String, Object>> photos = new ArrayList<Map<String, Object>>();
    public final List<Map<String, Object>> videos = new ArrayList<Map<String, Object>>();
    public int recommendCount;
    public int commentCount;
    /** The spot's comment board, newest comment first. */
    public final String commentBoardId = UUID.randomUUID().toString();
    public final List<Map<String, Object>> comments = new ArrayList<Map<String, Object>>();
    public boolean deleted;
    /** When the spot last changed, for the schedule's delta. */
    public long updated = System.currentTimeMillis();

    public String name() {
        return (String) fields.get("Name");
    }

    public int privacy() {
        Object privacy = fields.get("Privacy");
        return privacy instanceof Number ? ((Number) privacy).intValue() : PUBLIC;
    }

    /** Whether the user is the owner, invited or going. */
    public boolean involves(String userId) {
        return userId.equals(ownerId) || invited.contains(userId) || accepted.contains(userId);
    }

    /** Whether the user may see the spot: by its privacy, or because they take part. */
    public boolean visibleTo(State state, String userId) {
        if (deleted) {
            return false;
        }
        if (involves(userId) || privacy() == PUBLIC) {
            return true;
        }
        return privacy() == FRIEND && state.areFriends(ownerId, userId);
    }

    /** Takes the client-set keys and the place from a Spot JSON object. */
    @SuppressWarnings("unchecked")
    public void apply(Map<String, Object> spot) {
        for (String key : CLIENT_KEYS) {
            if (spot.containsKey(key)) {
                fields.put(key, key.endsWith("Date") ? epochMillis(spot.get(key)) : spot.get(key));
            }
        }
        if (spot.get("SpotLocation") instanceof Map) {
            location = new LinkedHashMap<String, Object>((Map<String, Object>) spot.get("SpotLocation"));
            location.remove("id");
            if (location.get("LocationId") == null) {
                location.put("LocationId", UUID.randomUUID().toString());
            }
        }
        updated = System.currentTimeMillis();
    }

    /** The app sends dates as text ("M-d-yyyy HH:mm", GMT); they are kept as epoch milliseconds. */
    private static Object epochMillis(Object date) {
        if (!(date instanceof String)) {
            return date;
        }
        SimpleDateFormat format = new SimpleDateFormat("M-d-yyyy HH:mm");
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        try {
            return format.parse((String) date).getTime();
        } catch (ParseException e) {
            return date;
        }
    }

    /** The spot as the viewer sees it, with the app's Spot keys. */
    public Map<String, Object> toJson(State state, String viewerId) {
        Map<String, Object> json = new LinkedHashMap<String, Object>(fields);
        json.put("SpotId", spotId);
        Account owner = state.user(ownerId);
        json.put("Owner", owner == null ? null : owner.toJson());
        json.put("LikeCount", likes.size());
        json.put("FavCount", favourites.size());
        json.put("RecommendCount", recommendCount);
        json.put("CommentCount", commentCount);
        json.put("UserLike", likes.contains(viewerId));
        json.put("UserFavorite", favourites.contains(viewerId));
        json.put("IsDeleted", deleted);
        json.put("OwnerLevel", viewerId.equals(ownerId) || accepted.contains(viewerId) ? "OWNER"
                : invited.contains(viewerId) ? "PENDINGOWNER" : "NOTOWNER");
        json.put("SpotLocation", location);
        json.put("Photos", photos);
        json.put("Videos", videos);
        Map<String, Object> owners = new LinkedHashMap<String, Object>();
        owners.put("SpotId", spotId);
        owners.put("SpotName", name());
        owners.put("InvitedUsers", people(state, invited));
        owners.put("AcceptedUsers", people(state, accepted));
        owners.put("EmailInvitedUsers", emailInvited);
        json.put("SpotOwnerCollections", owners);
        json.put("TimeSnapSpotOwnerCollections", new ArrayList<Object>());
        return json;
    }

    private static List<Map<String, Object>> people(State state, Set<String> userIds) {
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        for (String userId : userIds) {
            Map<String, Object> user = state.user(userId).toJson();
            user.put("Permission", 0);
            user.put("IsDeleted", false);
            list.add(user);
        }
        return list;
    }
}
