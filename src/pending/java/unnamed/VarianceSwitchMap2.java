/*
 * Maps each TypeVariance ordinal to a 1-based case number for use by a switch. Each assignment is
 * guarded by NoSuchFieldError, so a missing constant leaves its slot 0 while the others are still
 * filled.
 */
package unnamed;

public abstract class VarianceSwitchMap2 {
    public static final int[] $SwitchMap$unnamed$TypeVariance;

    static {
        int[] iArr = new int[TypeVariance.values().length];
        try {
            iArr[TypeVariance.INVARIANT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[TypeVariance.IN_VARIANCE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[TypeVariance.OUT_VARIANCE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$unnamed$TypeVariance = iArr;
    }
}
