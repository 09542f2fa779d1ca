/*
 * Two-valued enum naming the lower or the upper end; its constant list is built once at class load
 * and returned by getEntries.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public enum Extremum {
    Min(), Max();

    private static final ExtendedList entries = EnumEntriesKt.enumEntries(Extremum.values());

    @NotNull
    public static ExtendedList getEntries() {
        return entries;
    }
    private Extremum() {
    }
}
