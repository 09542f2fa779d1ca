/*
 * Two-argument function that returns the larger int of two Numbers, exposed as the singleton MAX.
 * Each argument is truncated by intValue first, so invoke(3, 7.9) yields 7.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public final class IntMaxFunction extends CallableReferenceBase implements Function2 {
    public static final IntMaxFunction MAX = new IntMaxFunction(2, CoroutineDelay.class, "max", "max(II)I", 1);

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return Integer.valueOf(Math.max(((Number) obj).intValue(), ((Number) obj2).intValue()));
    }

    public IntMaxFunction(int i, Class cls, String str, String str2, int i2) {
        super(i, cls, str, str2, i2);
    }
}
