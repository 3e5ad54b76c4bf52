/*
 * Hides View.AccessibilityDelegate behind Object: createBridge wraps a ViewAccessibilityCallbacks,
 * and the other two methods cast an instance back and forward one call.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

/**
 * Helpers that forward calls to View.AccessibilityDelegate.
 */
class AccessibilityDelegateCompatIcs {
	public static Object createBridge(ViewAccessibilityCallbacks listener) {
		return new DelegateAccessibility(listener);
	}

	public static Object getNodeProvider(Object instance, View view) {
		// Any instance that is not a View.AccessibilityDelegate throws ClassCastException here,
		// and performAction casts the same way.
		View.AccessibilityDelegate delegate = (View.AccessibilityDelegate) instance;
		return delegate.getAccessibilityNodeProvider(view);
	}

	public static boolean performAction(Object instance, View view, int action, Bundle args) {
		View.AccessibilityDelegate delegate = (View.AccessibilityDelegate) instance;
		return delegate.performAccessibilityAction(view, action, args);
	}
}
