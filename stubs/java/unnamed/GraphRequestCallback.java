/*
 * Stand-in for the Facebook wrapper library's profile listener (not on Maven Central), over the real
 * Facebook SDK 3.23.1.
 */
package unnamed;

public abstract class GraphRequestCallback {
    public abstract void onUserLoaded(ItemReference profile);

    public abstract void onError(Throwable error);

    public abstract void onMessageError(String message);
}
