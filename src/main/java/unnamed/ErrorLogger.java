package unnamed;

import android.util.Log;

/**
 * Outlined reports of the account SDK: an unexpected value or call is logged as an error and the
 * caller goes on.
 */
public final class ErrorLogger {
    private static final String TAG = "MobileKit";

    private ErrorLogger() {
    }

    public static void log(String message) {
        Log.e(TAG, message);
    }

    public static void report(String message) {
        Log.e(TAG, message);
    }

    public static void logError(String message) {
        Log.e(TAG, message);
    }

    public static void fail(String message) {
        Log.e(TAG, message);
    }
}
