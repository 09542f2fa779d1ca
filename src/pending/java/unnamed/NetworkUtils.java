/*
 * Null-checks the ConnectivityManager and returns its active network, which may be null when there
 * is none.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.Network;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class NetworkUtils {
    @Nullable
    public static final Network getActiveNetwork(@NotNull ConnectivityManager connectivityManager) {
        connectivityManager.getClass();
        return connectivityManager.getActiveNetwork();
    }
}
