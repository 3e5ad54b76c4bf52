/*
 * Stand-in for the Facebook wrapper library's feed post (not on Maven Central), over the real
 * Facebook SDK 3.23.1: what a share posts, built by ShareContentBuilder.
 */
package unnamed;

public class ShareContent {
    String title;
    String description;
    String link;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getLink() {
        return link;
    }
}
