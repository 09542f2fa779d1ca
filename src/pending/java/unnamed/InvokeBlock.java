/*
 * Captures every argument of a Composables.renderBar call so the call can be run again later as a
 * two-argument function. invoke casts the first argument to ComposeContext and forwards the
 * captured values, returning Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class InvokeBlock implements Function2 {
    public final ModifierSpec $modifier;
    public final long $containerColor;
    public final long $contentColor;
    public final Function3 $title;
    public final Function2 $actions;
    public final Config $scrollBehavior;
    public final int $changed;

    public InvokeBlock(ModifierSpec modifier, long containerColor, long contentColor, Function3 title, Function2 actions, Config scrollBehavior, int changed) {
        this.$modifier = modifier;
        this.$containerColor = containerColor;
        this.$contentColor = contentColor;
        this.$title = title;
        this.$actions = actions;
        this.$scrollBehavior = scrollBehavior;
        this.$changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        ComposeContext composeContext = (ComposeContext) composer;
        ((Integer) changed).getClass();
        // Bit 1 is ORed into the captured flags before ChangedFlags.update. For example, 6 becomes
        // 7.
        int flags = ChangedFlags.update(this.$changed | 1);
        Composables.renderBar(this.$modifier, this.$containerColor, this.$contentColor, this.$title, this.$actions, this.$scrollBehavior, composeContext, flags);
        return Unit.INSTANCE;
    }
}
