/*
 * Translates RotationDirection constants into switch labels indexed by ordinal: CounterClockwise
 * maps to 1, Clockwise to 2, and any other constant stays 0.
 */
package unnamed;

public abstract class RotationDirectionMap {
    public static final int[] $SwitchMap$unnamed$RotationDirection;

    static {
        int[] mapping = new int[RotationDirection.values().length];
        try {
            mapping[RotationDirection.CounterClockwise.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // Each constant is looked up in its own try, so a constant that cannot be resolved at run
        // time leaves only its own slot at 0.
        try {
            mapping[RotationDirection.Clockwise.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$RotationDirection = mapping;
    }
}
