package unnamed;

import android.util.Log;

/**
 * Outlined string helpers of the account SDK: builders that start with a text, and a debug log of
 * two joined strings.
 */
public final class AccountStrings {
    private AccountStrings() {
    }

    /** Logs a followed by b under the tag (debug). */
    public static void logConcat(String a, String b, String tag) {
        Log.d(tag, a + b);
    }

    public static void log(String a, String b, String tag) {
        logConcat(a, b, tag);
    }

    /** A builder that starts with the text; null starts it empty. */
    public static StringBuilder wrap(String text) {
        return new StringBuilder(text == null ? "" : text);
    }

    public static StringBuilder newBuilder(String text) {
        return wrap(text);
    }

    public static StringBuilder concat(String a, String b) {
        return wrap(a).append(b);
    }
}
