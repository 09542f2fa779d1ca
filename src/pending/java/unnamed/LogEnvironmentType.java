/*
 * Enumerates logging environments, each carrying a fixed number from 0 to 3 returned by getNumber.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public enum LogEnvironmentType implements NumberedEnum {
    LOG_ENVIRONMENT_UNKNOWN(0),
    LOG_ENVIRONMENT_AUTOPUSH(1),
    LOG_ENVIRONMENT_STAGING(2),
    LOG_ENVIRONMENT_PROD(3);
    
    /**
     * Built once from values(), so getEntries returns the same list on every call.
     */
    private static final ExtendedList $ENTRIES = EnumEntriesSupport.entriesOf(values());
    private final int number;

    private LogEnvironmentType(int number) {
        this.number = number;
    }

    @NotNull
    public static ExtendedList getEntries() {
        return $ENTRIES;
    }

    @Override
    public int getNumber() {
        return this.number;
    }
}
