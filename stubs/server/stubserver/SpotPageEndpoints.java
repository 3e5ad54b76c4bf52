// Stand-in for the app's backend (the real server can't be had here): what the spot page does to
// one spot: load it, like it, save it as a favourite, answer its invitation, recommend it.
package stubserver;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Map;

final class SpotPageEndpoints {

    static void register(BackendServer server) {
        server.secured("Spot/GetSpot.ashx", SpotPageEndpoints::getSpot);
        server.secured("Spot/LikeSpot.ashx", r -> {
            visibleSpot(r, r.requireField("id")).likes.add(r.user.userId);
            return null;
        });
        server.secured("Spot/UnlikeSpot.ashx", r -> {
            visibleSpot(r, r.requireField("id")).likes.remove(r.user.userId);
            return null;
        });
        // SpotService builds these with a Map<String, Object> on the raw request type, which
        // takes it as the form parameters: the id comes as a field.
        server.secured("Favorite/AddFavoriteSpot.ashx", r -> {
            visibleSpot(r, r.requireField("id")).favourites.add(r.user.userId);
            return null;
        });
        server.secured("Favorite/DeleteFavoriteSpot.ashx", r -> {
            visibleSpot(r, r.requireField("id")).favourites.remove(r.user.userId);
            return null;
        });
        server.secured("Spot/AcceptSpotRequest.ashx", SpotPageEndpoints::acceptSpotRequest);
        server.secured("Spot/RejectSpotRequest.ashx", SpotPageEndpoints::rejectSpotRequest);
        server.secured("Spot/RecommendSpot.ashx", SpotPageEndpoints::recommendSpot);
    }

    /** The spot with that id, if the user may see it. */
    static SpotRecord visibleSpot(Request r, String spotId) throws ApiError {
        SpotRecord spot = r.state.spot(spotId);
        if (spot == null || !spot.visibleTo(r.state, r.user.userId)) {
            throw new ApiError(ApiError.REQUEST_DENIED, "No such spot");
        }
        return spot;
    }

    /** id → the spot as the user sees it. */
    static Object getSpot(Request r) throws ApiError {
        return visibleSpot(r, r.requireField("id")).toJson(r.state, r.user.userId);
    }

    /** id → the user goes from invited to accepted; the spot as the user now sees it. */
    static Object acceptSpotRequest(Request r) throws ApiError {
        SpotRecord spot = invitation(r);
        spot.accepted.add(r.user.userId);
        return spot.toJson(r.state, r.user.userId);
    }

    /** id → the invitation is gone; no Results. */
    static Object rejectSpotRequest(Request r) throws ApiError {
        invitation(r);
        return null;
    }

    private static SpotRecord invitation(Request r) throws ApiError {
        SpotRecord spot = visibleSpot(r, r.requireField("id"));
        if (!spot.invited.remove(r.user.userId)) {
            throw new ApiError(ApiError.REQUEST_DENIED, "Not invited");
        }
        spot.updated = System.currentTimeMillis();
        return spot;
    }

    /**
     * id, receivers (a JSON array of UserIds), message → each receiver gets a notification with
     * the spot; the spot's recommendations count them.
     */
    @SuppressWarnings("unchecked")
    static Object recommendSpot(Request r) throws ApiError {
        SpotRecord spot = visibleSpot(r, r.requireField("id"));
        List<String> receivers;
        try {
            receivers = new ObjectMapper().readValue(r.requireField("receivers"), List.class);
        } catch (IOException e) {
            throw new ApiError(ApiError.GENERIC_ERROR, "Bad receivers");
        }
        for (String receiverId : receivers) {
            if (r.state.user(receiverId) == null) {
                throw new ApiError(ApiError.GENERIC_ERROR, "Unknown receiver");
            }
        }
        for (String receiverId : receivers) {
            Map<String, Object> n = r.state.addNotification(receiverId, "SpotRecommend",
                    Collections.singletonList(r.user.name), "Alrilia.Model.MegaSpot",
                    spot.toJson(r.state, receiverId));
            n.put("Message", r.field("message"));
            n.put("Picture", r.user.pictureThumbnailLink);
            n.put("Gender", r.user.gender);
            spot.recommendCount++;
        }
        return null;
    }
}
