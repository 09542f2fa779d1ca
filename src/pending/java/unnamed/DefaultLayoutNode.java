/*
 * Node operation that reads the first object argument from the FotaParams, pushes it onto the node
 * state's queue, then registers the same object with that state's registry. DEFAULT is one shared
 * instance built with 0, 1, 1.
 */
package unnamed;

public final class DefaultLayoutNode extends NodeOperation {
    public static final DefaultLayoutNode DEFAULT = new DefaultLayoutNode(0, 1, 1);

    @Override // unnamed.NodeOperation
    public final void process(FotaParams fotaParams, LayoutMeasure layoutMeasure, RuleSet ruleSet, NodeState nodeState, ScopeHolder scopeHolder) {
        CompositionKeyed compositionKeyed = (CompositionKeyed) fotaParams.getObject(0);
        nodeState.queue.push(compositionKeyed);
        nodeState.registry.register(compositionKeyed);
    }

    public DefaultLayoutNode(int i, int i1, int i2) {
        super(i, i1, i2);
    }
}
