/*
 * Function2 that calls SdkUtils.animatedContent again with the seven captured values. invoke casts
 * its first argument to cf1, ignores the integer second argument, and passes oo8.H applied to
 * changed with bit 0 set.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RecomposeScopeLambda extends vk4 implements Function2 {
    public final int changed;
    public final int index;
    public final z14 modifier;
    public final float progress;
    public final Combinable colors;
    public final cn5 shape;
    public final yy6 state;
    public final f14 typography;
    public final dd1 density;

    public RecomposeScopeLambda(z14 modifier, float progress, Combinable colors, cn5 shape, yy6 state, f14 typography, dd1 density, int changed, int index) {
        this.index = index;
        super(2);
        this.modifier = modifier;
        this.progress = progress;
        this.colors = colors;
        this.shape = shape;
        this.state = state;
        this.typography = typography;
        this.density = density;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        cf1 composer;
        int n2;
        // Every index, whether 0, 1 or any other, reaches the same animatedContent call with the
        // same arguments.
        switch (this.index) {
            case 0:
            default:
                composer = (cf1)object;
                ((Number)object2).intValue();
                // OR-ing in 1 sets the lowest bit, so changed 6 becomes 7 and 7 stays 7.
                n2 = oo8.H(this.changed | 1);
                SdkUtils.animatedContent(this.modifier, this.progress, this.colors, this.shape, this.state, this.typography, this.density, composer, n2);
                return Unit.INSTANCE;
            case 1:
        }
        composer = (cf1)object;
        ((Number)object2).intValue();
        n2 = oo8.H(this.changed | 1);
        SdkUtils.animatedContent(this.modifier, this.progress, this.colors, this.shape, this.state, this.typography, this.density, composer, n2);
        return Unit.INSTANCE;
    }
}
