/*
 * Lists five database lifecycle callbacks as constants; getEntries returns one list, built once at
 * class load from values() in declaration order.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public enum DatabaseLifecycleEvent {
    ON_CONFIGURE,
    ON_CREATE,
    ON_UPGRADE,
    ON_DOWNGRADE,
    ON_OPEN;

    private static final ExtendedList entries = EnumEntriesKt.entriesOf(values());

    @NotNull
    public static ExtendedList getEntries() {
        return entries;
    }
}
