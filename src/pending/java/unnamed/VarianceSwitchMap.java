/*
 * Maps Variance ordinals to switch case numbers 1, 2 and 3 for INVARIANT, IN_VARIANCE and
 * OUT_VARIANCE, with any other ordinal at 0. Each write catches NoSuchFieldError so a missing
 * constant only leaves its slot at 0.
 */
package unnamed;

public abstract class VarianceSwitchMap {
    public static final int[] $SwitchMap$unnamed$Variance;

    static {
        int[] map = new int[Variance.values().length];
        try {
            map[Variance.INVARIANT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[Variance.IN_VARIANCE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[Variance.OUT_VARIANCE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        // The array is assigned to the field only after all three entries are written.
        $SwitchMap$unnamed$Variance = map;
    }
}
