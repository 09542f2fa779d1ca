package unnamed;

import android.util.Log;

/** Outlined report of the account SDK: the SDK was used before it was set up. */
public final class Guard {
    private Guard() {
    }

    public static void fail() {
        Log.e("SynapseSDK", "SynapseSDK is not initialised");
    }
}
