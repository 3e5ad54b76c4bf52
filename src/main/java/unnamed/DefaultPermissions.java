/*
 * Supplies one shared seven-entry array of FacebookPermission values, from BASIC_INFO to
 * USER_STATUS; every reader gets the same array object.
 */
package unnamed;

public final class DefaultPermissions {
    public static final FacebookPermission[] defaultPermissions = new FacebookPermission[] {
            FacebookPermission.BASIC_INFO,
            FacebookPermission.EMAIL,
            FacebookPermission.USER_BIRTHDAY,
            FacebookPermission.USER_PHOTOS,
            FacebookPermission.READ_STREAM,
            FacebookPermission.PUBLISH_ACTION,
            FacebookPermission.USER_STATUS };
}
