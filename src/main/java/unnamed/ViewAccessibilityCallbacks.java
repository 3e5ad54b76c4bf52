/*
 * Declares nine accessibility hooks keyed by View. They cover the node provider, node info setup,
 * actions, and the sending, populating and filtering of AccessibilityEvents. The provider and node
 * info are typed as Object.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;

public interface ViewAccessibilityCallbacks {
    Object getAccessibilityNodeProvider(View view);

    void sendEventOfType(View view, int eventType);

    void initializeNodeInfo(View view, Object info);

    boolean performAction(View view, int action, Bundle arguments);

    boolean dispatchPopulateEvent(View view, AccessibilityEvent accessibilityEvent);

    /**
     * Receives the parent group and the child that raised the event.
     */
    boolean filterEvent(ViewGroup view, View child, AccessibilityEvent event);

    void onInitializeEvent(View view, AccessibilityEvent event);

    void populateEvent(View view, AccessibilityEvent event);

    void sendEvent(View view, AccessibilityEvent accessibilityEvent);
}
