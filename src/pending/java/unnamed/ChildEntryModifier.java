/*
 * Looks up the first context element in the result's map and, when an entry is found, pushes the
 * current value onto the result's list and makes the entry's value current. A null map or a
 * missing entry leaves the result untouched.
 */
package unnamed;

import java.util.ArrayList;

public final class ChildEntryModifier extends ModifierBase {
    public static final ChildEntryModifier DEFAULT = new ChildEntryModifier(0, 1, 1);

    @Override
    public final void apply(
            ProgressInfo contexts,
            ModifierScope scope,
            ModifierChain chain,
            ModifierState result,
            ModifierChainHolder currentChain) {
        ScopeUpdateScope targetModifiers = (ScopeUpdateScope) contexts.get(0);
        ModifierEntry nextEntry = null;
        ValueMap map = result.map;
        if (map != null) {
            nextEntry = (ModifierEntry) map.get(targetModifiers);
        }
        if (nextEntry != null) {
            ArrayList list = result.list;
            if (list == null) {
                list = new ArrayList<>();
                result.list = list;
            }
            // The list is created on first use and grows by one per hit, keeping the replaced
            // values in the order they were replaced.
            list.add(result.current);
            result.current = nextEntry.value;
        }
    }

    public ChildEntryModifier(int kind, int scope, int holder) {
        super(kind, scope, holder);
    }
}
