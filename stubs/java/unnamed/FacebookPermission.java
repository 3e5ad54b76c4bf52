/*
 * Stand-in for the Facebook wrapper library's permissions (not on Maven Central), over the real
 * Facebook SDK 3.23.1. The lower-case name is the permission's name in the session.
 */
package unnamed;

public enum FacebookPermission {
    BASIC_INFO, EMAIL, USER_BIRTHDAY, USER_PHOTOS, READ_STREAM, PUBLISH_ACTION, USER_STATUS
}
