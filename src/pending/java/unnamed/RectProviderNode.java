/*
 * Yields a RectValue from its provider while attached and remembers the last non-null result.
 * Attaching registers the node in the shared NodeAttachState and detaching clears it, so
 * holder.node points at this node only between those calls. measureWidth packs whatever
 * resolveValue returns.
 */
package unnamed;

public final class RectProviderNode extends NodeBase implements MarkerInterface, StateProvider {
    public NodeJob owner;
    public NodeAttachState holder;
    public ActionHolder source;
    public ScopeSpec scope;
    public RectLookup provider;
    public final StateFlowHolder lazySpec = LazyFactory.create(new ActionInvoker(17, this));
    /**
     * Starts as RectValue.EMPTY, so a node that never resolved a value while attached returns
     * EMPTY.
     */
    public RectValue cached = RectValue.EMPTY;

    public RectProviderNode(NodeAttachState holder, ActionHolder source, ScopeSpec scope, RectLookup provider) {
        this.holder = holder;
        this.source = source;
        this.scope = scope;
        this.provider = provider;
    }

    @Override
    public final long measureWidth(RequestConfig receiver) {
        return resolveValue(receiver).toPackedValue();
    }

    @Override
    public final void onAttach() {
        super.onAttach();
        NodeAttachState holder = this.holder;
        // The holder is updated after the base attach runs, and on detach it is cleared before the
        // base detach runs.
        holder.status = AttachStatus.Attached;
        holder.node = this;
    }

    @Override
    public final void onDetach() {
        NodeAttachState holder = this.holder;
        holder.status = AttachStatus.Detached;
        holder.node = null;
        super.onDetach();
    }

    @Override
    public final NodeElement getNode() {
        return (NodeElement) this.lazySpec.getValue();
    }

    // Falls back to the last resolved value while detached or when the provider yields nothing.
    @Override
    public final RectValue resolveValue(RequestConfig modifier) {
        if (isAttached()) {
            RectValue result = (RectValue) this.provider.invoke(modifier);
            if (result != null) {
                this.cached = result;
            }
            return this.cached;
        }
        return this.cached;
    }
}
