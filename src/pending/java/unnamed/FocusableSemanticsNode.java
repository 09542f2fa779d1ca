/*
 * Reports focus information for the Android View hosting this node. It can focus only when the
 * node is attached and the view or a descendant is focusable. Focused bounds are set only when
 * findFocus finds a focused view within that hierarchy.
 */
package unnamed;

import android.view.View;

public final class FocusableSemanticsNode extends ModifierNode implements FocusSemanticsProvider {

    @Override
    public final void applySemantics(FocusInfo info) {
        View currentView = NodeViews.requireView(this);
        boolean isAttached = this.getNode().isAttached();
        boolean hasFocusable = false;
        if (isAttached) {
            if (NodeViews.requireView(this).hasFocusable()) {
                hasFocusable = true;
            }
        }

        info.setCanFocus(hasFocusable);
        View focusedView = currentView.findFocus();
        if (focusedView != null) {
            info.setFocusedBounds(FocusBounds.between(focusedView, currentView));
        }

    }

}
