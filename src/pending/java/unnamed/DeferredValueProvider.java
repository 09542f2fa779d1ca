/*
 * Supplies values from a Function0 through DeferredValueBase, wrapping each in a ValueState
 * flagged when null.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class DeferredValueProvider extends DeferredValueBase {
    public DeferredValueProvider(Function0 function0) {
        super(function0);
    }

    @Override // unnamed.DeferredValueBase
    public final ValueState newState(Object t) {
        return new ValueState(this, t, t == null, null, false);
    }
}
