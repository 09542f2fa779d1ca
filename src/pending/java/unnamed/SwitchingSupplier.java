/*
 * Wraps a supplier function and post-processes its result according to kind: kind 0 turns an
 * iterable into a list, kind 1 runs the function only for its effect and returns Unit, and any
 * other kind unwraps derived state values.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SwitchingSupplier implements Function0 {
    public final int kind;
    public final Function0 function;

    public SwitchingSupplier(int kind, Function0 function) {
        super();
        this.kind = kind;
        this.function = function;
    }

    @Override
    public final Object invoke() {
        switch(this.kind) {
            case 0: {
                return ByteCollectionsKt.toList(((Iterable)this.function.invoke()));
            }
            case 1: {
                this.function.invoke();
                return Unit.INSTANCE;
            }
            default: {
                StateValue value = (StateValue)this.function.invoke();
                // Plain state values are returned as they are.
                return value instanceof DerivedStateValue ? ((DerivedStateValue)value).getValue() : value;
            }
        }
    }
}
