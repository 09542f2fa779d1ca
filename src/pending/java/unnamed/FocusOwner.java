/*
 * Declares what a focus owner provides: an embedded view's focus rect, moving focus among
 * children, and requesting and clearing its own focus.
 */
package unnamed;

public interface FocusOwner {
    RectValue getEmbeddedViewFocusRect();

    boolean moveFocusInChildren_3ESFkO8(int focusFlags);

    boolean requestOwnerFocus_7o62pno(FocusDirectionValue focusDirectionFlags, RectValue prevViewportRect);

    void clearOwnerFocus();
}
