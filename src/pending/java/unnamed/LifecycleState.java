/*
 * Lifecycle states ordered from DESTROYED to RESUMED. Comparisons rely on this declaration order.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public enum LifecycleState {

    DESTROYED,
    INITIALIZED,
    CREATED,
    STARTED,
    RESUMED;

    private static final ExtendedList $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static ExtendedList getEntries() {
        return $ENTRIES;
    }

    public final boolean isAtLeast(@NotNull LifecycleState state) {
        state.getClass();
        // Compares ordinals. For example, STARTED.isAtLeast(CREATED) gives 3 >= 2, which is true;
        // a null state fails at getClass first.
        return compareTo(state) >= 0;
    }
}
