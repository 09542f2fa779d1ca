package unnamed;

import android.util.Log;

/**
 * Outlined reports of the account SDK for states its code does not expect: logged as errors;
 * throwException throws, for a set-up the SDK cannot work with.
 */
public final class UnreachableCode {
    private static final String TAG = "MobileKit";

    private UnreachableCode() {
    }

    public static void report(String message) {
        Log.e(TAG, message);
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
