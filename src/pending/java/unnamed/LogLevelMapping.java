/*
 * Static lookup tables that turn enum ordinals into small consecutive case numbers starting at 1,
 * one table for LogLevel and one for CoreLogLevel. Each array is sized by the enum's
 * values().length and indexed by ordinal(), so any slot not assigned below stays 0.
 */
package unnamed;

public abstract class LogLevelMapping {
    public static final int[] $SwitchMap$unnamed$LogLevel;
    public static final int[] $SwitchMap$unnamed$CoreLogLevel;

    static {
        int[] levels = new int[LogLevel.values().length];
        // Each assignment sits in its own try, so a constant missing at run time
        // (NoSuchFieldError) leaves only that slot at 0 while the rest of the table still fills.
        try {
            levels[LogLevel.ALL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            levels[LogLevel.TRACE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            levels[LogLevel.DEBUG.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            levels[LogLevel.INFO.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            levels[LogLevel.WARN.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            levels[LogLevel.ERROR.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            levels[LogLevel.WTF.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            levels[LogLevel.NONE.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$LogLevel = levels;
        // Numbers are counted per table: RLM_LOG_LEVEL_DETAIL gets 4 here, the same number
        // LogLevel.INFO gets in the other array, so numbers from the two tables do not mean the
        // same level.
        int[] coreLevels = new int[CoreLogLevel.values().length];
        try {
            coreLevels[CoreLogLevel.RLM_LOG_LEVEL_ALL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            coreLevels[CoreLogLevel.RLM_LOG_LEVEL_TRACE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            coreLevels[CoreLogLevel.RLM_LOG_LEVEL_DEBUG.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            coreLevels[CoreLogLevel.RLM_LOG_LEVEL_DETAIL.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            coreLevels[CoreLogLevel.RLM_LOG_LEVEL_INFO.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            coreLevels[CoreLogLevel.RLM_LOG_LEVEL_WARNING.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            coreLevels[CoreLogLevel.RLM_LOG_LEVEL_ERROR.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            coreLevels[CoreLogLevel.RLM_LOG_LEVEL_FATAL.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            coreLevels[CoreLogLevel.RLM_LOG_LEVEL_OFF.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$CoreLogLevel = coreLevels;
    }
}
