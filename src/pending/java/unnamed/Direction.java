/*
 * Two directions, each mapping to the other through getOpposite; the entries list is built once
 * from values().
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public enum Direction {
    BACKWARD,
    FORWARD;

    private static final EnumEntries $ENTRIES = EnumSupport.entriesOf(values());

    @NotNull
    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    @NotNull
    public final Direction getOpposite() {
        switch (this) {
            case BACKWARD:
                return FORWARD;
            case FORWARD:
                return BACKWARD;
            // Not reached for either constant.
            default:
                Checks.noBranchMatched();
                return null;
        }
    }
}
