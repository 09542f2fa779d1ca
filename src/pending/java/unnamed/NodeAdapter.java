/*
 * Passes its saved-state holder to the base wrapper and adds nothing else.
 */
package unnamed;

public final class NodeAdapter extends SavedStateWrapperBase {
    public NodeAdapter(SavedStateHolder savedStateRegistry) {
        super(savedStateRegistry);
    }
}
