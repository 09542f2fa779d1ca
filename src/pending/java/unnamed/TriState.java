/*
 * Three-valued flag whose entries list is built once at class load from values().
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public enum TriState {
    Yes,
    No,
    NotInitialized;

    @NotNull
    public static ExtendedList getEntries() {
        return ENTRIES;
    }

    private static final ExtendedList ENTRIES = mt3.s(values());
}
