/*
 * Connectivity check that reports connected only when the active network's capabilities are
 * available and include the internet capability.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

public final class InternetConnectivityCheck implements ConnectivityChecker {
    public final ConnectivityManager connectivityManager;

    public InternetConnectivityCheck(ConnectivityManager connectivityManager) {
        this.connectivityManager = connectivityManager;
    }

    @Override // unnamed.ConnectivityChecker
    public final boolean isConnected() {
        ConnectivityManager connectivityManager = this.connectivityManager;
        NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
        // Capability 12 is NetworkCapabilities.NET_CAPABILITY_INTERNET; with no capabilities, such
        // as when there is no active network, the result is false.
        return networkCapabilities != null && networkCapabilities.hasCapability(12);
    }
}
