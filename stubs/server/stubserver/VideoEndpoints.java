// Stand-in for the app's backend (the real server can't be had here): the story videos: the
// templates with their songs, making a spot's video from one, changing a video, and posting one to
// Facebook.
package stubserver;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class VideoEndpoints {

    static void register(BackendServer server) {
        server.secured("Video/GetVideoTemplate.ashx", r -> r.state.videoTemplates);
        server.secured("Video/CreateSpotVideo.ashx", VideoEndpoints::createSpotVideo);
        server.secured("Video/UpdateVideo.ashx", VideoEndpoints::updateVideo);
        server.secured("Video/CreateSpotFBVideo.ashx", r -> {
            r.state.facebookVideos.add((String) ownVideo(r, r.requireField("requestid")).get("VideoId"));
            return null;
        });
    }

    /**
     * json {SpotId, TemplateId, SongId, UseCustomSong, Message}, by one who takes part in the spot →
     * the spot gets the video (in the template's look, titled with the message, asking its owner
     * to share it); the request's ids back.
     */
    @SuppressWarnings("unchecked")
    static Object createSpotVideo(Request r) throws ApiError {
        SpotRecord spot = SpotPageEndpoints.visibleSpot(r, r.requireJsonString("SpotId"));
        Map<String, Object> template = find(r.state.videoTemplates, "TemplateId", r.requireJsonString("TemplateId"));
        if (!spot.involves(r.user.userId) || template == null
                || find((List<Map<String, Object>>) template.get("Songs"), "SongId", r.requireJsonString("SongId")) == null) {
            throw new ApiError(ApiError.REQUEST_DENIED, "Not your spot, or no such template or song");
        }
        long now = System.currentTimeMillis();
        Map<String, Object> video = new LinkedHashMap<String, Object>();
        video.put("VideoId", UUID.randomUUID().toString());
        video.put("OwnerId", r.user.userId);
        video.put("OwnerName", r.user.name);
        video.put("Link", template.get("VideoLink"));
        video.put("PictureLink", template.get("ThumbnailLink"));
        video.put("PlayPictureLink", template.get("ThumbnailLink"));
        video.put("Description", r.jsonString("Message"));
        video.put("CreateDate", now);
        video.put("UpdateDate", now);
        video.put("IsDeleted", false);
        video.put("IsPromptFacebookSharing", true);
        spot.videos.add(video);
        spot.updated = now;
        Map<String, Object> result = new LinkedHashMap<String, Object>();
        result.put("TemplateId", template.get("TemplateId"));
        result.put("SongId", r.jsonString("SongId"));
        result.put("CustomSongId", null);
        result.put("SpotId", spot.spotId);
        return result;
    }

    /** json Video → its owner's changes to the description and the share prompt are kept. */
    static Object updateVideo(Request r) throws ApiError {
        Map<String, Object> video = ownVideo(r, r.requireJsonString("VideoId"));
        for (String key : new String[] {"Description", "IsPromptFacebookSharing"}) {
            if (r.jsonObject().containsKey(key)) {
                video.put(key, r.jsonObject().get(key));
            }
        }
        video.put("UpdateDate", System.currentTimeMillis());
        return null;
    }

    /** The video with that id, if the user made it. */
    private static Map<String, Object> ownVideo(Request r, String videoId) throws ApiError {
        for (SpotRecord spot : r.state.spots.values()) {
            Map<String, Object> video = find(spot.videos, "VideoId", videoId);
            if (video != null && r.user.userId.equals(video.get("OwnerId"))) {
                return video;
            }
        }
        throw new ApiError(ApiError.REQUEST_DENIED, "No such video of yours");
    }

    private static Map<String, Object> find(List<Map<String, Object>> list, String key, String value) {
        for (Map<String, Object> item : list) {
            if (value.equals(item.get(key))) {
                return item;
            }
        }
        return null;
    }
}
