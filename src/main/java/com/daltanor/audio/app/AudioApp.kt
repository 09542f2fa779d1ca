/*
 * Sets up the process-wide app object that Hilt injects, and runs startup work and low-memory
 * cleanup. Every dependency is held as a dagger Lazy, so none is built until its first get().
 * onCreate first registers a process lifecycle observer and the activity logging callbacks. It
 * then starts one coroutine on the default scope that runs the slow setup in a fixed order, and
 * returns without waiting for it. Last, it subscribes to three Bluetooth state flows, which only
 * log. onLowMemory empties the image loader's memory cache.
 */
package com.daltanor.audio.app

import androidx.lifecycle.ProcessLifecycleOwner
import coil.ImageLoader
import com.daltanor.android.analytics.RazerAnalyticsManager
import com.daltanor.common.di.CoroutineScopes
import com.daltanor.common.domain.model.ACLConnectionState
import com.daltanor.common.domain.model.BluetoothAdapterState
import com.daltanor.common.domain.model.BluetoothBondState
import com.daltanor.common.domain.repository.BluetoothStateRepository
import com.daltanor.common.utils.TimberUtils
import com.daltanor.data.room.migration.RealmToRoomMigration
import com.daltanor.stt.security.ApiKeyManager
import com.tallavik.android.auth.AuthCore
import com.tallavik.android.auth.base.BaseAuthConfig
import com.tallavik.android.auth.certificate.CertAuthenticationModel
import com.tallavik.android.ui.UiCore
import dagger.Lazy
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltAndroidApp
class AudioApp : Hilt_AudioApp() {

    /**
     * Lazy.get() builds the dependency on first call and hands back that same instance later, so
     * reading a field here costs nothing until startup code needs it.
     */
    @Inject lateinit var timberUtils: Lazy<TimberUtils>
    /**
     * Compared by exact, case-sensitive match in onCreate, so "Prod" or "production" count as
     * staging.
     */
    @Inject lateinit var environment: Lazy<String>
    @Inject lateinit var coroutineScopes: Lazy<CoroutineScopes>
    @Inject lateinit var bluetoothStateRepository: Lazy<BluetoothStateRepository>
    @Inject lateinit var realmToRoomMigration: Lazy<RealmToRoomMigration>
    @Inject lateinit var razerAnalyticsURL: Lazy<String>
    @Inject lateinit var razerAnalyticsKey: Lazy<String>
    @Inject lateinit var razerAnalyticsStreamName: Lazy<String>
    @Inject lateinit var imageLoader: Lazy<ImageLoader>
    @Inject lateinit var apiKeyManager: Lazy<ApiKeyManager>

    /**
     * One callbacks object is created with the app and registered once, so it lives as long as the
     * process.
     */
    private val callback = AudioAppActivityCallbacks()

    override fun onCreate() {
        super.onCreate()
        ProcessLifecycleOwner.get().lifecycle.addObserver(AppLifecycleObserver())
        registerActivityLifecycleCallbacks(callback)
        // The steps inside run one after another on the default dispatcher, so migration ends
        // before the auth kit starts and analytics setup comes last.
        coroutineScopes.get().default.launch {
            timberUtils.get().init(false)
            realmToRoomMigration.get().migrateKnownDevicesIfNeeded()

            Timber.d("Setting up Mobile kit")
            // Example: "prod" or "pre-prod" gives false; "dev", "staging" or an empty string all
            // give true.
            val isStaging = !((environment.get() == "prod") || (environment.get() == "pre-prod"))
            var config = BaseAuthConfig.Builder()
                .setIsStaging(isStaging)
                .build()
            AuthCore.init(applicationContext, config)
            UiCore.init(applicationContext, null,null)

            Timber.d("Setting up API Key for AI Assistant")
                apiKeyManager.get().initializeApiKey()

            // Runs after AuthCore.init so the login model it reads from has been set up by then.
            setUpRazerAnalytics()

        }
        // Runs on the calling thread right after the launch, so these collectors can start before
        // the coroutine's setup has finished.
        setupBluetoothState()
    }


    /**
     * Starts analytics with three injected strings, then passes the stored login token and user
     * id. A missing token or id becomes an empty string. Any exception while reading them is
     * logged and swallowed, so startup carries on.
     */
    private fun setUpRazerAnalytics() {
        Timber.d("Setting up Razer Analytics")
        RazerAnalyticsManager.init(
            applicationContext,
            razerAnalyticsURL.get(),
            razerAnalyticsKey.get(),
            razerAnalyticsStreamName.get()
        )
        try {
            RazerAnalyticsManager.setMKitCredentials(
                CertAuthenticationModel.getInstance().loggedInJWTToken ?: "",
                CertAuthenticationModel.getInstance().loggedInUUid ?: ""
            )
        } catch (e: Exception) {
            try {
                e.printStackTrace()
                Timber.tag("RazerAnalyticsWorker").e("Failed to retrieve jwtToken or uuid: $e")
            } catch (e: Exception) {
                Timber.tag("RazerAnalyticsWorker").e("Failed to setup Razer Analytics: $e")
            }
        }
    }


    /**
     * Starts three separate collectors on the default scope. Each one keeps running as long as
     * that scope is active and only writes log lines.
     */
    private fun setupBluetoothState() {
        // Observing Bluetooth adapter state changes
        bluetoothStateRepository.get().observeBluetoothAdapterState()
            .onEach { state ->
                when (state) {
                    is BluetoothAdapterState.Enabled -> Timber.d("Bluetooth Adapter State: Enabled")
                    is BluetoothAdapterState.Disabled -> Timber.d("Bluetooth Adapter State: Disabled")
                }
            }
            .launchIn(coroutineScopes.get().default)

        // Observing Bluetooth bond state changes
        bluetoothStateRepository.get().observeBluetoothBondState()
            .onEach { state ->
                Timber.d("Bluetooth Bond State: $state")
                when (state) {
                    is BluetoothBondState.Paired -> {
                        Timber.d("Device is bonded with address: ${state.address}")
                    }

                    is BluetoothBondState.Unpaired -> {
                        Timber.d("Device is unbonded with address: ${state.address}")
                    }
                }
            }
            .launchIn(coroutineScopes.get().default)

        // Observing ACL connection state changes
        bluetoothStateRepository.get().observeACLConnectionState()
            .onEach { state ->
                when (state) {
                    is ACLConnectionState.Connected -> {
                        Timber.d("ACL Connection State: Connected, Address: ${state.address}")
                    }

                    is ACLConnectionState.Disconnected -> {
                        Timber.d("ACL Connection State: Disconnected, Address: ${state.address}")
                    }
                }
            }
            .launchIn(coroutineScopes.get().default)

    }


    /**
     * The image loader's memoryCache may be null, so it is cleared only when one exists, and the
     * superclass hook still runs either way.
     */
    override fun onLowMemory() {
        Timber.d("onLowMemory. clearing image memory cache")
        val memoryCache = imageLoader.get().memoryCache
        if (memoryCache != null) {
            memoryCache.clear()
        }
        super.onLowMemory()
    }
}
