/*
 * Stand-in for the Facebook wrapper library's friends listener (not on Maven Central), over the real
 * Facebook SDK 3.23.1.
 */
package unnamed;

import java.util.List;

public abstract class ListCallback {
    public abstract void onStart();

    public abstract void onMessage(String message);

    public abstract void onItems(List<ItemReference> items);

    public abstract void onFailure(Throwable error);
}
