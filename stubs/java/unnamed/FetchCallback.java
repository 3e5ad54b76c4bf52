/*
 * Stand-in for the Facebook wrapper library's logout listener (not on Maven Central), over the real
 * Facebook SDK 3.23.1.
 */
package unnamed;

public interface FetchCallback {
    void onMessage(String message);

    void onError(Throwable error);

    void onCancel();

    void onDone();
}
