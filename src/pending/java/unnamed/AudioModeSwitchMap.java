/*
 * Builds a lookup table from each MotionSchemeKey ordinal to a fixed case number, 1 for
 * DefaultSpatial through 6 for SlowEffects, so a switch can branch on small dense integers.
 */
package unnamed;

public abstract class AudioModeSwitchMap {
    public static final int[] $SwitchMap$unnamed$MotionSchemeKey;

    static {
        // Sized by the enum at runtime. A constant that no longer exists throws NoSuchFieldError
        // and is skipped, which leaves its slot at 0, a value that matches no case.
        int[] ordinals = new int[MotionSchemeKey.values().length];
        try {
            ordinals[MotionSchemeKey.DefaultSpatial.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[MotionSchemeKey.FastSpatial.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[MotionSchemeKey.SlowSpatial.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[MotionSchemeKey.DefaultEffects.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[MotionSchemeKey.FastEffects.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[MotionSchemeKey.SlowEffects.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$MotionSchemeKey = ordinals;
    }
}
