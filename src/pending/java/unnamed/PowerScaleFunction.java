package unnamed;

public final class PowerScaleFunction implements ScaleFunction {
    public final int op;
    public final double exponent;
    @Override
    public final double apply(double x) {
        // Negative inputs are clamped to zero, so the result is never NaN from a negative base.
        x = x < 0 ? 0 : x;
        // op 0 uses the inverse exponent, any other op the exponent itself
        switch (op) {
            case 0:
                // With exponent 2, an input of 9 gives 3 here and 81 in the default branch.
                return Math.pow(x, 1.0 / exponent);
            default:
                return Math.pow(x, exponent);
        }
    }

    public PowerScaleFunction(double exponent, int op) {
        this.op = op;
        this.exponent = exponent;
    }
}
