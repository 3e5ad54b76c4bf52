/*
 * Stand-in for the Facebook wrapper library's privacy settings (not on Maven Central), over the real
 * Facebook SDK 3.23.1: the values of a Graph post's privacy.value. CUSTOM is any other value.
 */
package unnamed;

public enum FacebookPrivacy {
    EVERYONE, ALL_FRIENDS, FRIENDS_OF_FRIENDS, SELF, CUSTOM
}
