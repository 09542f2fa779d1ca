/*
 * Lists three modes and exposes them through an entries list built once from values().
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public enum LazyThreadSafetyMode {
    SYNCHRONIZED,
    PUBLICATION,
    NONE;

    private static final ExtendedList $ENTRIES = EnumEntryFactory.entriesOf(values());

    @NotNull
    public static ExtendedList getEntries() {
        return $ENTRIES;
    }
}
