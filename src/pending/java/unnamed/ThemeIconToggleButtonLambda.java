/*
 * Captures every argument of one themed icon toggle button call so it can be replayed as a
 * two-argument function of a UiComposer and an Integer. invoke forwards the stored values,
 * unchanged and in constructor order, to one of two ThemeIconToggleButtonKt functions chosen by
 * kind.
 */
package unnamed;

import com.daltanor.audio.ui.components.ThemeIconToggleButtonKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ThemeIconToggleButtonLambda implements Function2 {
    public final int kind;
    public final Combinable modifier;
    public final int index;
    public final long colorValue;
    public final ShapeSpec shape;
    public final String label;
    public final boolean enabled;
    public final boolean checked;
    public final Function0 onClick;
    public final int iconSize;
    public final int iconPadding;

    /**
     * The trailing i4 becomes kind and is not a button argument; the ten preceding parameters map
     * one-to-one, in order, onto the fields declared after kind.
     */
    public ThemeIconToggleButtonLambda(
            Combinable combinable,
            int i,
            long j,
            ShapeSpec shapeSpec,
            String str,
            boolean z,
            boolean z2,
            Function0 function0,
            int i2,
            int i3,
            int i4) {
        this.kind = i4;
        this.modifier = combinable;
        this.index = i;
        this.colorValue = j;
        this.shape = shapeSpec;
        this.label = str;
        this.enabled = z;
        this.checked = z2;
        this.onClick = function0;
        this.iconSize = i2;
        this.iconPadding = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
            // Kind 0 calls the filled variant and any other value calls the filled tonal variant.
            // obj must be a UiComposer and obj2 an Integer, whose int value is passed last.
            return this.kind != 0
                    ? ThemeIconToggleButtonKt.ThemeFilledTonalIconToggleButtonResourceRecomposed(this.modifier,
                            this.index,
                            this.colorValue,
                            this.shape,
                            this.label,
                            this.enabled,
                            this.checked,
                            this.onClick,
                            this.iconSize,
                            this.iconPadding,
                            (UiComposer) obj,
                            ((Integer) obj2).intValue())
                    : ThemeIconToggleButtonKt.ThemeFilledIconToggleButtonResourceRecomposed(this.modifier,
                            this.index,
                            this.colorValue,
                            this.shape,
                            this.label,
                            this.enabled,
                            this.checked,
                            this.onClick,
                            this.iconSize,
                            this.iconPadding,
                            (UiComposer) obj,
                            ((Integer) obj2).intValue());
    }
}
