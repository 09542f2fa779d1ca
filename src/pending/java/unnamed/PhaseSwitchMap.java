/*
 * Lookup table from Phase ordinal to switch case number: Initial gives 1, Final 2, Main 3, and any
 * other constant 0.
 */
package unnamed;

public abstract class PhaseSwitchMap {
    public static final int[] $SwitchMap$unnamed$Phase;

    static {
        int[] map = new int[Phase.values().length];
        // Each entry is guarded separately, so a NoSuchFieldError for one constant still leaves
        // the others filled.
        try {
            map[Phase.Initial.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            map[Phase.Final.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            map[Phase.Main.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$unnamed$Phase = map;
    }
}
