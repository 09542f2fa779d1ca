/*
 * consumeOffset returns how far f pushes f2 past f3, capped at |f|; e.g. 5, 8, 10 gives 3.
 */
package unnamed;

public interface OffsetClamper {

    ClampDefaults helper = ClampDefaults.INSTANCE;

    default float consumeOffset(float f, float f2, float f3) {
        this.helper.getClass();
        float f4 = f2 + f;
        return ((f < 0.0f || f4 > f3) && (f >= 0.0f || f4 <= f3)) ? (Math.abs(f) >= Math.abs(f4 - f3) ? f4 - f3 : f) : 0.0f;
    }
}
