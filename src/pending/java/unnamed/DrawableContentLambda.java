/*
 * Packs four composable bodies into one Kotlin Function3, chosen by kind, each closing over a
 * single target object. Kinds 0, 2 and the default take a packed color plus a composer and a flag
 * word. They decide whether to draw or to skip the group, then render tinted content, a Drawable
 * or a RemoteAction icon. Kind 1 instead wraps a modifier in a click handler that invokes the
 * target Function0, and returns the new modifier.
 */
package unnamed;

import android.app.RemoteAction;
import android.graphics.drawable.Drawable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public final class DrawableContentLambda implements Function3 {
    // Selects which body invoke() runs.
    public final int kind;
    /**
     * Its type depends on kind: TintedContent for 0, Function0 for 1, Drawable for 2 and
     * RemoteAction otherwise.
     */
    public final Object target;

    public DrawableContentLambda(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object first, Object composerArg, Object flagsArg) {
        int kind = this.kind;
        Object target = this.target;
        boolean defaultChanged = false;
        switch (kind) {
            case 0:
                {
                    long color = ((ColorValue) first).packed;
                    UiComposer composer = (UiComposer) composerArg;
                    int flags = ((Number) flagsArg).intValue();
                    // If neither bit 1 nor bit 2 is set, the composer's check on color sets bit 2
                    // (value 4) when the color changed, and bit 1 (value 2) otherwise.
                    if ((flags & 6) == 0) {
                        flags |= ((UiComposerImpl) composer).changedLong(color) ? 4 : 2;
                    }
                    // defaultChanged is always false here, so execution is requested unless flags
                    // & 0x13 equals 18; for example, flags 20 or 2 request it and flags 18 do not.
                    boolean shouldRun = (flags & 0x13) != 18 ? true : defaultChanged;
                    int lowBit = flags & 1;
                    UiComposerImpl impl = (UiComposerImpl) composer;
                    if (impl.shouldExecute(lowBit, shouldRun)) {
                        // Shifting by three and masking with 0x70 moves bits 1 to 3 into bits 4 to
                        // 6, so flags 4 become 32.
                        TintedContents.render(((TintedContent) target).content, color, impl, flags << 3 & 0x70);
                    } else {
                        impl.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    UiModifier modifier = (UiModifier) first;
                    UiComposer composer = (UiComposer) composerArg;
                    ((Number) flagsArg).intValue();
                    // Throws if the modifier is null, before any group is opened.
                    modifier.getClass();
                    UiComposerImpl impl = (UiComposerImpl) composer;
                    impl.startReplaceGroup(-536307905);
                    Object remembered = impl.rememberedValue();
                    // The interaction source comes from the remembered slot when one is there, and
                    // from InteractionSources.create otherwise.
                    UiModifier clickable = ClickableModifiers.clickable(modifier,
                            (MutableInteractions) (remembered == ComposerConstants.EMPTY
                                    ? InteractionSources.create(impl) : remembered),
                            null, false, null,
                            new ClickLambda(1, (Function0) target), 28);
                    impl.endGroup(false);
                    return clickable;
                }
            case 2:
                {
                    long color = ((ColorValue) first).packed;
                    UiComposer composer = (UiComposer) composerArg;
                    int flags = ((Number) flagsArg).intValue();
                    // Unlike kind 0, the flags are not updated from the color; drawing is
                    // requested unless flags & 0x11 equals 16.
                    boolean shouldRun = (flags & 0x11) != 16 ? true : defaultChanged;
                    int lowBit = flags & 1;
                    UiComposerImpl impl = (UiComposerImpl) composer;
                    if (impl.shouldExecute(lowBit, shouldRun)) {
                        IconPainters.DEFAULT.paintDrawable((Drawable) target, impl, 48);
                    } else {
                        impl.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    long color = ((ColorValue) first).packed;
                    UiComposer composer = (UiComposer) composerArg;
                    int flags = ((Number) flagsArg).intValue();
                    boolean shouldRun = (flags & 0x11) != 16 ? true : defaultChanged;
                    int lowBit = flags & 1;
                    UiComposerImpl impl = (UiComposerImpl) composer;
                    if (impl.shouldExecute(lowBit, shouldRun)) {
                        IconPainters.DEFAULT.paintIcon(((RemoteAction) target).getIcon(), impl, 48);
                    } else {
                        impl.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
