/*
 * Captures every argument of a theme icon button call and replays it when invoked with a composer
 * and change flags. Variant 0 calls ThemeIconButtonKt.restartThemeIconButton, and any other
 * variant calls restartAlternateThemeIconButton. Both calls receive the fourteen stored values in
 * constructor order, followed by the two invoke arguments. All fields are final, so repeated
 * invocations replay identical arguments.
 */
package unnamed;

import com.daltanor.audio.ui.components.ThemeIconButtonKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ThemeIconButtonInvoker implements Function2 {
    public final Combinable theme;
    public final Modifier2 colors;
    public final String label;
    public final int size;
    public final ShapeValue shape;
    public final int padding;
    public final long seed;
    public final boolean enabled;
    public final SpacingValue spacing;
    public final String description;
    public final Function0 onClick;
    public final int width;
    public final int height;
    public final int elevation;
    /**
     * Chooses the restart function and is not itself passed to either call.
     */
    public final int variant;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch(this.variant) {
            case 0:
                ComposerHandle composer = (ComposerHandle) obj;
                // obj2 must be a non-null Integer, since unboxing a null throws
                // NullPointerException.
                int changed = (Integer) obj2;

                return ThemeIconButtonKt.restartThemeIconButton(
                    this.theme,
                    this.colors,
                    this.label,
                    this.size,
                    this.shape,
                    this.padding,
                    this.seed,
                    this.enabled,
                    this.spacing,
                    this.description,
                    this.onClick,
                    this.width,
                    this.height,
                    this.elevation,
                    composer,
                    changed
                );
            default: {
                ComposerHandle composer2 = (ComposerHandle) obj;
                int changed2 = (Integer) obj2;

                return ThemeIconButtonKt.restartAlternateThemeIconButton(
                    this.theme,
                    this.colors,
                    this.label,
                    this.size,
                    this.shape,
                    this.padding,
                    this.seed,
                    this.enabled,
                    this.spacing,
                    this.description,
                    this.onClick,
                    this.width,
                    this.height,
                    this.elevation,
                    composer2,
                    changed2
                );
            }
        }
    }

    /**
     * Each argument is stored as given; variant comes last in the parameter list but is assigned
     * first.
     */
    public ThemeIconButtonInvoker(
            Combinable theme,
            Modifier2 colors,
            String label,
            int size,
            ShapeValue shape,
            int padding,
            long seed,
            boolean enabled,
            SpacingValue spacing,
            String description,
            Function0 onClick,
            int width,
            int height,
            int elevation,
            int variant) {
        this.variant = variant;

        this.theme = theme;
        this.colors = colors;
        this.label = label;
        this.size = size;
        this.shape = shape;
        this.padding = padding;
        this.seed  = seed;
        this.enabled = enabled;
        this.spacing = spacing;
        this.description = description;
        this.onClick = onClick;
        this.width = width;
        this.height = height;
        this.elevation = elevation;
    }
}
