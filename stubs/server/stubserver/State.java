// Stand-in for the app's backend (the real server can't be had here): everything the server
// knows, in memory. The server runs each call while holding this object's lock; the public
// methods take the same lock, so tests may call them at any time.
package stubserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public final class State {

    final Map<String, Account> users = new LinkedHashMap<String, Account>();
    /** Access token to UserId; a user may hold several valid tokens. */
    final Map<String, String> tokens = new HashMap<String, String>();
    /** UserId to that user's notifications, oldest first. */
    final Map<String, List<Map<String, Object>>> notifications =
            new HashMap<String, List<Map<String, Object>>>();
    final List<String> passwordResets = new ArrayList<String>();
    /** SpotId to spot, in the order they were made. */
    final Map<String, SpotRecord> spots = new LinkedHashMap<String, SpotRecord>();
    /** Friend requests: RequestId, SenderId, ReceiverId, Status (REQUESTED, ...), Date. */
    final List<Map<String, Object>> friendRequests = new ArrayList<Map<String, Object>>();
    /** PhotoId to photo record (the app's Photo keys), and "PhotoId/IsThumbnail" to a stored file. */
    final Map<String, Map<String, Object>> photos = new LinkedHashMap<String, Map<String, Object>>();
    final Map<String, byte[]> photoFiles = new HashMap<String, byte[]>();
    /** The server's base URL, which photo links start with. */
    String baseUrl;
    /** UserId to the UserIds of that user's friends (both ways). */
    final Map<String, Set<String>> friends = new HashMap<String, Set<String>>();
    /** Places (venues, not spots) with the app's Place keys: name, vicinity, latitude, longitude. */
    final List<Map<String, Object>> places = new ArrayList<Map<String, Object>>();
    /** The story video templates (the app's VideoTemplate keys, with their Songs). */
    final List<Map<String, Object>> videoTemplates = new ArrayList<Map<String, Object>>();
    /** The VideoIds of the story videos the users had posted to Facebook. */
    final Set<String> facebookVideos = new LinkedHashSet<String>();

    /** Registers a user and returns its UserId. */
    public synchronized String createUser(String email, String password, String firstName,
            String lastName) {
        Account account = new Account();
        account.email = email;
        account.password = password;
        account.firstName = firstName;
        account.lastName = lastName;
        account.name = account.fullName();
        return addUser(account).userId;
    }

    public synchronized Account addUser(Account account) {
        users.put(account.userId, account);
        return account;
    }

    public synchronized String newToken(String userId) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, userId);
        return token;
    }

    public synchronized Account user(String userId) {
        return userId == null ? null : users.get(userId);
    }

    public synchronized Account userForToken(String token) {
        return token == null ? null : user(tokens.get(token));
    }

    public synchronized Account userByEmail(String email) {
        for (Account account : users.values()) {
            if (email != null && email.equalsIgnoreCase(account.email)) {
                return account;
            }
        }
        return null;
    }

    public synchronized Account userByFacebookUid(String facebookUid) {
        for (Account account : users.values()) {
            if (facebookUid != null && facebookUid.equals(account.facebookUid)) {
                return account;
            }
        }
        return null;
    }

    /**
     * Adds an unread notification for a user and returns it (the live map: callers may set
     * "Picture", "Gender", "Message" or "URL" on it). Object may be null, e.g. for "System".
     */
    public synchronized Map<String, Object> addNotification(String userId, String type,
            List<String> senders, String objectType, Map<String, Object> object) {
        Map<String, Object> n = new LinkedHashMap<String, Object>();
        n.put("ID", UUID.randomUUID().toString());
        n.put("NotificationType", type);
        n.put("Senders", new ArrayList<String>(senders));
        n.put("ObjectType", objectType);
        n.put("Object", object);
        n.put("UpdateDate", System.currentTimeMillis());
        n.put("isCheck", false);
        n.put("Picture", null);
        n.put("Gender", 0);
        n.put("Message", null);
        n.put("URL", null);
        notificationList(userId).add(n);
        return n;
    }

    /** A user's notifications, newest first (by UpdateDate, then by when they were added). */
    public synchronized List<Map<String, Object>> notificationsOf(String userId) {
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>(notificationList(userId));
        Collections.reverse(list);
        list.sort((a, b) -> Long.compare(((Number) b.get("UpdateDate")).longValue(),
                ((Number) a.get("UpdateDate")).longValue()));
        return list;
    }

    /** The emails that asked for a password reset, in order. */
    public synchronized List<String> passwordResets() {
        return new ArrayList<String>(passwordResets);
    }

    /** Makes a spot owned by the user from a Spot JSON object (the app's keys). */
    public synchronized SpotRecord addSpot(String ownerId, Map<String, Object> spotJson) {
        SpotRecord spot = new SpotRecord();
        spot.ownerId = ownerId;
        spot.apply(spotJson);
        spots.put(spot.spotId, spot);
        return spot;
    }

    public synchronized SpotRecord spot(String spotId) {
        return spotId == null ? null : spots.get(spotId);
    }

    /** The spots the user may see, newest first. */
    public synchronized List<SpotRecord> spotsVisibleTo(String userId) {
        List<SpotRecord> list = new ArrayList<SpotRecord>();
        for (SpotRecord spot : spots.values()) {
            if (spot.visibleTo(this, userId)) {
                list.add(0, spot);
            }
        }
        return list;
    }

    public synchronized void addPlace(String name, String vicinity, double latitude, double longitude) {
        Map<String, Object> place = new LinkedHashMap<String, Object>();
        place.put("gid", UUID.randomUUID().toString());
        place.put("name", name);
        place.put("vicinity", vicinity);
        place.put("latitude", latitude);
        place.put("longitude", longitude);
        places.add(place);
    }

    /** Records a friend request from one user to another, waiting for an answer. */
    public synchronized Map<String, Object> addFriendRequest(String senderId, String receiverId) {
        Map<String, Object> request = new LinkedHashMap<String, Object>();
        request.put("RequestId", UUID.randomUUID().toString());
        request.put("SenderId", senderId);
        request.put("ReceiverId", receiverId);
        request.put("Status", "REQUESTED");
        request.put("Date", System.currentTimeMillis());
        friendRequests.add(request);
        return request;
    }

    /** Puts the user's comment at the top of the spot's board and returns it. */
    public synchronized Map<String, Object> addComment(String spotId, String userId, String text) {
        SpotRecord spot = spot(spotId);
        Account owner = user(userId);
        Map<String, Object> comment = new LinkedHashMap<String, Object>();
        comment.put("CommentId", UUID.randomUUID().toString());
        comment.put("OwnerId", userId);
        comment.put("CommentBoardId", spot.commentBoardId);
        comment.put("OwnerName", owner.name);
        comment.put("Text", text);
        comment.put("CreateDate", System.currentTimeMillis());
        comment.put("PictureThumbnailLink", owner.pictureThumbnailLink);
        comment.put("Gender", owner.gender);
        spot.comments.add(0, comment);
        spot.commentCount++;
        return comment;
    }

    /** Makes a photo record of the user, with the links its files will be served at once uploaded. */
    public synchronized Map<String, Object> newPhoto(String ownerId) {
        Map<String, Object> photo = new LinkedHashMap<String, Object>();
        String photoId = UUID.randomUUID().toString();
        photo.put("PhotoId", photoId);
        photo.put("OwnerId", ownerId);
        photo.put("OwnerName", user(ownerId).name);
        photo.put("CreateDate", System.currentTimeMillis());
        photo.put("Link", baseUrl + "Photo/" + photoId + "/" + PhotoEndpoints.PHOTO);
        photo.put("ThumbnailLink", baseUrl + "Photo/" + photoId + "/" + PhotoEndpoints.THUMBNAIL);
        photos.put(photoId, photo);
        return photo;
    }

    public synchronized Map<String, Object> photo(String photoId) {
        return photoId == null ? null : photos.get(photoId);
    }

    /** An uploaded file of a photo (PhotoEndpoints.PHOTO, THUMBNAIL or ORIGINAL), or null. */
    public synchronized byte[] photoFile(String photoId, String kind) {
        return photoFiles.get(photoId + "/" + kind);
    }

    public synchronized void makeFriends(String userId, String otherId) {
        friendsOf(userId).add(otherId);
        friendsOf(otherId).add(userId);
    }

    public synchronized boolean areFriends(String userId, String otherId) {
        return friendsOf(userId).contains(otherId);
    }

    /** The user's friends (the live set). */
    public synchronized Set<String> friendsOf(String userId) {
        return friends.computeIfAbsent(userId, id -> new LinkedHashSet<String>());
    }

    List<Map<String, Object>> notificationList(String userId) {
        return notifications.computeIfAbsent(userId, id -> new ArrayList<Map<String, Object>>());
    }

    /** Adds a story video template with songs of those names, and returns it. */
    public synchronized Map<String, Object> addVideoTemplate(String name, String... songNames) {
        Map<String, Object> template = new LinkedHashMap<String, Object>();
        String templateId = UUID.randomUUID().toString();
        template.put("TemplateId", templateId);
        template.put("Name", name);
        template.put("ThumbnailLink", baseUrl + "Video/" + templateId + ".jpg");
        template.put("VideoLink", baseUrl + "Video/" + templateId + ".mp4");
        List<Map<String, Object>> songs = new ArrayList<Map<String, Object>>();
        for (String songName : songNames) {
            Map<String, Object> song = new LinkedHashMap<String, Object>();
            String songId = UUID.randomUUID().toString();
            song.put("SongId", songId);
            song.put("Name", songName);
            song.put("ThumbnailLink", baseUrl + "Song/" + songId + ".jpg");
            song.put("Link", baseUrl + "Song/" + songId + ".mp3");
            songs.add(song);
        }
        template.put("Songs", songs);
        videoTemplates.add(template);
        return template;
    }

    public synchronized boolean isOnFacebook(String videoId) {
        return facebookVideos.contains(videoId);
    }
}
