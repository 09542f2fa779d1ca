/*
 * Turns core log levels into LogLevel2 values and creates NamedLoggers that it records in a shared
 * static cache.
 */
package unnamed;

import java.util.LinkedHashMap;

public abstract class LogLevels {
    public static final LinkedHashMap loggerCache = new LinkedHashMap<>();

    public static final LogLevel2 toLogLevel(CoreLogLevel coreLevel) {
        // The mapping can't be reversed: both DEBUG and DETAIL become LogLevel2.DEBUG.
        switch (coreLevel) {
            case RLM_LOG_LEVEL_ALL:
                return LogLevel2.ALL;
            case RLM_LOG_LEVEL_TRACE:
                return LogLevel2.TRACE;
            case RLM_LOG_LEVEL_DEBUG:
            case RLM_LOG_LEVEL_DETAIL:
                return LogLevel2.DEBUG;
            case RLM_LOG_LEVEL_INFO:
                return LogLevel2.INFO;
            case RLM_LOG_LEVEL_WARNING:
                return LogLevel2.WARN;
            case RLM_LOG_LEVEL_ERROR:
                return LogLevel2.ERROR;
            case RLM_LOG_LEVEL_FATAL:
                return LogLevel2.WTF;
            case RLM_LOG_LEVEL_OFF:
                return LogLevel2.NONE;
            default:
                // For an unlisted level it reports the level and a message through
                // ErrorUtils.fail; null comes back only if fail returns normally.
                ErrorUtils.fail(coreLevel, "Invalid core log level: ");
                return null;
        }
    }

    public static final NamedLogger createLogger(final String name, final LevelProvider level) {
        final NamedLogger logger = new NamedLogger(name, level);
        // The key is String.valueOf(logger). A later logger with the same string replaces the
        // earlier value, and LinkedHashMap keeps the key's first insertion position.
        LogLevels.loggerCache.put(String.valueOf(logger), logger);
        return logger;
    }
}
