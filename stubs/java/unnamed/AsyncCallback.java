/*
 * Stand-in for the Facebook wrapper library's publish listener (not on Maven Central), over the real
 * Facebook SDK 3.23.1: a share completes with its post id, is cancelled, throws or fails with a
 * message.
 */
package unnamed;

public abstract class AsyncCallback {
    public abstract void onResult(Object postId);

    public abstract void onCancel();

    public abstract void onError(Throwable error);

    public abstract void onMessage(String message);
}
