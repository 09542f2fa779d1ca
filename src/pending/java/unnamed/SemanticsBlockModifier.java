/*
 * Compose modifier node that applies a stored block to the semantics receiver unless disabled. It
 * also reports true for merging descendant semantics into itself.
 */
package unnamed;

import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

public final class SemanticsBlockModifier extends ModifierNode implements SemanticsModifier, SemanticsConfigurable {
    public EffectLambda block;
    public boolean disabled;

    @Override
    public final boolean getShouldMergeDescendantSemantics() {
        return true;
    }

    @Override
    public final void applySemantics(SemanticsPropertyReceiver receiver) {
        if (!disabled) {
            // block must be set before semantics are collected while disabled is false, since it
            // is invoked without a null check.
            block.invoke(receiver);
        }
    }

    @Override
    public final Object getModifierKey() {
        return ModifierKey.key;
    }
}
