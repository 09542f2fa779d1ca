/*
 * Checks that a pointer's raw screen coordinates are finite.
 */
package unnamed;

import android.view.MotionEvent;

import org.jetbrains.annotations.NotNull;

public final class MotionEventValidator {
    public static final MotionEventValidator instance = new MotionEventValidator();

    /**
     * Clearing the sign bit and comparing against 0x7F800000, the float pattern with all exponent
     * bits set, rejects infinities and NaN for both x and y.
     */
    public final boolean hasFiniteRawPosition(@NotNull MotionEvent motionEvent, int pointerIndex) {
        return (Float.floatToRawIntBits(motionEvent.getRawX(pointerIndex)) & Integer.MAX_VALUE) < 2139095040 && (Float.floatToRawIntBits(motionEvent.getRawY(pointerIndex)) & Integer.MAX_VALUE) < 2139095040;
    }
}
