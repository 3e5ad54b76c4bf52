/*
 * Stand-in for the Facebook wrapper library's feed post builder (not on Maven Central), over the real
 * Facebook SDK 3.23.1.
 */
package unnamed;

public class ShareContentBuilder {
    private final ShareContent content = new ShareContent();

    public ShareContentBuilder setTitle(String title) {
        content.title = title;
        return this;
    }

    public ShareContentBuilder setCaption(String caption) {
        content.caption = caption;
        return this;
    }

    public ShareContentBuilder setDescription(String description) {
        content.description = description;
        return this;
    }

    public ShareContentBuilder setActionName(String actionName) {
        content.actionName = actionName;
        return this;
    }

    public ShareContentBuilder setImageUrl(String imageUrl) {
        content.imageUrl = imageUrl;
        return this;
    }

    public ShareContentBuilder setLink(String link) {
        content.link = link;
        return this;
    }

    public ShareContent build() {
        return content;
    }
}
