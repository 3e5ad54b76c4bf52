/*
 * Stand-in for the Facebook wrapper library's feed post builder (not on Maven Central), over the real
 * Facebook SDK 3.23.1. The post keeps its title, description and link; nothing reads the caption,
 * action name or image, so they are dropped.
 */
package unnamed;

public class ShareContentBuilder {
    private final ShareContent content = new ShareContent();

    public ShareContentBuilder setTitle(String title) {
        content.title = title;
        return this;
    }

    public ShareContentBuilder setCaption(String caption) {
        return this;
    }

    public ShareContentBuilder setDescription(String description) {
        content.description = description;
        return this;
    }

    public ShareContentBuilder setActionName(String actionName) {
        return this;
    }

    public ShareContentBuilder setImageUrl(String imageUrl) {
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
