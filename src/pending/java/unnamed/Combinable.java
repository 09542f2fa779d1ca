package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Element that can be chained with others through then.
 */
public interface Combinable {
    boolean all(Function1 predicate);

    Object foldIn(Object initial, Function2 operation);

    /**
     * Returns this when [other] is the empty companion instance,
     * otherwise a combination of this and [other].
     **/
    default Combinable then(Combinable other) {
        // Identity check, so only the companion instance itself is skipped.
        if (other == ModifierCompanion.INSTANCE) {
            return this;
        }
        return new CombinedElement(this, other);
    }
}
