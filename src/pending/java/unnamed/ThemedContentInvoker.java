/*
 * Replays one ThemedContent.render call as a two-argument composable function. The constructor
 * captures every render argument along with two change bitmasks. invoke takes the composer from
 * its first argument and only null-checks the second. It then calls render with the captured
 * values and the masks passed through ChangedFlags.update.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ThemedContentInvoker implements Function2 {
    public final ScreenStateRef state;
    public final Function2 content;
    public final StyleSpec firstStyle;
    public final StyleSpec secondStyle;
    public final AlignmentHorizontal alignment;
    public final Function2 secondaryContent;
    public final Function3 slotContent;
    public final float spacing;
    public final PaddingSpec padding;
    public final InsetsSpec insets;
    public final ShapeSpec shape;
    /**
     * changed and changedDefault are the bitmasks captured at construction; invoke uses them
     * rather than its own int argument.
     */
    public final int changed;
    public final int changedDefault;

    public ThemedContentInvoker(ScreenStateRef state, Function2 content, StyleSpec firstStyle, StyleSpec secondStyle, AlignmentHorizontal alignment, Function2 secondaryContent, Function3 slotContent, float spacing, PaddingSpec padding, InsetsSpec insets, ShapeSpec shape, int changed, int changedDefault) {
        this.state = state;
        this.content = content;
        this.firstStyle = firstStyle;
        this.secondStyle = secondStyle;
        this.alignment = alignment;
        this.secondaryContent = secondaryContent;
        this.slotContent = slotContent;
        this.spacing = spacing;
        this.padding = padding;
        this.insets = insets;
        this.shape = shape;
        this.changed = changed;
        this.changedDefault = changedDefault;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ComposerHandle composer = (ComposerHandle) obj;
        ((Integer) obj2).getClass();
        // Bit 1 is set on the captured mask before the update; the default mask is updated without
        // adding any bit.
        int updatedChanged = ChangedFlags.update(this.changed | 1);
        int updatedDefault = ChangedFlags.update(this.changedDefault);
        ThemedContent.render(this.state, this.content, this.firstStyle, this.secondStyle, this.alignment, this.secondaryContent, this.slotContent, this.spacing, this.padding, this.insets, this.shape, composer, updatedChanged, updatedDefault);
        return Unit.INSTANCE;
    }
}
