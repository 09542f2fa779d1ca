/*
 * Adds nothing to SavedStateWrapperBase; it only forwards the SavedStateHolder to that class's
 * constructor.
 */
package unnamed;

public final class WrappedSubscriber extends SavedStateWrapperBase {
    public WrappedSubscriber(SavedStateHolder savedStateHolder) {
        super(savedStateHolder);
    }
}
