/*
 * Node that holds a StateModel and an observable state whose value dispatch replaces with each
 * LayoutInfo it receives. The state starts as null. The constructor also delegates to a
 * PointerInputNode whose callback refers back to this node.
 */
package unnamed;

public final class ComposeStateHolder extends NodeDelegator implements Dispatcher, NodeCapability {
    public StateModel viewModel;
    public final ParcelableMutableState state;

    public ComposeStateHolder(StateModel viewModel) {
        this.viewModel = viewModel;
        Lock policy = Lock.DEFAULT;
        this.state = new ParcelableMutableState(null, policy);
        NodeCallback callback = new NodeCallback(5, this);
        PointerInputSettings settings = PointerInputDefaults.DEFAULT;
        delegate(new PointerInputNode(null, null, callback));
    }

    @Override // unnamed.Dispatcher
    public final void dispatch(LayoutInfo info) {
        this.state.setValue(info);
    }
}
