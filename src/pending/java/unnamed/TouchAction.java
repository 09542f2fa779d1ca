/*
 * Declares four constants and exposes them, in declaration order, as one ExtendedList built at
 * class load and returned by getEntries.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public enum TouchAction {


    Up,


    Drag,


    Timeout,


    Cancel;

    private static final ExtendedList $ENTRIES;

    static {

        TouchAction[] allValues = values();

        ExtendedList entries = EnumEntriesUtil.entriesOf(allValues);

        $ENTRIES = entries;

    }

    @NotNull
    public static ExtendedList getEntries() {

        return TouchAction.$ENTRIES;

    }

}
