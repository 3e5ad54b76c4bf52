// Stand-in for the app's backend (the real server can't be had here): creating and editing spots,
// with their invitations and photo placeholders.
package stubserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

final class SpotEditEndpoints {

    static void register(BackendServer server) {
        server.secured("Spot/CreateSpot.ashx", SpotEditEndpoints::createSpots);
        server.secured("Spot/EditSpot.ashx", SpotEditEndpoints::editSpots);
    }

    /**
     * json=[Spot] → the spots made, owned by the caller. Each photo sent is a placeholder that gets a
     * photo record (PhotoId and the links its uploads will be served at).
     */
    @SuppressWarnings("unchecked")
    static Object createSpots(Request r) throws ApiError {
        List<Map<String, Object>> created = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> json : spots(r)) {
            SpotRecord spot = r.state.addSpot(r.user.userId, json);
            if (json.get("Photos") instanceof List) {
                for (Object placeholder : (List<Object>) json.get("Photos")) {
                    spot.photos.add(r.state.newPhoto(r.user.userId));
                }
            }
            applyRequests(r, spot, json);
            created.add(spot.toJson(r.state, r.user.userId));
        }
        return created;
    }

    /** json=[Spot] with SpotId → the spots changed; only their owners (and those going) may. */
    static Object editSpots(Request r) throws ApiError {
        List<Map<String, Object>> edited = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> json : spots(r)) {
            SpotRecord spot = r.state.spot((String) json.get("SpotId"));
            if (spot == null || spot.deleted) {
                throw new ApiError(ApiError.NO_RECORD, "No such spot");
            }
            if (!r.user.userId.equals(spot.ownerId) && !spot.accepted.contains(r.user.userId)) {
                throw new ApiError(ApiError.REQUEST_DENIED, "Not an owner of the spot");
            }
            spot.apply(json);
            applyRequests(r, spot, json);
            edited.add(spot.toJson(r.state, r.user.userId));
        }
        return edited;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> spots(Request r) throws ApiError {
        if (!(r.json instanceof List)) {
            throw new ApiError(ApiError.GENERIC_ERROR, "json must be a list of spots");
        }
        return (List<Map<String, Object>>) r.json;
    }

    /**
     * The spot's SpotRequestList: invites the ReceiverIds (each gets a notification) and takes the
     * RemovedInvitedIds and RemovedAcceptedIds off the spot. The owner can't be removed.
     */
    @SuppressWarnings("unchecked")
    private static void applyRequests(Request r, SpotRecord spot, Map<String, Object> json) throws ApiError {
        if (!(json.get("SpotRequestList") instanceof Map)) {
            return;
        }
        Map<String, Object> requests = (Map<String, Object>) json.get("SpotRequestList");
        for (String id : ids(requests, "RemovedInvitedIds")) {
            spot.invited.remove(id);
        }
        for (String id : ids(requests, "RemovedAcceptedIds")) {
            spot.accepted.remove(id);
        }
        for (String id : ids(requests, "ReceiverIds")) {
            if (r.state.user(id) == null) {
                throw new ApiError(ApiError.GENERIC_ERROR, "Unknown user " + id);
            }
            if (id.equals(spot.ownerId) || spot.accepted.contains(id) || !spot.invited.add(id)) {
                continue;
            }
            r.state.addNotification(id, "SpotInvite", Collections.singletonList(r.user.name),
                    "Alrilia.Model.MegaSpot", spot.toJson(r.state, id));
        }
        spot.updated = System.currentTimeMillis();
    }

    @SuppressWarnings("unchecked")
    private static List<String> ids(Map<String, Object> requests, String key) {
        Object ids = requests.get(key);
        return ids instanceof List ? (List<String>) ids : Collections.<String>emptyList();
    }
}
