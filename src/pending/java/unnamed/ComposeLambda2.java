/*
 * Captures every argument of a DecoratedSurface.render call so the call can be replayed later as a
 * two-argument Kotlin function. invoke casts its first argument to ComposerScope, adjusts the
 * stored changed bits, and calls render again with the captured modifier, two colors, two shapes
 * and four dimensions. The second argument is ignored and Unit is returned.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeLambda2 implements Function2 {
    public final Combinable modifier;
    public final long firstColor;
    public final long secondColor;
    public final ShapeStyle firstShape;
    public final ShapeStyle secondShape;
    public final float firstDimension;
    public final float secondDimension;
    public final float thirdDimension;
    public final float fourthDimension;
    public final int changed;
    /**
     * Passed to render as is, unlike changed, which is adjusted first.
     */
    public final int defaults;

    public ComposeLambda2(Combinable modifier, long firstColor, long secondColor, ShapeStyle firstShape, ShapeStyle secondShape, float firstDimension, float secondDimension, float thirdDimension, float fourthDimension, int changed, int defaults) {
        this.modifier = modifier;
        this.firstColor = firstColor;
        this.secondColor = secondColor;
        this.firstShape = firstShape;
        this.secondShape = secondShape;
        this.firstDimension = firstDimension;
        this.secondDimension = secondDimension;
        this.thirdDimension = thirdDimension;
        this.fourthDimension = fourthDimension;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override  // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changedArg) {
        ComposerScope scope = (ComposerScope)composer;
        // Bit 0 is forced on before the update, so a stored changed of 6 goes in as 7; the updated
        // flags, not the raw field, reach render.
        int flags = ChangedFlags.update(this.changed | 1);
        DecoratedSurface.render(this.modifier, this.firstColor, this.secondColor, this.firstShape, this.secondShape, this.firstDimension, this.secondDimension, this.thirdDimension, this.fourthDimension, scope, flags, this.defaults);
        return Unit.INSTANCE;
    }
}
