/*
 * Three variance constants; getEntries returns the entry list built once from values() when the
 * enum initializes.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public enum Variance2 {
    INVARIANT,
    IN,
    OUT;

    private static final EnumEntryList $ENTRIES = EnumEntryUtils.entriesOf(values());

    @NotNull
    public static EnumEntryList getEntries() {
        return $ENTRIES;
    }
}
