/*
 * Stand-in for the Facebook wrapper library's login listener (not on Maven Central), over the real
 * Facebook SDK 3.23.1: the five events of a login.
 */
package unnamed;

public interface FacebookLoginCallback {
    void onLoggedIn();

    void onPermissionDenied(FacebookError error);

    void onCancel();

    void onError(Throwable error);

    void onMessage(String message);
}
