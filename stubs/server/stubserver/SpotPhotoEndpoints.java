// Stand-in for the app's backend (the real server can't be had here): a spot's photos as its
// owners edit them: the list, and keeping only some of them.
package stubserver;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class SpotPhotoEndpoints {

    static void register(BackendServer server) {
        server.secured("Photo/GetSpotPhoto.ashx", r -> SpotPageEndpoints.visibleSpot(r, r.requireField("id")).photos);
        server.secured("Photo/EditSpotPhoto.ashx", SpotPhotoEndpoints::editSpotPhoto);
    }

    /**
     * id, json [Photo], by the owner or one who accepted (who see the spot as OWNER) → the spot
     * keeps the photos named by their PhotoIds; the others are deleted.
     */
    @SuppressWarnings("unchecked")
    static Object editSpotPhoto(Request r) throws ApiError {
        SpotRecord spot = SpotPageEndpoints.visibleSpot(r, r.requireField("id"));
        if (!r.user.userId.equals(spot.ownerId) && !spot.accepted.contains(r.user.userId) || !(r.json instanceof List)) {
            throw new ApiError(ApiError.REQUEST_DENIED, "Not an owner of the spot, or no photo list");
        }
        Set<Object> kept = new HashSet<Object>();
        for (Map<String, Object> photo : (List<Map<String, Object>>) r.json) {
            kept.add(photo.get("PhotoId"));
        }
        for (Iterator<Map<String, Object>> photos = spot.photos.iterator(); photos.hasNext();) {
            Map<String, Object> photo = photos.next();
            if (!kept.contains(photo.get("PhotoId"))) {
                photo.put("IsDeleted", true);
                photos.remove();
            }
        }
        spot.updated = System.currentTimeMillis();
        return null;
    }
}
