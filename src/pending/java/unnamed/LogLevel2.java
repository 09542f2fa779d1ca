/*
 * Ranks logging levels from ALL (priority 0) to NONE (priority 7), each priority matching its
 * declaration order.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public enum LogLevel2 {
    ALL(0),
    TRACE(1),
    DEBUG(2),
    INFO(3),
    WARN(4),
    ERROR(5),
    WTF(6),
    NONE(7);

    /**
     * Built once from values() and returned by getEntries.
     */
    private static final EnumEntryList $ENTRIES = EnumEntryLists.of(values());
    private final int priority;

    LogLevel2(int priority) {
        this.priority = priority;
    }

    @NotNull
    public static EnumEntryList getEntries() {
        return $ENTRIES;
    }

    public final int getPriority() {
        return priority;
    }
}
