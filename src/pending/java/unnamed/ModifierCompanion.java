/*
 * A neutral Combinable: one shared instance that satisfies every predicate, folds to the initial
 * value and yields the other operand when combined.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ModifierCompanion implements Combinable {
    public static final ModifierCompanion EMPTY = new ModifierCompanion();

    @Override
    public final boolean all(Function1 function1) {
        return true;
    }

    @Override
    public final Object foldIn(Object obj, Function2 function2) {
        return obj;
    }

    @Override
    public final Combinable then(Combinable combinable) {
        return combinable;
    }

    @Override
    public final String toString() {
        return "Modifier";
    }
}
