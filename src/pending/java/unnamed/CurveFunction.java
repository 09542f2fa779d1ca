/*
 * Evaluates one of several curve formulas chosen by kind, using the parameters in params. Kinds 2,
 * 3, 6 and the default are written out inline, and the rest delegate to CurveEvaluator.
 */
package unnamed;

public final class CurveFunction implements ParametricFunction {
    public final int kind;
    public final CurveParams params;

    public CurveFunction(CurveParams curveParams, int kind) {
        this.kind = kind;
        this.params = curveParams;
    }

    @Override
    public final double evaluate(double x) {
        int kind = this.kind;
        CurveParams curveParams = this.params;
        switch (kind) {
            case 0:
                return CurveEvaluator.evaluateType0(curveParams, x);
            case 1:
                return CurveEvaluator.evaluateType1(curveParams, x);
            case 2:
                // Piecewise: at or above threshold the power law (scale·x + offset)^exponent,
                // below it linearSlope·x. With threshold 0.04, linearSlope 2, scale 1, offset 0
                // and exponent 2, x = 0.5 gives 0.25 and x = 0.02 gives 0.04.
                return x >= curveParams.threshold ? Math.pow((double) curveParams.scale * x + (double) curveParams.offset, (double) curveParams.exponent) : (double) curveParams.linearSlope * x;
            case 3:
                return x >= curveParams.threshold ? Math.pow((double) curveParams.scale * x + (double) curveParams.offset, (double) curveParams.exponent) + (double) curveParams.powerOffset : (double) curveParams.linearSlope * x + (double) curveParams.linearOffset;
            case 4:
                return CurveEvaluator.evaluateType4(curveParams, x);
            case 5:
                return CurveEvaluator.evaluateType5(curveParams, x);
            // The switch point is tested in output space as linearSlope·threshold. With the
            // numbers above, 0.25 ≥ 0.08, so (sqrt(0.25) − 0) / 1 returns 0.5.
            case 6:
                // inverse of case 2
                return x >= (double) curveParams.linearSlope * (double) curveParams.threshold ? (Math.pow(x, 1.0 / (double) curveParams.exponent) - (double) curveParams.offset) / (double) curveParams.scale : x / (double) curveParams.linearSlope;
            // Kind 7 and every value outside 0 to 6 land here.
            default:
                // inverse of case 3
                return x >= (double) curveParams.linearSlope * (double) curveParams.threshold ? (Math.pow(x - (double) curveParams.powerOffset, 1.0 / (double) curveParams.exponent) - (double) curveParams.offset) / (double) curveParams.scale : (x - (double) curveParams.linearOffset) / (double) curveParams.linearSlope;
        }
    }
}
