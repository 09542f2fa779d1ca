/*
 * Reports device connectivity in two ways: as a flow fed by a default-network callback, and as a
 * one-shot snapshot of the active network's transports. The flow registers its callback when
 * collection starts and unregisters it when collection ends. The snapshot methods share one
 * private check. Both use the ConnectivityManager fetched at construction; if it is null, the flow
 * emits nothing and the snapshot reports Disabled.
 */
package com.daltanor.common.data.repository

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import com.daltanor.common.domain.model.NetworkState
import com.daltanor.common.domain.repository.NetworkStateRepository
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

class NetworkStateRepositoryImpl constructor(context: Context) : NetworkStateRepository {
    val connectivityManager: ConnectivityManager? =
        context.getSystemService(ConnectivityManager::class.java)
    /**
     * The getter builds a new callbackFlow on each access, so each collector registers its own
     * callback. Availability emits true, while a capability change emits the validated flag, so a
     * network without internet access can emit true then false.
     */
    override val connectedState: Flow<Boolean> get() = callbackFlow {
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                super.onAvailable(network)
                trySend(true)
            }

            override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
                super.onCapabilitiesChanged(network, networkCapabilities)
                val isValidated = networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
                trySend(isValidated)
            }

            override fun onLost(network: Network) {
                super.onLost(network)
                trySend(false)
            }

            override fun onUnavailable() {
                super.onUnavailable()
                trySend(false)
            }
        }
        connectivityManager?.registerDefaultNetworkCallback(callback)
        // awaitClose keeps the producer open until the collector cancels; the callback is then
        // unregistered.
        awaitClose {
            connectivityManager?.unregisterNetworkCallback(callback)
        }
    }

    override fun getNetworkState(): NetworkState {
        return isNetworkAvailable()
    }

    override fun isConnected(): Boolean {
        return isNetworkAvailable() == NetworkState.Enabled
    }

    /**
     * Checks transports only, not validation, unlike the flow. Wi-Fi, cellular, Ethernet or
     * Bluetooth give Enabled, and any other transport gives Disabled.
     */
    private fun isNetworkAvailable(): NetworkState {
        connectivityManager?.run {
            connectivityManager.activeNetwork?.run {
                connectivityManager.getNetworkCapabilities(this)?.run {
                    return when {
                        hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> {
                            NetworkState.Enabled
                        }

                        hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> {
                            NetworkState.Enabled
                        }

                        hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> {
                            NetworkState.Enabled
                        }

                        hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH) -> {
                            NetworkState.Enabled
                        }

                        else -> {
                            NetworkState.Disabled
                        }
                    }
                }
                // Reached when the active network has no capabilities.
                return NetworkState.Disabled
            }
        }
        // Reached when the manager or the active network is null.
        return NetworkState.Disabled
    }

}
