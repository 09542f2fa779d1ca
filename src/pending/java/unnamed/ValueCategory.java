/*
 * Lists four value categories and exposes them through an entries list built once from values().
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public enum ValueCategory {
    PRIMITIVE,
    REALM_ANY,
    REALM_OBJECT,
    EMBEDDED_OBJECT;

    @NotNull
    public static ExtendedList getEntries() {
        return ENTRIES;
    }

    private static final ExtendedList ENTRIES = EnumEntryLists.entriesOf(values());
}
