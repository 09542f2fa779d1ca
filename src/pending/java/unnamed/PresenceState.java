/*
 * Enum of four presence states; getEntries returns an entries list built once from values().
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public enum PresenceState {

    PRESENT,
    ABSENT,
    PRESENT_OPTIONAL,
    ABSENT_OPTIONAL;

    @NotNull
    public static ExtendedList getEntries() {
        return $ENTRIES;
    }

    private static final ExtendedList $ENTRIES = EnumEntriesUtil.entriesOf(values());
}
