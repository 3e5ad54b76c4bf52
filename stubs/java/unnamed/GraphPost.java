/*
 * Stand-in for the Facebook wrapper library's post (not on Maven Central), over the real Facebook SDK
 * 3.23.1: reads a Graph post's fields from the real SDK's GraphObject.
 */
package unnamed;

import com.facebook.model.GraphObject;
import com.facebook.model.GraphObjectList;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class GraphPost {
    private final GraphObject post;

    private GraphPost(GraphObject post) {
        this.post = post;
    }

    public static GraphPost fromGraphObject(GraphObject graphObject) {
        return new GraphPost(graphObject);
    }

    public String getId() {
        return GraphResponseParser.getStringProperty(post, "id");
    }

    public String getType() {
        return GraphResponseParser.getStringProperty(post, "type");
    }

    public String getMessage() {
        return GraphResponseParser.getStringProperty(post, "message");
    }

    /**
     * The id of the photo the post is about.
     */
    public String getCoverPostId() {
        return GraphResponseParser.getStringProperty(post, "object_id");
    }

    /**
     * created_time as the Graph API writes it, e.g. 2014-05-01T10:00:00+0000; null when missing.
     */
    public Date getCreatedTime() {
        String time = GraphResponseParser.getStringProperty(post, "created_time");
        try {
            return time == null ? null : new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US).parse(time);
        } catch (java.text.ParseException e) {
            return null;
        }
    }

    public Privacy getPrivacy() {
        GraphObject privacy = post.getPropertyAs("privacy", GraphObject.class);
        return privacy == null ? null : new Privacy(privacy);
    }

    public Location getLocation() {
        GraphObject place = post.getPropertyAs("place", GraphObject.class);
        return place == null ? null : new Location(place);
    }

    public Attachment getAttachment() {
        GraphObject attachment = post.getPropertyAs("attachment", GraphObject.class);
        return attachment == null ? null : new Attachment(attachment);
    }

    public static class Privacy {
        private final GraphObject privacy;

        Privacy(GraphObject privacy) {
            this.privacy = privacy;
        }

        /**
         * privacy.value; CUSTOM for a value not among the others.
         */
        public FacebookPrivacy getValue() {
            String value = GraphResponseParser.getStringProperty(privacy, "value");
            for (FacebookPrivacy known : FacebookPrivacy.values()) {
                if (known.name().equals(value)) {
                    return known;
                }
            }
            return value == null ? null : FacebookPrivacy.CUSTOM;
        }
    }

    /**
     * The post's place: its name and the coordinates under place.location.
     */
    public static class Location {
        private final GraphObject place;

        Location(GraphObject place) {
            this.place = place;
        }

        public String getName() {
            return GraphResponseParser.getStringProperty(place, "name");
        }

        public Double getLatitude() {
            return coordinate("latitude");
        }

        public Double getLongitude() {
            return coordinate("longitude");
        }

        private Double coordinate(String name) {
            GraphObject location = place.getPropertyAs("location", GraphObject.class);
            Object value = location == null ? null : location.getProperty(name);
            return value instanceof Number ? ((Number) value).doubleValue() : null;
        }
    }

    public static class Attachment {
        private final GraphObject attachment;

        Attachment(GraphObject attachment) {
            this.attachment = attachment;
        }

        public GraphObjectList<GraphObject> getMedia() {
            return attachment.getPropertyAsList("media", GraphObject.class);
        }
    }
}
