package unnamed;

import android.util.Log;

/**
 * Outlined reports of the account SDK for states its code does not expect: report and
 * throwException throw (a set-up or call the SDK cannot work with: missing manifest entries, a
 * model used before initialize, a network call on the main thread); the others are logged.
 */
public final class UnreachableCode {
    private static final String TAG = "MobileKit";

    private UnreachableCode() {
    }

    public static void report(String message) {
        throw new IllegalStateException(message);
    }

    public static void reportUnreachable(String message) {
        Log.e(TAG, message);
    }

    public static void reached(String message) {
        Log.e(TAG, message);
    }

    public static void unreachable(String message) {
        Log.e(TAG, message);
    }

    public static void fail(String message) {
        Log.e(TAG, message);
    }

    public static void throwException(String message) {
        throw new IllegalStateException(message);
    }
}
