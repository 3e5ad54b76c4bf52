/*
 * Accessibility delegate that forwards each View.AccessibilityDelegate callback it overrides to a
 * ViewAccessibilityCallbacks helper. The host view and arguments pass through unchanged, and where
 * the callback returns a value, the helper's answer is returned. It holds no state beyond the
 * helper reference, so all behaviour comes from the helper.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

final class DelegateAccessibility extends View.AccessibilityDelegate {

    final ViewAccessibilityCallbacks helper;

    DelegateAccessibility(ViewAccessibilityCallbacks helper) {
        this.helper = helper;
    }

    @Override
    public boolean dispatchPopulateAccessibilityEvent (View host, AccessibilityEvent event){

        return helper.dispatchPopulateEvent(host, event);
    }

    @Override
    public void onInitializeAccessibilityEvent (View host, AccessibilityEvent event){
        helper.onInitializeEvent(host, event);
    }

    /**
     * Node info setup goes through the helper's initializeNodeInfo.
     */
    @Override
    public void onInitializeAccessibilityNodeInfo (View host, AccessibilityNodeInfo info){
        helper.initializeNodeInfo(host, info);
    }

    /**
     * Event population goes through the helper's populateEvent.
     */
    @Override
    public void onPopulateAccessibilityEvent (View host, AccessibilityEvent event){
        helper.populateEvent(host, event);
    }

    @Override
    public boolean onRequestSendAccessibilityEvent (ViewGroup host, View child, AccessibilityEvent event){

        // Per the platform contract, true lets the child's event continue up to the parent and
        // false stops it there.
        return helper.filterEvent(host, child, event);
    }

    @Override
    public void sendAccessibilityEvent (View host, int eventType){
        helper.sendEventOfType(host, eventType);
    }

    @Override
    public void sendAccessibilityEventUnchecked (View host, AccessibilityEvent event){
        helper.sendEvent(host, event);
    }

    @Override
    public AccessibilityNodeProvider getAccessibilityNodeProvider(View host){
        // The helper's return is cast to AccessibilityNodeProvider; a null return leaves the host
        // view to its default node handling.
        return (AccessibilityNodeProvider)helper.getAccessibilityNodeProvider(host);
    }

    @Override
    public boolean performAccessibilityAction (View host, int action, Bundle args){
        // The boolean tells the framework whether the action was handled.
        return helper.performAction(host, action, args);
    }


}
