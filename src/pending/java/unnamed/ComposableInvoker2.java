/*
 * Deferred call to one of five composable functions. The constructors store a modifier, up to five
 * object arguments, an int value and two int masks, and invoke(composer, flags) dispatches on
 * kind. Each case casts the generic slots back to that function's parameter types, casts composer
 * to ComposerScope, unboxes flags and forwards everything in the callee's own order. Which object
 * sits in which slot differs per kind, so a constructor and its switch case must agree on that
 * layout.
 */
package unnamed;

import com.daltanor.audio.ui.components.TextChipListKt;
import com.daltanor.audio.ui.components.dialog.ThemeDialogKt;
import com.daltanor.audio.ui.components.list.OptionKt;
import com.daltanor.audio.ui.product.csfeedback.components.CSFeedbackFormKt;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposableInvoker2 implements Function2 {
    /**
     * Selects the case in invoke: 0 feedback form field, 1 option item, 2 option row, 3 text chip
     * list; any other value, including the 4 set by the String/Function1 constructor, reaches the
     * theme dialog case.
     */
    public final int kind;
    public final ViewModifier modifier;
    /**
     * Untyped argument slots whose meaning depends on kind; for example first holds an ItemIcon
     * for kinds 0 and 1 but a Function1 for kind 4.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    /**
     * Extra int argument whose position varies by callee, e.g. sixth for the feedback form field
     * but third for the option item.
     */
    public final int value;
    public final Object fifth;
    /**
     * changed and defaults go unchanged to every callee, just before the composer scope and flags.
     */
    public final int changed;
    public final int defaults;
    
    /**
     * Only way to build kinds 0 and 3, whose slot types no dedicated constructor fixes; the caller
     * must pass a kind whose case matches the objects given.
     */
    public ComposableInvoker2(final ViewModifier modifier, final Object first, final Object second, final Object third, final Object fourth, final int value, final Object fifth, final int changed, final int defaults, final int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.value = value;
        this.fifth = fifth;
        this.changed = changed;
        this.defaults = defaults;
    }
    
    /**
     * Fixes kind 4: the two Function1 callbacks go into first and fifth and the three strings into
     * second, third and fourth, the layout the default case reads.
     */
    public ComposableInvoker2(final ViewModifier modifier, final String second, final String third, final int value, final Function1 first, final String fourth, final Function1 fifth, final int changed, final int defaults) {
        this.kind = 4;
        this.modifier = modifier;
        this.second = second;
        this.third = third;
        this.value = value;
        this.first = first;
        this.fourth = fourth;
        this.fifth = fifth;
        this.changed = changed;
        this.defaults = defaults;
    }
    
    public ComposableInvoker2(final ViewModifier modifier, final Function2 first, final Function2 second, final Function2 third, final Function2 fourth, final Function2 fifth, final int value, final int changed, final int defaults) {
        this.kind = 2;
        this.modifier = modifier;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.value = value;
        this.changed = changed;
        this.defaults = defaults;
    }
    
    /**
     * Fixes kind 1: fourth holds the ItemTrailing and fifth the Function0, as the case 1 branch
     * reads them back.
     */
    public ComposableInvoker2(final ViewModifier modifier, final ItemIcon first, final int value, final ItemTrailing fourth, final String second, final String third, final Function0 fifth, final int changed, final int defaults) {
        this.kind = 1;
        this.modifier = modifier;
        this.first = first;
        this.value = value;
        this.fourth = fourth;
        this.second = second;
        this.third = third;
        this.fifth = fifth;
        this.changed = changed;
        this.defaults = defaults;
    }
    
    /**
     * Composer and flags arrive as Objects; a flags value that is not an Integer, or a slot whose
     * object does not match the case's type, fails its cast with ClassCastException.
     */
    @Override
    public final Object invoke(final Object composer, final Object flags) {
        switch (this.kind) {
            case 0: {
                final ItemIcon icon = (ItemIcon)this.first;
                final String firstText = (String)this.second;
                final String secondText = (String)this.third;
                final String thirdText = (String)this.fourth;
                final String fourthText = (String)this.fifth;
                final ComposerScope scope = (ComposerScope)composer;
                final int flagBits = (int)flags;
                return CSFeedbackFormKt.feedbackFormField(this.modifier, icon, firstText, secondText, thirdText, this.value, fourthText, this.changed, this.defaults, scope, flagBits);
            }
            case 1: {
                final ItemIcon icon = (ItemIcon)this.first;
                final ItemTrailing trailing = (ItemTrailing)this.fourth;
                final String firstText = (String)this.second;
                final String secondText = (String)this.third;
                final Function0 onClick = (Function0)this.fifth;
                final ComposerScope scope = (ComposerScope)composer;
                final int flagBits = (int)flags;
                return OptionKt.optionItem(this.modifier, icon, this.value, trailing, firstText, secondText, onClick, this.changed, this.defaults, scope, flagBits);
            }
            case 2: {
                final Function2 firstLambda = (Function2)this.first;
                final Function2 secondLambda = (Function2)this.second;
                final Function2 thirdLambda = (Function2)this.third;
                final Function2 fourthLambda = (Function2)this.fourth;
                final Function2 fifthLambda = (Function2)this.fifth;
                final ComposerScope scope = (ComposerScope)composer;
                final int flagBits = (int)flags;
                return OptionKt.optionRow(this.modifier, firstLambda, secondLambda, thirdLambda, fourthLambda, fifthLambda, this.value, this.changed, this.defaults, scope, flagBits);
            }
            // Kind 3 reads a ChipStyle from third and a List from fourth.
            case 3: {
                final Function2 firstLambda = (Function2)this.first;
                final Function2 secondLambda = (Function2)this.second;
                final ChipStyle chipStyle = (ChipStyle)this.third;
                final List list = (List)this.fourth;
                final Function1 onSelect = (Function1)this.fifth;
                final ComposerScope scope = (ComposerScope)composer;
                final int flagBits = (int)flags;
                return TextChipListKt.textChipList(this.modifier, firstLambda, secondLambda, chipStyle, list, this.value, onSelect, this.changed, this.defaults, scope, flagBits);
            }
            default: {
                final String firstText = (String)this.second;
                final String secondText = (String)this.third;
                final Function1 firstCallback = (Function1)this.first;
                final String thirdText = (String)this.fourth;
                final Function1 secondCallback = (Function1)this.fifth;
                final ComposerScope scope = (ComposerScope)composer;
                final int flagBits = (int)flags;
                return ThemeDialogKt.themeDialog(this.modifier, firstText, secondText, this.value, firstCallback, thirdText, secondCallback, this.changed, this.defaults, scope, flagBits);
            }
        }
    }
}
