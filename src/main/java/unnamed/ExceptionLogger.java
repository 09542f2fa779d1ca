package unnamed;

import android.util.Log;

/** Outlined helpers of the account SDK that log a caught exception under a tag. */
public final class ExceptionLogger {
    private ExceptionLogger() {
    }

    /** Logs the builder's text followed by the exception's message as an error under the tag. */
    public static void log(Throwable throwable, StringBuilder builder, String tag) {
        Log.e(tag, builder.append(throwable.getMessage()).toString());
    }

    public static void logException(Throwable throwable, StringBuilder builder, String tag) {
        log(throwable, builder, tag);
    }

    public static void logCaught(Throwable throwable, StringBuilder builder, String tag) {
        log(throwable, builder, tag);
    }

    /** The message followed by the value, e.g. "Unknown viewType 7". */
    public static String concat(int value, String message) {
        return message + " " + value;
    }
}
