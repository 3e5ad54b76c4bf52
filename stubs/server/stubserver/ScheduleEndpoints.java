// Stand-in for the app's backend (the real server can't be had here): the signed-in user's
// schedule, the spots they own, were invited to or are going to ("Schedule/*.ashx").
package stubserver;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

final class ScheduleEndpoints {

    /** The parts of a spot a delta names in SyncInfo; each goes out as the whole spot. */
    private static final String[] PARTS = {"SPOT_HEADER", "SPOT_PHOTO", "SPOT_OWNER_INVITED",
            "SPOT_OWNER_ACCEPTED", "SPOT_OWNER_EMAIL_INVITED", "SPOT_VIDEO"};

    static void register(BackendServer server) {
        server.secured("Schedule/GetScheduleFull.ashx", ScheduleEndpoints::getScheduleFull);
        server.secured("Schedule/GetScheduleDelta.ashx", ScheduleEndpoints::getScheduleDelta);
    }

    /** → the user's spots with their people, photos and videos ([] when there are none). */
    static Object getScheduleFull(Request r) {
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        for (SpotRecord spot : r.state.spots.values()) {
            if (!spot.deleted && spot.involves(r.user.userId)) {
                list.add(spot.toJson(r.state, r.user.userId));
            }
        }
        return list;
    }

    /**
     * date ("M-d-yyyy HH:mm", GMT) → every part of each of the user's spots changed since then,
     * tagged in SyncInfo; a spot deleted since then comes as its header with IsDeleted.
     */
    static Object getScheduleDelta(Request r) throws ApiError {
        SimpleDateFormat format = new SimpleDateFormat("M-d-yyyy HH:mm");
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        long since;
        try {
            since = format.parse(r.requireField("date")).getTime();
        } catch (ParseException e) {
            throw new ApiError(ApiError.GENERIC_ERROR, "Bad date");
        }
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        for (SpotRecord spot : r.state.spots.values()) {
            if (spot.updated >= since && spot.involves(r.user.userId)) {
                for (String part : spot.deleted ? new String[] {"SPOT_HEADER"} : PARTS) {
                    Map<String, Object> json = spot.toJson(r.state, r.user.userId);
                    json.put("SyncInfo", part);
                    list.add(json);
                }
            }
        }
        return list;
    }
}
