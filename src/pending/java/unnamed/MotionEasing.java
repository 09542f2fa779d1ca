/*
 * Holds three shared cubic easing curves, each given by two control points, and one
 * CoroutineFlowUtils built with 10, all created at class load.
 */
package unnamed;

public abstract class MotionEasing {
    public static final CubicCurve EmphasizedEasing = new CubicCurve(0.4f, 0.0f, 0.2f, 1.0f);
    public static final CubicCurve StandardEasing = new CubicCurve(0.0f, 0.0f, 0.2f, 1.0f);
    public static final CubicCurve AccelerateEasing = new CubicCurve(0.4f, 0.0f, 1.0f, 1.0f);
    public static final CoroutineFlowUtils ItemCache = new CoroutineFlowUtils(10);
}
