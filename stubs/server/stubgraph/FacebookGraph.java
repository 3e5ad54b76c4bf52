// Stand-in for Facebook's Graph API, which can't be reached from here: a Robolectric shadow of the
// real SDK's com.facebook.Request (listed in src/test/resources/robolectric.properties) that answers
// executeAndWait from the posts a test hands it, through the SDK's own reading of a Graph reply.
// "me/posts" lists the posts; the FQL query for a post's photos lists the photos of its
// attachment; anything else gets the Graph's error for an unsupported request.
package stubgraph;

import com.facebook.Request;
import com.facebook.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@Implements(Request.class)
public class FacebookGraph {
    private static final List<JSONObject> posts = new ArrayList<JSONObject>();
    private static final Pattern POST_ID = Pattern.compile("post_id = '([^']*)'");

    @RealObject
    private Request request;

    /**
     * Hands the Graph a post of the signed-in user, written as the Graph writes one (id, type,
     * message, created_time, privacy.value, place, attachment.media with each photo's src and
     * photo.fbid). Posts are listed in the order handed, which should be newest first.
     */
    public static synchronized void addPost(String json) throws JSONException {
        posts.add(new JSONObject(json));
    }

    public static synchronized void reset() {
        posts.clear();
    }

    @Implementation
    protected Response executeAndWait() {
        URL url = Request.toHttpConnection(request).getURL();
        final JSONObject answer;
        try {
            answer = answer(url);
        } catch (JSONException | UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        HttpURLConnection connection = new HttpURLConnection(url) {
            @Override
            public void connect() {
            }

            @Override
            public void disconnect() {
            }

            @Override
            public boolean usingProxy() {
                return false;
            }

            @Override
            public int getResponseCode() {
                return answer.has("error") ? 400 : 200;
            }

            @Override
            public InputStream getInputStream() {
                return new ByteArrayInputStream(answer.toString().getBytes(StandardCharsets.UTF_8));
            }

            @Override
            public InputStream getErrorStream() {
                return getInputStream();
            }
        };
        return Request.executeConnectionAndWait(connection, Collections.singletonList(request)).get(0);
    }

    private static synchronized JSONObject answer(URL url) throws JSONException, UnsupportedEncodingException {
        String path = url.getPath().replaceFirst("^/v[0-9.]+/+", "/");
        if (path.equals("/me/posts")) {
            // Every post comes back in one reply with no paging, and query parameters are ignored.
            // The Graph API pages a feed and honors limit, since and until.
            return new JSONObject().put("data", new JSONArray(posts));
        }
        Matcher postId = POST_ID.matcher(path.equals("/fql") ? parameter(url, "q") : "");
        if (postId.find()) {
            JSONArray photos = new JSONArray();
            for (JSONObject post : posts) {
                if (post.getString("id").equals(postId.group(1))) {
                    JSONArray media = post.getJSONObject("attachment").getJSONArray("media");
                    for (int i = 0; i < media.length(); i++) {
                        JSONObject image = new JSONObject().put("source", media.getJSONObject(i).getString("src"));
                        photos.put(new JSONObject().put("object_id", media.getJSONObject(i).getJSONObject("photo").getString("fbid"))
                                .put("images", new JSONArray().put(image)));
                    }
                }
            }
            return new JSONObject().put("data", photos);
        }
        return new JSONObject().put("error", new JSONObject().put("message", "Unsupported get request.")
                .put("type", "GraphMethodException").put("code", 100));
    }

    private static String parameter(URL url, String name) throws UnsupportedEncodingException {
        for (String pair : url.getQuery().split("&")) {
            if (pair.startsWith(name + "=")) {
                return URLDecoder.decode(pair.substring(name.length() + 1), "UTF-8");
            }
        }
        return "";
    }
}
