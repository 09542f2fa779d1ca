/*
 * Holds one shared CubicCurve, built from 0.1, 0.1, 0.0 and 1.0, as the default easing.
 */
package unnamed;

public abstract class EasingDefaults {
    public static final CubicCurve DEFAULT_EASING = new CubicCurve(0.1f, 0.1f, 0.0f, 1.0f);
}
