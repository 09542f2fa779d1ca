package unnamed;

import android.util.Log;

/**
 * Outlined reports of the account SDK: a call that the SDK does not support (wrong thread,
 * missing set-up) is logged as an error and the caller goes on.
 */
public final class Assertions {
    private static final String TAG = "MobileKit";

    private Assertions() {
    }

    public static void report(String message) {
        Log.e(TAG, message);
    }

    public static void fail(String message) {
        Log.e(TAG, message);
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }

    public static void reportError(Throwable throwable) {
        Log.e(TAG, Log.getStackTraceString(throwable));
    }
}
