/*
 * Adapts ten different composable calls to one two-argument function type. Each instance stores
 * five argument slots plus two int flag words, and invoke picks the target by kind, casts the
 * slots to that target's parameter types and appends the Composer and Integer it receives. The
 * slot names say nothing about what they hold; in kind 4, for instance, context holds a Palette.
 * Constructors must fill the slots with objects matching their kind's branch, because a mismatch
 * only shows up as a ClassCastException when the lambda is invoked.
 */
package unnamed;

import com.daltanor.audio.ui.components.SheetLayoutKt;
import com.daltanor.audio.ui.components.TextLinkKt;
import com.daltanor.audio.ui.components.appbar.CenterAlignedTopAppBarKt;
import com.daltanor.audio.ui.components.dialog.ThemeDialogKt;
import com.daltanor.audio.ui.components.list.ItemWidget;
import com.daltanor.audio.ui.components.list.OptionKt;
import com.daltanor.audio.ui.product.common.CommonLayoutKt;
import com.daltanor.audio.ui.product.csfeedback.components.CSFeedbackFormKt;
import com.daltanor.audio.ui.product.edit.RenameDeviceScreenKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeScreenLambda implements Function2 {
    /**
     * Selects the branch in invoke: values 0 to 8 pick a specific target, and any other value
     * falls through to the theme dialog.
     */
    public final int kind;
    public final Object context;
    public final Object title;
    public final Object subtitle;
    public final Object callback;
    public final Object handler;
    /**
     * Passed through unchanged to most targets; kinds 3 and 4 handle the flags differently, as
     * noted in invoke.
     */
    public final int changedBits;
    public final int changedBits2;

    /**
     * General constructor: the caller chooses kind and must order the slots the way that branch
     * casts them.
     */
    public ComposeScreenLambda(Object context, Object title, Object subtitle, Object callback,
                          Object handler, int changedBits, int changedBits2, int kind) {
        this.kind = kind;
        this.context = context;
        this.title = title;
        this.subtitle = subtitle;
        this.callback = callback;
        this.handler = handler;
        this.changedBits = changedBits;
        this.changedBits2 = changedBits2;
    }

    /**
     * Fixes kind to 6; the name-field target takes handler before callback.
     */
    public ComposeScreenLambda(Combinable context, String title, String subtitle, Function2 handler,
                        Function1 callback, int changedBits, int changedBits2) {
        this.kind = 6;
        this.context = context;
        this.title = title;
        this.subtitle = subtitle;
        this.handler = handler;
        this.callback = callback;
        this.changedBits = changedBits;
        this.changedBits2 = changedBits2;
    }

    /**
     * Fixes kind to 3 whatever its last argument holds, so this overload only ever builds the
     * column-layout branch.
     */
    public ComposeScreenLambda(Combinable context, ColumnState title, RowState subtitle,
                        LayoutSpec callback, int changedBits, int changedBits2, ComposableLambda handler, int kind) {
        this.kind = 3;
        this.context = context;
        this.title = title;
        this.subtitle = subtitle;
        this.callback = callback;
        this.changedBits = changedBits;
        this.changedBits2 = changedBits2;
        this.handler = handler;
    }

    /**
     * Fixes kind to 8, whose target takes the title first and the context last.
     */
    public ComposeScreenLambda(String title, LinkStyle subtitle, List callback,
                        LinkHandler handler, Combinable context, int changedBits, int changedBits2) {
        this.kind = 8;
        this.title = title;
        this.subtitle = subtitle;
        this.callback = callback;
        this.handler = handler;
        this.context = context;
        this.changedBits = changedBits;
        this.changedBits2 = changedBits2;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (kind) {
            case 0:
                return CSFeedbackFormKt.composeEmail((Combinable) context, (String) title, (String) subtitle, (Function1) callback,
                        (FocusState) handler, changedBits, changedBits2, (Composer) p1, (Integer) p2);
            case 1:
                return CenterAlignedTopAppBarKt.recomposeWithNavigation((Combinable) context, (ItemWidget) title,
                        (Function0) subtitle, (ScrollBehavior) callback, (Function2) handler, changedBits, changedBits2, (Composer) p1, (Integer) p2);
            case 2:
                return CommonLayoutKt.invokeColumnPairButton((Combinable) context, (String) title, (String) subtitle,
                        (Function0) callback, (Function0) handler, changedBits, changedBits2, (Composer) p1, (Integer) p2);
            case 3:
                // Ignores p2 and instead passes a fixed constant through
                // RecomposeFlags.updateChangedFlags; any result of the call is dropped and Unit is
                // returned.
                ColumnLayoutHelper.renderColumnLayout((Combinable) context, (ColumnState) title, (RowState) subtitle,
                        (LayoutSpec) callback, changedBits, changedBits2, (ComposableLambda) handler, (Composer) p1, RecomposeFlags.updateChangedFlags(1572865));
                return Unit.INSTANCE;
            case 4:
                // Ignores p2. The low bit of changedBits is forced on before updateChangedFlags,
                // while changedBits2 goes last and unchanged.
                LocalColors.applyThemeColors((Palette) context, (Typography) title, (Shapes) subtitle,
                        (Spacing) callback, (Function2) handler, (Composer) p1, RecomposeFlags.updateChangedFlags(changedBits | 1), changedBits2);
                return Unit.INSTANCE;
            case 5:
                return OptionKt.rebuildOptionColumn((Combinable) context, (Function2) title, (Function2) subtitle,
                        (Function2) callback, (Function2) handler, changedBits, changedBits2, (Composer) p1, (Integer) p2);
            case 6:
                return RenameDeviceScreenKt.renderNameField((Combinable) context, (String) title, (String) subtitle, (Function2) handler,
                        (Function1) callback, changedBits, changedBits2, (Composer) p1, (Integer) p2);
            case 7:
                return SheetLayoutKt.recomposeSheetLayoutHeader((Combinable) context, (String) title, (String) subtitle,
                        (String) callback, (Modifier2) handler, changedBits, changedBits2, (Composer) p1, (Integer) p2);
            case 8:
                return TextLinkKt.updateTextLink((String) title, (LinkStyle) subtitle, (List) callback, (LinkHandler) handler,
                        (Combinable) context, changedBits, changedBits2, (Composer) p1, (Integer) p2);
            default:
                // Reached for any kind outside 0 to 8, including negative values.
                return ThemeDialogKt.showThemeDialog((Combinable) context, (String) title, (String) subtitle,
                        (String) callback, (Function0) handler, changedBits, changedBits2, (Composer) p1, (Integer) p2);
        }
    }
}
