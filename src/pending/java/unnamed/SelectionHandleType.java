/*
 * Three selection handle kinds; getEntries returns an ExtendedList built once from values().
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public enum SelectionHandleType {
    Cursor,
    SelectionStart,
    SelectionEnd;

    private static final ExtendedList $ENTRIES = mt3.s(values());

    @NotNull
    public static ExtendedList getEntries() {
        return $ENTRIES;
    }
}
