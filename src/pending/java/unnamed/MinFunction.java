/*
 * A shared function object for min over two ints: invoke unboxes both Numbers and returns the
 * smaller one boxed, so 7 and 3 give 3.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public final class MinFunction extends CallableReferenceBase implements Function2 {
    public static final MinFunction INSTANCE = new MinFunction(2, CoroutineDelay.class, "min", "min(II)I", 1);

    @Override
    public final Object invoke(Object first, Object second) {
        return Integer.valueOf(Math.min(((Number) first).intValue(), ((Number) second).intValue()));
    }

    public MinFunction(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
