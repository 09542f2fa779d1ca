/*
 * One-argument function over a ValueScale: mode 0 clamps the input to owner.min..owner.max before
 * toScaled, while any other mode applies fromScaled first and clamps the result, so only that
 * direction bounds its output.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class ScaledValueFunction extends LambdaBase implements Function1 {

    public final int mode;
    public final ValueScale owner;

    public ScaledValueFunction(ValueScale owner, int mode) {
        super(1);
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (mode) {
            case 0:
                return owner.toScaled.apply(MathUtils2.clamp(((Number) obj).doubleValue(), owner.min, owner.max));
            default:
                return Double.valueOf(MathUtils2.clamp(owner.fromScaled.apply(((Number) obj).doubleValue()), owner.min, owner.max));
        }
    }

}
