/*
 * Three scheduling modes whose entries list is built once from values() and returned by
 * getEntries.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public enum SchedulingMode {
    DEFERRED, IMMEDIATE, EXCLUSIVE;

    @NotNull
    private static final ExtendedList entries = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static ExtendedList getEntries() {
        return entries;
    }
}
