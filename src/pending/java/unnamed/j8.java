/*
 * Platform accessibility node provider that hands each request to the held js5. Extra-data
 * requests get the platform node wrapped in i8, node creation and focus lookups unwrap the
 * returned i8's node a, and actions return the delegate's result.
 */
package unnamed;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import java.util.List;

public final class j8 extends AccessibilityNodeProvider {
    public final js5 a;

    public j8(js5 a) {
        this.a = a;
    }

    @Override
    public final void addExtraDataToAccessibilityNodeInfo(int virtualViewId, AccessibilityNodeInfo info, String key, Bundle bundle) {
        i8 wrapped = new i8(info);
        this.a.a(virtualViewId, wrapped, key, bundle);
    }

    @Override
    public final AccessibilityNodeInfo createAccessibilityNodeInfo(int virtualViewId) {
        i8 wrapped = this.a.d(virtualViewId);
        if (wrapped == null) {
            // A null from the delegate is passed on as null, the provider's answer for no node
            // with this id.
            return null;
        }
        return wrapped.a;
    }

    @Override
    public final List findAccessibilityNodeInfosByText(String text, int virtualViewId) {
        return null;
    }

    @Override
    public final AccessibilityNodeInfo findFocus(int focus) {
        i8 wrapped = this.a.e(focus);
        if (wrapped == null) {
            return null;
        }
        return wrapped.a;
    }

    @Override
    public final boolean performAction(int virtualViewId, int action, Bundle bundle) {
        return this.a.k(virtualViewId, action, bundle);
    }
}
