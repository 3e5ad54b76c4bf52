/*
 * Stand-in for the Facebook wrapper library's profile (not on Maven Central), over the real Facebook
 * SDK 3.23.1.
 */
package unnamed;

public class ItemReference {
    private final String id;
    private final String email;
    private final String name;

    public ItemReference(String id, String email, String name) {
        this.id = id;
        this.email = email;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getEmail() {
        return email;
    }

    public String getName() {
        return name;
    }
}
