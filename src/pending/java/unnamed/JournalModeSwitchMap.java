/*
 * Maps each JournalMode ordinal to a switch case number: TRUNCATE to 1, WRITE_AHEAD_LOGGING to 2,
 * and every other mode to 0. A constant absent at run time is skipped.
 */
package unnamed;

public abstract class JournalModeSwitchMap {
    public static final int[] $SwitchMap$unnamed$JournalMode;

    static {
        int[] is = new int[JournalMode.values().length];
        try {
            is[JournalMode.TRUNCATE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[JournalMode.WRITE_AHEAD_LOGGING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$JournalMode = is;
    }
}
