package unnamed;

import android.util.Log;

/** Outlined warning of the account SDK: a set-up value that the app did not give. */
public final class Preconditions {
    private Preconditions() {
    }

    public static void warn(String message) {
        Log.w("MobileKit", message);
    }

    /** Outlined state check of the app's feedback helper: throws IllegalStateException. */
    public static void fail(String message) {
        throw new IllegalStateException(message);
    }
}
