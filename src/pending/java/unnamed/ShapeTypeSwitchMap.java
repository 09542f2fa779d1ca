/*
 * Maps ShapeType ordinals to switch case labels: STAR to 1, POLYGON to 2, and every other slot
 * stays 0.
 */
package unnamed;

public abstract class ShapeTypeSwitchMap {
    // Ordinal lookup used by switches over ShapeType.
    public static final int[] $SwitchMap$unnamed$ShapeType = new int[ShapeType.values().length];

    static {
        // Each NoSuchFieldError is swallowed, so a missing constant just leaves its slot 0.
        try {
            $SwitchMap$unnamed$ShapeType[ShapeType.STAR.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$ShapeType[ShapeType.POLYGON.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
