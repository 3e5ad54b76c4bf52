/*
 * Static entry points that connect the app to Facebook: syncing the user's photo posts into spots,
 * sharing spot links, parsing incoming deeplinks, and fetching profile and cover pictures. Post
 * sync runs in two phases: syncPosts pages through me/posts and stores qualifying photo posts
 * locally through FacebookPostHelper, then syncStoredPosts turns each stored post into a server
 * spot, downloads its images into the files for the new server photo ids and deletes the post.
 * Progress is reported through FacebookSyncEngine states, touched inside each loop. Both phases
 * use blocking calls (executeAndWait, awaitResult), so they must run off the main thread.
 */
package unnamed;

import com.alrilia.watzzgoodapp.cahuenga.model.response.ResponseModelSpotList;
import com.octo.android.robospice.SpiceManager;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.model.GraphObject;
import com.facebook.model.GraphObjectList;
import com.alrilia.watzzgoodapp.cahuenga.activities.AbstractGOODFragmentActivityBase;
import com.alrilia.watzzgoodapp.cahuenga.model.FacebookPost;
import com.alrilia.watzzgoodapp.cahuenga.model.GOODPageRedirectorInfo;
import com.alrilia.watzzgoodapp.cahuenga.model.Photo;
import com.alrilia.watzzgoodapp.cahuenga.model.Spot;
import com.alrilia.watzzgoodapp.cahuenga.model.WGPrivacy;
import com.alrilia.watzzgoodapp.cahuenga.model.WGSpotType;
import com.alrilia.watzzgoodapp.cahuenga.model.misc.PhotoUpload;
import com.alrilia.watzzgoodapp.cahuenga.services.SyncGOODRequestListener;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class FacebookSync {


    /**
     * The sync timestamp is taken and stored before any request, and this same value is later sent
     * to the server as the sync date whether or not any posts are found.
     */
    public static void syncPosts (final Context context, SpiceManager spiceManager, Date minDate) {
        final Date lastSyncDate = new Date(System.currentTimeMillis());
        FacebookSyncEngine.setLastSyncDate(context, lastSyncDate);

        boolean createdPosts = false;
        boolean outOfRange = false;
        int postsCreated = 0;

        FacebookPostHelper helper = new FacebookPostHelper(context);

        // Without an open active session nothing is fetched and the sync state is reset at once.
        Session session = Session.getActiveSession();
        if (session != null && session.isOpened()) {
            final Bundle params = new Bundle();
            params.putString("accesstoken", session.getAccessToken());

            Request request = new Request(session, "me/posts", params, HttpMethod.GET);

            // page through the user's posts until one is older than minDate or the limit is reached
            do {
                try {
                    FacebookSyncEngine.touchSyncState(context);

                    Response response = request.executeAndWait();

                    List<GraphObject> items = GraphResponseParser.parseGraphObjects(response, GraphObject.class);

                    List<GraphPost> posts = new ArrayList<GraphPost>(items.size());

                    for (GraphObject item : items) {
                        GraphPost post = GraphPost.fromGraphObject(item);
                        posts.add(post);
                    }

                    if (posts.size() > 0) {
                        for (GraphPost post : posts) {
                            // The first post older than minDate stops this page and, through
                            // outOfRange, the paging loop; later posts on the same page are not
                            // examined.
                            if (post.getCreatedTime().getTime() < minDate.getTime()) {
                                outOfRange = true;
                                break;
                            } else if (post.getType().equalsIgnoreCase("photo")) {
                                // Only photo posts with attachment media and a message other than
                                // the literal text "null" are saved; other posts are skipped
                                // without ending the loop.
                                if (post.getAttachment() != null && post.getAttachment().getMedia() != null && post.getMessage() != null && ! post.getMessage().equalsIgnoreCase("null")) {
                                    createdPosts = true;
                                    helper.saveOrUpdatePost(post);
                                    // postsCreated counts saved posts across pages and the loop
                                    // condition stops paging once it passes 200, but a page in
                                    // progress is finished first: 150 saved on page one and 100 on
                                    // page two gives 250 before the loop ends.
                                    postsCreated++;
                                }
                            }
                        }
                        // The next page request is built from this response; a null request ends
                        // the loop.
                        request = response.getRequestForPagedResults(Response.PagingDirection.NEXT);
                    } else {
                        break;
                    }
                } catch (Exception ex) {
                    // Any failure, parsing included, ends paging; posts saved up to this point are
                    // still processed below.
                    break;
                }
            } while (request != null && ! outOfRange && postsCreated <= 200);

            // With saved posts the engine enters processing state and the stored posts are synced
            // now; otherwise the run finishes here and the server sync date still advances to
            // lastSyncDate.
            if (createdPosts) {
                FacebookSyncEngine.setProcessingState(context);
                syncStoredPosts(context, spiceManager, lastSyncDate);
            } else {
                FacebookSyncEngine.setDoneState(context);
                FacebookSyncEngine.updateServerSyncDate(context, spiceManager, lastSyncDate);
                FacebookSyncEngine.resetSyncState(context);
            }
        } else {
            FacebookSyncEngine.resetSyncState(context);
        }
    }


    /**
     * Works through every post in local storage, not only those saved by the current syncPosts
     * call. Done state and the server sync date are set after every post has been tried, whatever
     * each post's outcome.
     */
    public static void syncStoredPosts(final Context context, SpiceManager spiceManager, Date lastSyncDate) {
        FacebookPostHelper helper = new FacebookPostHelper(context);

        // The posts are copied into a separate list before the loop, during which syncPostPhotos
        // deletes each post from storage.
        ArrayList<FacebookPost> posts = new ArrayList<FacebookPost>();
        posts.addAll(helper.getAllPosts());

        for (FacebookPost post : posts) {
            FacebookSyncEngine.touchSyncState(context);
            syncPostPhotos(context, spiceManager, post);
        }

        FacebookSyncEngine.setDoneState(context);
        FacebookSyncEngine.updateServerSyncDate(context, spiceManager, lastSyncDate);
        FacebookSyncEngine.resetSyncState(context);
    }


    /**
     * Looks up the photos attached to one post with an FQL query, builds a spot from the post,
     * creates it on the server and downloads the Facebook images into the files for the server's
     * photo ids. When a session is open the post is deleted from local storage after the attempt
     * even if a step failed, so it is not tried again; with no open session it stays stored.
     */
    private static void syncPostPhotos(Context context, SpiceManager spiceManager, FacebookPost post) {
        StringBuilder queryString = new StringBuilder();
        queryString.append("SELECT object_id, images ");
        queryString.append("FROM photo ");
        queryString.append("WHERE pid IN (");
        // The inner query selects the media of this post in the user's own stream; the outer query
        // returns each matching photo's object_id and its images list.
        queryString.append("SELECT attachment.media FROM stream WHERE source_id = me() AND post_id = \'");
        queryString.append(post.getPostId());
        queryString.append("\')");

        String query = queryString.toString();

        Session session = Session.getActiveSession();

        if (session != null && session.isOpened()) {
            final Bundle params = new Bundle();
            params.putString("format", "json");
            params.putString("q", query);
            params.putString("accesstoken", session.getAccessToken());

            try {
                Request request = new Request(session, "/fql", params, HttpMethod.GET);

                Response response = request.executeAndWait();

                if (response != null) {
                    List<GraphObject> items = GraphResponseParser.parseGraphObjects(response, GraphObject.class);
                    if (items != null) {
                        List<Photo> photos = new ArrayList<Photo>(items.size());
                        for (GraphObject item : items) {
                            String objectId = GraphResponseParser.getStringProperty(item, "object_id");

                            if (objectId != null && ! objectId.isEmpty()) {
                                Photo photo = new Photo();
                                photo.setFacebookId(objectId);

                                // now set the photo source from the first image
                                GraphObjectList<GraphObject> images = item.getPropertyAsList("images", GraphObject.class);
                                // Only the first images entry supplies the link; a photo with no
                                // object_id or no images is left out, so the list can be shorter
                                // than the items.
                                if (images != null && images.size() > 0) {
                                    Iterator<GraphObject> iterator = images.listIterator();
                                    GraphObject image = iterator.next();
                                    if (image != null) {
                                        String link = GraphResponseParser.getStringProperty(image, "source");
                                        photo.setLink(link);
                                        photos.add(photo);
                                    }
                                }
                            }
                        }

                        if (photos.size() > 0) {
                            // buildSpot returns null when the post has no message or no privacy;
                            // then nothing is created or downloaded.
                            Spot spot = buildSpot(context, spiceManager, post, photos);

                            ArrayList<Photo> spotPhotos = null;

                            if (spot != null) {
                                spotPhotos = fetchSpotPhotos(context, spiceManager, spot);

                                if (spotPhotos != null) {
                                    // photos holds the Facebook links and spotPhotos the server's
                                    // copies with their photo ids; downloadPhotos pairs the two
                                    // lists by index.
                                    downloadPhotos(context, spiceManager, post, photos, spotPhotos);
                                }
                            }
                        }
                    }
                }
            } catch (Exception ex) {
            }

            markPostSynced(context, spiceManager, post);
        }
    }

    /**
     * Fills a default spot from the post: message as description, location only when a location
     * name is present, Facebook as provider, the created time as both start and end date, and the
     * post id as Facebook id.
     */
    private static Spot buildSpot(Context context, SpiceManager spiceManager, FacebookPost post, List<Photo> photos) {
        Spot spot = Spot.createDefault(context);
        if (post.getMessage() != null && ! post.getMessage().isEmpty()) {
            spot.setDescription(post.getMessage());

            if (post.getLocationName() != null && ! post.getLocationName().isEmpty()) {
                spot.getSpotLocation().setName(post.getLocationName());
                spot.getSpotLocation().setLatitude(post.getLatitude());
                spot.getSpotLocation().setLongitude(post.getLongitude());
            }

            spot.setProvider(WGSpotType.toSpotIndex(WGSpotType.SPOT_CREATION_TYPE_FACEBOOK));
            spot.setStartDate(post.getCreatedTime());
            spot.setEndDate(post.getCreatedTime());

            spot.setFacebookId(post.getPostId());

            FacebookPrivacy fbPrivacy = post.getPrivacy();

            if (fbPrivacy != null) {
                int privacy;
                // Facebook audiences map to three codes: everyone to public, friends and friends
                // of friends to friend, and self or any other value to me-only.
                switch (fbPrivacy) {
                    case EVERYONE:
                        privacy = WGPrivacy.toCode(WGPrivacy.PUBLIC);
                        break;
                    case FRIENDS_OF_FRIENDS:
                    case ALL_FRIENDS:
                        privacy = WGPrivacy.toCode(WGPrivacy.FRIEND);
                        break;
                    case SELF:
                    default:
                        privacy = WGPrivacy.toCode(WGPrivacy.MEONLY);
                        break;
                }

                spot.setPrivacy(privacy);

                // Each photo takes the spot's privacy code, so a friends-of-friends post yields a
                // friend-level spot with friend-level photos.
                for (Photo photo : photos) {
                    photo.setDescription("");
                    photo.setFileName("");
                    photo.setPrivacy(privacy);
                }

                spot.setPhotos(photos);

                return spot;
            }
        }

        // no spot without a message and a privacy setting
        return null;
    }

    /**
     * Creates the spot on the server through a blocking listener and returns the photos of the
     * first spot in the reply, which carry the server photo ids. On failure or any exception the
     * list is empty rather than null, so downloadPhotos does nothing with it.
     */
    private static ArrayList<Photo> fetchSpotPhotos(Context context, SpiceManager spiceManager, Spot spot) {
        ArrayList<Photo> photos = new ArrayList<Photo>();

        try {
            ArrayList<Spot> spots = new ArrayList<Spot>();
            spots.add(spot);

            SyncGOODRequestListener<ResponseModelSpotList, Collection<Spot>> spotListener = new SyncGOODRequestListener<ResponseModelSpotList, Collection<Spot>>();

            SpotRequests spotRequests = new SpotRequests(context);

            spotRequests.createSpots(spiceManager, spotListener, spots);

            spotListener.awaitResult();

            if (spotListener.isSuccessful()) {
                Collection<Spot> collection = spotListener.getResults();
                Iterator<Spot> spotIterator = collection.iterator();
                Spot createdSpot = spotIterator.next();

                photos.addAll(createdSpot.getPhotos());
            }
        } catch (Exception ex) {
        }

        return photos;
    }

    /**
     * Server photo i is written from the link of Facebook photo i, so both lists must keep the
     * order in which the photos were sent.
     */
    private static void downloadPhotos(final Context context, SpiceManager spiceManager, FacebookPost post, List<Photo> fbPhotos, List<Photo> photos) {
        if (photos != null && photos.size() > 0) {
            for (int i = 0; i < photos.size(); ++i) {
                FacebookSyncEngine.touchSyncState(context);

                Photo photo = photos.get(i);

                try {
                    // An index with no matching Facebook photo throws and the catch skips that
                    // photo only; a failed download or a null bitmap from decodeStream likewise
                    // skips just that index.
                    Photo fbPhoto = fbPhotos.get(i);
                    Bitmap bmp = BitmapFactory.decodeStream(
                            new URL(fbPhoto.getLink()).openConnection().getInputStream());

                    if (bmp != null) {
                        // The file is located by the server photo id, so the queued upload below
                        // is tied to that id.
                        File photoFile = PhotoUpload.getPhotoFile(context, photo.getPhotoId());

                        if (photoFile.exists()) {
                            photoFile.delete();
                        }

                        photoFile.createNewFile();

                        FileOutputStream fout = new FileOutputStream(photoFile);
                        bmp.compress(Bitmap.CompressFormat.JPEG, 100, fout);
                        fout.close();

                        AppUtils.notifyMediaScanner(context, photoFile);

                        Uri imageUri = Uri.fromFile(photoFile);

                        PhotoUpload upload = PhotoUpload.fromUri(imageUri);

                        PhotoUploadQueue.getInstance(context).finishUpload(upload, photo.getPhotoId());
                    }
                } catch (Exception ex) {
                }
            }

            // The upload service is started once after the loop, whether or not any photo was
            // written.
            context.startService(AppUtils.createUploadIntent(context));
        }
    }

    /**
     * Deleting the stored post is what marks it synced.
     */
    private static void markPostSynced(Context context, SpiceManager spiceManager, FacebookPost post) {
        FacebookPostHelper helper = new FacebookPostHelper(context);
        helper.deletePost(post);
    }



    /**
     * Starts a login only when the manager exists and is not open; its callback reacts only to a
     * denied permission, by unlinking Facebook and turning sync off.
     */
    public static void connectSession(final Context context, final SpiceManager spiceManager, final FacebookManager session) {
        if (session != null && ! session.isOpened()) {
            session.login(new FacebookDisconnectCallback(context));
        }
    }

    /**
     * The callback sends the ids returned by getItems to the server; a null manager means nothing
     * is requested.
     */
    public static void notifyFacebookFriends(final Context context, final SpiceManager spiceManager, final FacebookManager session) {
        NotifyFacebookFriendsCallback callback = new NotifyFacebookFriendsCallback(context, spiceManager);
        if (session != null) {
            session.getItems(callback);
        }
    }


    public static void downloadProfilePhoto(Context context, SpiceManager spiceManager, String facebookId) {
        ProfilePhotoDownloadTask task = new ProfilePhotoDownloadTask(context, spiceManager, facebookId);
        task.execute();
    }

    /**
     * Asks the Graph me node for only the cover field, asynchronously; CoverPhotoCallback handles
     * the reply and may start the download task.
     */
    public static void fetchCoverPhoto(Context context, SpiceManager spiceManager) {
        Bundle params = new Bundle(1);
        params.putString("fields", "cover");

        Session session = Session.getActiveSession();

        Request request = new Request(session, "me", params, null,
                new CoverPhotoCallback(context, spiceManager));

        request.executeAsync();
    }

    /**
     * Both Facebook sync preferences are turned off together; enableFacebookSync sets the same two
     * keys back to true.
     */
    public static void disableFacebookSync(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        preferences.edit().putBoolean("pref_facebook_sync", false).apply();
        preferences.edit().putBoolean("pref_excite_me", false).apply();
    }

    public static void enableFacebookSync(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        preferences.edit().putBoolean("pref_facebook_sync", true).apply();
        preferences.edit().putBoolean("pref_excite_me", true).apply();
    }


    /**
     * Runs after a successful login: it enables sync preferences, registers the access token with
     * the server only when the session does not already record the link, and requests a sync.
     */
    public static void onSessionReady(final Context context, final SpiceManager spiceManager, FacebookManager facebookManager) {
        enableFacebookSync(context);

        LoginSession loginSession = LoginSession.loadSession(context);
        if (! loginSession.getFacebookSession()) {
            ServiceApi serviceApi = new ServiceApi(context);
            serviceApi.addFacebookAccount(spiceManager, new FacebookEnableCallback(context), facebookManager.getSession().getAccessToken());
        }

        SyncInfoStore.requestSync(context);
    }

    /**
     * Builds share content for a spot or activity and shares it, logging in first if the manager
     * is not open. Nothing happens when the activity, manager or callback is null or the type is
     * TIMESNAP.
     */
    public static void shareLink(AbstractGOODFragmentActivityBase activity, FacebookManager facebookManager, final AsyncCallback callback, DeeplinkType objectType, final String objectId, String objectName, String pictureUrl, String videoId) {
        if (activity != null && facebookManager != null && callback != null) {
            String theTitle = null;
            String theDeeplink = null;

            switch (objectType) {
                case ACTIVITY:
                    theTitle = String.format(activity.getString(R.string.share_activity_title), objectName);
                    // Dashes are removed from the object id, so an id "ab-12" becomes "ab12" in
                    // the deeplink parameter.
                    theDeeplink = "https://www.spotshare.example/?deeplink=spot" + objectId.replace("-", "");
                    break;
                case SPOT:
                    theTitle = String.format(activity.getString(R.string.share_spot_title), objectName);
                    theDeeplink = "https://www.spotshare.example/?deeplink=spot" + objectId.replace("-", "");
                    break;
                default:
                    return;
            }


            // A video id replaces the title and appends a v parameter with dashes stripped;
            // parseDeeplink reads that same parameter back.
            if (videoId != null && ! videoId.isEmpty()) {
                theTitle = activity.getString(R.string.share_video_title);
                theDeeplink = theDeeplink + "&v=" + videoId.replace("-", "");
            }

            String caption = activity.getString(R.string.app_name);
            String description = activity.getString(R.string.share_spot_description);
            String actionName = activity.getString(R.string.share_spot_go);

            ShareContent content = new ShareContentBuilder().setTitle(theTitle)
                    .setCaption(caption)
                    .setDescription(description)
                    .setActionName(actionName)
                    .setImageUrl(pictureUrl)
                    .setLink(theDeeplink)
                    .build();

            // log in first if needed, then share
            if (facebookManager != null && ! facebookManager.isOpened()) {
                facebookManager.login(new ShareLoginCallback(activity, facebookManager, content, callback));
            } else {
                facebookManager.share(content, callback);
            }

        }
    }

    public static void shareLink (AbstractGOODFragmentActivityBase activity, FacebookManager facebookManager, final AsyncCallback callback, DeeplinkType objectType, final String objectId, String objectName) {
        // Shares with the default picture and no video.
        shareLink(activity, facebookManager, callback, objectType, objectId, objectName, "http://spotshare.example/logo/icon.png");
    }

    public static void shareLink (AbstractGOODFragmentActivityBase activity, FacebookManager facebookManager, final AsyncCallback callback, DeeplinkType objectType, final String objectId, String objectName, String pictureUrl) {
        // Shares with the given picture and no video.
        shareLink(activity, facebookManager, callback, objectType, objectId, objectName, pictureUrl, null);
    }


    /**
     * Returns null for a null uri, a uri with no deeplink parameter, or any exception. A deeplink
     * starting with spot or timesnap sets that type and takes the rest as the id:
     * deeplink=spotab12 gives id ab12 and timesnap7 gives id 7. Any other prefix still returns a
     * result, with no type or id set.
     */
    public static GOODPageRedirectorInfo parseDeeplink(Uri uri) {
        GOODPageRedirectorInfo result = null;

        if (uri != null) {
            try {
                result = new GOODPageRedirectorInfo();

                String deepLink = uri.getQueryParameter("deeplink");

                if (deepLink != null) {
                    if (deepLink.indexOf("spot") == 0) {
                        result.setObjectType(DeeplinkType.SPOT);
                        result.setObjectId(deepLink.substring(4));
                    } else if (deepLink.indexOf("timesnap") == 0) {
                        result.setObjectType(DeeplinkType.TIMESNAP);
                        result.setObjectId(deepLink.substring(8));
                    }

                    // The v parameter is read for any deeplink value; its presence alone sets
                    // haveVideo.
                    String videoId = uri.getQueryParameter("v");

                    if (videoId != null) {
                        result.setHaveVideo(true);
                        result.setVideoId(videoId);
                    } else {
                        result.setHaveVideo(false);
                        result.setVideoId(null);
                    }
                } else {
                    result = null;
                }
            } catch (Exception ex) {
                result = null;
            }
        }

        return result;
    }
}
