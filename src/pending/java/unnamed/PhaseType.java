/*
 * Three ordered phases, Initial, Main and Final, whose entries are also exposed as a list.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public enum PhaseType {
    Initial,
    Main,
    Final;

    private static final ExtendedList entries = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static ExtendedList getEntries() {
        return entries;
    }

}
