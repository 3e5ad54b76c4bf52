package unnamed;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;

/**
 * Accessibility hooks taking the target view as their first argument.
 */
public interface ViewAccessibilityCallbacks {
    Object getAccessibilityNodeProvider(View view);

    void notifyStateChanged(View view, int i);

    void setDelegateTag(View view, Object obj);

    boolean performAction(View view, int i, Bundle bundle);

    boolean dispatchPopulateEvent(View view, AccessibilityEvent accessibilityEvent);

    /**
     * The ViewGroup variant receives the child that raised the event.
     */
    boolean filterEvent(ViewGroup view, View child, AccessibilityEvent event);

    void onInitializeEvent(View view, AccessibilityEvent event);

    /**
     * Takes an AccessibilityEvent rather than node info, despite its name.
     */
    void onInitializeNodeInfo(View view, AccessibilityEvent event);

    void sendEvent(View view, AccessibilityEvent accessibilityEvent);
}
