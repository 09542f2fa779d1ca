/*
 * Adds nothing to SavedStateWrapperBase; it only passes the wrapped holder to the superclass
 * constructor.
 */
package unnamed;

public final class ForwardingWrapper extends SavedStateWrapperBase {
    public ForwardingWrapper(SavedStateHolder wrappedSavedState) {
        super(wrappedSavedState);
    }
}
