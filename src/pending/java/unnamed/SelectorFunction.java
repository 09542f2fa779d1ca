/*
 * A two-way Kotlin function over a fixed target. Selector 0 asks a ChainNode for its instruction
 * for that target; any other selector tests whether a ConnectionTarget's scope is not disposed and
 * it resolves to an equal target.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class SelectorFunction implements Function1 {
    public final int selector;
    public final ConnectionTarget target;

    public SelectorFunction(ConnectionTarget target, int i) {
        this.selector = i;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.selector;
        ConnectionTarget connectionTarget = this.target;
        switch (i) {
            case 0:
                ChainNode it = (ChainNode) obj;
                return it.getInstruction(connectionTarget);
            default:
                ConnectionTarget it2 = (ConnectionTarget) obj;
                // A disposed scope gives false without resolveTarget being called.
                return Boolean.valueOf(!it2.scope.isDisposed() && it2.resolveTarget().equals(connectionTarget));
        }
    }
}
