/*
 * Captures the arguments of a pq1 call in a Function2 that is later invoked with a cf1 composer
 * and an int. Kind 0 calls pq1.b and any other kind calls pq1.c, both with the same captured
 * arguments.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableLambdaImpl extends vk4 implements Function2 {
    public final int kind;
    public final boolean enabled;
    public final th5 modifier;
    public final wl2 colors;
    public final bq2 shape;
    public final String text;
    public final dd1 content;
    public final int changed;
    public final int defaults;

    public ComposableLambdaImpl(boolean enabled, th5 modifier, wl2 colors, bq2 shape, String text, dd1 content, int changed, int defaults, int kind) {
        super(2);
        this.kind = kind;
        this.enabled = enabled;
        this.modifier = modifier;
        this.colors = colors;
        this.shape = shape;
        this.text = text;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        int i = this.kind;
        int i2 = this.changed;
        switch (i) {
            case 0:
                cf1 composer = (cf1) p1;
                ((Number) p2).intValue();
                // The int argument is unboxed and then ignored. The stored changed mask gets bit 0
                // set before oo8.H, so changed 0 passes oo8.H(1), while defaults is passed
                // unchanged.
                int i3 = oo8.H(i2 | 1);
                int i4 = this.defaults;
                pq1.b(this.enabled, this.modifier, this.colors, this.shape, this.text, this.content, composer, i3, i4);
                return Unit.INSTANCE;
            default:
                cf1 composer2 = (cf1) p1;
                ((Number) p2).intValue();
                int i5 = oo8.H(i2 | 1);
                int i6 = this.defaults;
                pq1.c(this.enabled, this.modifier, this.colors, this.shape, this.text, this.content, composer2, i5, i6);
                return Unit.INSTANCE;
        }
    }
}
