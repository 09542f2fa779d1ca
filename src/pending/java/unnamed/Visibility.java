/*
 * Four visibility levels; getEntries returns one list of all of them, built from values() when the
 * enum loads.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public enum Visibility {
    PUBLIC,
    PROTECTED,
    INTERNAL,
    PRIVATE;
    
    private static final ExtendedList $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static ExtendedList getEntries() {
        return $ENTRIES;
    }
}
