/*
 * Stand-in for the Facebook wrapper library's invite listener (not on Maven Central), over the real
 * Facebook SDK 3.23.1.
 */
package unnamed;

import java.util.List;

public interface ActionCallback {
    void onMessage(String message);

    void onFailure(Throwable error);

    void onDone(List<String> ids, String alert);

    void onFinish();
}
