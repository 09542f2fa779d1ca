/*
 * Captures every argument of a settings content call so it can be replayed later as a Kotlin
 * Function2 that takes a composer and a flag word. invoke only checks the incoming flag word. It
 * rebuilds both flag words from the captured flags and mask, then calls SettingsContent with the
 * captured values.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SettingsContentLambda implements Function2 {
    public final boolean enabled;
    public final UiModifier modifier;
    public final Function0 onClick;
    public final boolean selected;
    public final ComposableBlock composable;
    public final TextAppearance textAppearance;
    public final ShapeSpec shape;
    public final ColorSpec colors;
    public final ElevationSpec elevation;
    public final BorderSpec border;
    public final float size;
    public final PaddingSpec padding;
    public final Interactions interactions;
    /**
     * Flag word for the first group of parameters; invoke forces bit 0 on before
     * ChangedFlags.update.
     */
    public final int flags;
    /**
     * The second flag word, passed through ChangedFlags.update without forcing bit 0.
     */
    public final int mask;

    public SettingsContentLambda(boolean enabled, UiModifier modifier, Function0 onClick, boolean selected,
            ComposableBlock composable, TextAppearance textAppearance, ShapeSpec shape, ColorSpec colors,
            ElevationSpec elevation, BorderSpec border, float size, PaddingSpec padding,
            Interactions interactions, int flags, int mask) {
        this.enabled = enabled;
        this.modifier = modifier;
        this.onClick = onClick;
        this.selected = selected;
        this.composable = composable;
        this.textAppearance = textAppearance;
        this.shape = shape;
        this.colors = colors;
        this.elevation = elevation;
        this.border = border;
        this.size = size;
        this.padding = padding;
        this.interactions = interactions;
        this.flags = flags;
        this.mask = mask;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        // The cast and the getClass call that follows throw if the flag word is null or not an
        // Integer; its value is not used.
        UiComposer composer = (UiComposer) composerArg;
        ((Integer) flagsArg).getClass();
        int updatedFlags = ChangedFlags.update(flags | 1);
        int updatedMask = ChangedFlags.update(mask);
        SettingsKt.SettingsContent(enabled, modifier, this.onClick, selected, composable, textAppearance, shape,
                colors, elevation, border, size, padding, interactions, composer, updatedFlags, updatedMask);
        return Unit.INSTANCE;
    }
}
