// Stand-in for the app's backend (the real server can't be had here): the places near a point, the
// spots near a point or found by text for the map, and the spot lists with a place that the
// place pickers show.
package stubserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class SpotMapEndpoints {
    /** How far "near" reaches, in degrees of latitude (about 11 km). */
    static final double NEAR = 0.1;

    static void register(BackendServer server) {
        server.secured("Place/GetNearbyPlace.ashx", SpotMapEndpoints::places);
        server.secured("Spot/GetSpotNearLocation.ashx", SpotMapEndpoints::spotsNear);
        server.secured("Spot/SearchSpot.ashx", SpotMapEndpoints::search);
        server.secured("Spot/GetMySpotWithLocation.ashx",
                r -> FeedEndpoints.feed(r, s -> s.involves(r.user.userId) && s.location != null));
        server.secured("Favorite/GetFavoriteSpotWithLocationSpotOnly.ashx",
                r -> FeedEndpoints.feed(r, s -> s.favourites.contains(r.user.userId) && s.location != null));
    }

    /** latitude, longitude → the 20 places nearest to the point, nearest first (the app's Place keys). */
    static Object places(Request r) throws ApiError {
        double lat = number(r, "latitude");
        double lng = number(r, "longitude");
        List<Map<String, Object>> places = new ArrayList<Map<String, Object>>(r.state.places);
        places.sort(Comparator.comparingDouble(p -> distance(p, "latitude", "longitude", lat, lng)));
        return places.subList(0, Math.min(20, places.size()));
    }

    /** latitude, longitude → the spots the user may see whose place is near the point, nearest first. */
    static Object spotsNear(Request r) throws ApiError {
        return nearest(r, "");
    }

    /** keyword, latitude, longitude → the spots with a place whose name, description or place holds the keyword. */
    static Object search(Request r) throws ApiError {
        return nearest(r, r.requireField("keyword").toLowerCase(Locale.ROOT));
    }

    private static Object nearest(Request r, String keyword) throws ApiError {
        double lat = number(r, "latitude");
        double lng = number(r, "longitude");
        List<SpotRecord> spots = new ArrayList<SpotRecord>();
        for (SpotRecord spot : r.state.spotsVisibleTo(r.user.userId)) {
            if (spot.location == null) {
                continue;
            }
            String text = spot.name() + " " + spot.fields.get("Description") + " " + spot.location.get("Name");
            if (keyword.isEmpty() ? distance(spot.location, "Latitude", "Longitude", lat, lng) <= NEAR
                    : text.toLowerCase(Locale.ROOT).contains(keyword)) {
                spots.add(spot);
            }
        }
        if (spots.isEmpty()) {
            throw new ApiError(ApiError.NO_RECORD, "No spots");
        }
        spots.sort(Comparator.comparingDouble(s -> distance(s.location, "Latitude", "Longitude", lat, lng)));
        return FeedEndpoints.json(r, spots);
    }

    private static double number(Request r, String field) throws ApiError {
        try {
            return Double.parseDouble(r.requireField(field));
        } catch (NumberFormatException e) {
            throw new ApiError(ApiError.GENERIC_ERROR, "Bad " + field);
        }
    }

    /** Distance in degrees, with longitude shrunk by the latitude. */
    private static double distance(Map<String, Object> place, String latKey, String lngKey, double lat, double lng) {
        double dLat = ((Number) place.get(latKey)).doubleValue() - lat;
        double dLng = (((Number) place.get(lngKey)).doubleValue() - lng) * Math.cos(Math.toRadians(lat));
        return Math.sqrt(dLat * dLat + dLng * dLng);
    }
}
