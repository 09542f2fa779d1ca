/*
 * Shared interpolator instances plus float and int helpers that map a fraction or an input range
 * onto an output range.
 */
package unnamed;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

public abstract class Interpolators {
    public static final LinearInterpolator LINEAR = new LinearInterpolator();
    public static final PresetInterpolator PRESET_ONE = new PresetInterpolator(1);
    public static final PresetInterpolator PRESET_ZERO = new PresetInterpolator(0);
    public static final PresetInterpolator PRESET_DEFAULT_CURVE = new PresetInterpolator(PresetInterpolator.DEFAULT_CURVE);
    public static final DecelerateInterpolator DECELERATE = new DecelerateInterpolator();

    public static float lerp(float f, float f2, float f3) {
        return MessageUtils.lerp(f2, f, f3, f);
    }

    /**
     * Clamped: f5 at or below f3 gives f, at or above f4 gives f2, and in between the fraction is
     * interpolated; e.g. range 0..10 with f5 = 5 passes 0.5 to lerp.
     */
    public static float mapRange(float f, float f2, float f3, float f4, float f5) {
        if (f5 <= f3) {
            return f;
        }
        return f5 >= f4 ? f2 : lerp(f, f2, (f5 - f3) / (f4 - f3));
    }

    public static int lerpInt(float f, int i, int i2) {
        // Example: f = 0.25 from 10 to 20 gives round(2.5) + 10 = 13.
        return Math.round(f * (i2 - i)) + i;
    }
}
