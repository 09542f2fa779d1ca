/*
 * Connects a chroma lighting screen to the current device manager. At start it looks up the device
 * manager once. Depending on which provider types that manager implements, it observes the chroma
 * configuration, power state, media remote state and connection state, and republishes them as
 * shared flows tied to viewModelScope. UI actions go to the device on the default scope. Saves
 * write to the device and then to the color list disk cache, under one shared mutex.
 * updateCurrentConfig edits the cached configuration in place and has no effect until the first
 * configuration has arrived.
 */
package com.daltanor.audio.ui.product.chroma

import androidx.lifecycle.viewModelScope
import com.daltanor.bluetooth.data.datasource.common.ConnectionState
import com.daltanor.common.core.platform.BaseViewModel
import com.daltanor.common.di.CoroutineScopes
import com.daltanor.data.mapper.RealmChromaColorListMapper
import com.daltanor.device.action.ChromaRGBUIAction
import com.daltanor.device.manager.DeviceManager
import com.daltanor.device.manager.chroma.ChromaProvider
import com.daltanor.device.manager.impl.DeviceManagerFactory
import com.daltanor.device.manager.media.remote.MediaRemoteProvider
import com.daltanor.device.manager.power.PowerProvider
import com.daltanor.device.model.MediaControlType
import com.daltanor.device.model.Power
import com.daltanor.domain.repository.disk.ChromaColorListDiskCache
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import com.dorlaren.model.ChromaConfiguration
import com.dorlaren.model.ChromaKitMode
import dagger.Lazy
import timber.log.Timber

class ChromaRGBViewModel constructor(
    private val deviceManagerFactory: Lazy<DeviceManagerFactory>,
    private val coroutineScopes: Lazy<CoroutineScopes>,
    private val chromaColorListDiskCache: Lazy<ChromaColorListDiskCache>,
    private val realmChromaColorListMapper: Lazy<RealmChromaColorListMapper>,
) : BaseViewModel() {

    /**
     * Null until the device's configuration flow first emits, so getCurrentConfig throws before
     * then.
     */
    private var currentConfig: ChromaConfiguration? = null

    /**
     * There is no replay, so a collector that subscribes late misses earlier values; the one-slot
     * buffer lets tryEmit hand off a value without suspending.
     */
    private var _chromaConfig = MutableSharedFlow<ChromaConfiguration>(extraBufferCapacity = 1)
    val chromaConfig: Flow<ChromaConfiguration> get() = _chromaConfig.asSharedFlow()

    /**
     * Shared by both save methods so that each device write and its cache write run as one unit.
     */
    private val saveMutex = Mutex()
    fun getCurrentConfig(): ChromaConfiguration = currentConfig ?: error("Config not initialized")

    /**
     * Only ever receives true, either when the device enters standby or when its equalizer control
     * is disabled; nothing emits false.
     */
    private var _powerStandbyState = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)
    val powerStandbyState: Flow<Boolean> get() = _powerStandbyState.asSharedFlow()

    /**
     * Receives true each time the device reports Disconnected; nothing emits false.
     */
    private var _deviceDisconnected = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)
    val deviceDisconnected: Flow<Boolean> get() = _deviceDisconnected.asSharedFlow()

    init {
        viewModelScope.launch {
            // The manager is resolved only once; if it is null, none of the flows below are
            // observed.
            deviceManagerFactory.get().provideCurrentDeviceManager()?.apply {
                if (this is ChromaProvider) {
                    chromaConfigFlow
                        .onEach {
                            // The cache is replaced before the value is republished, so
                            // getCurrentConfig already returns the new configuration when
                            // collectors receive it.
                            currentConfig = ChromaConfiguration.copy(it)
                            _chromaConfig.tryEmit(ChromaConfiguration.copy(it))
                        }
                        .launchIn(viewModelScope)
                }

                // These run even when the manager is not a ChromaProvider; each one checks its own
                // provider type.
                updateMediaRemotePower(this)
                updateSynapseControlState(this)
                observeConnectionState(this)
            }
        }
    }

    private fun observeConnectionState(
        deviceManager: DeviceManager
    ) {
        deviceManager
            .connectionState
            .onEach { connectionState ->
                if (connectionState is ConnectionState.Disconnected) {
                    _deviceDisconnected.tryEmit(true)
                }
            }
            .launchIn(viewModelScope)
    }

    private fun setChromaEffect(action: ChromaRGBUIAction) {
        // Launched on the injected default scope rather than viewModelScope, so clearing the view
        // model does not cancel a send that is in progress.
        coroutineScopes.get().default.launch {
            val deviceManager = deviceManagerFactory.get()
                .provideCurrentDeviceManager()

            // If the current manager is not a ChromaProvider, the action is dropped and only the
            // type check runs.
            if (deviceManager is ChromaProvider) {
                Timber.d(action.toString())
                deviceManager.sendAction(action)
            }
        }
    }

    fun onCreate() {
        viewModelScope.launch {
            val deviceManager = deviceManagerFactory.get()
                .provideCurrentDeviceManager()
            if (deviceManager is ChromaProvider) {
                deviceManager.onCreate()
            }
        }
    }

    fun processAction(action: ChromaRGBUIAction) {
        // Both supported action types take the same path; any other action is only logged.
        when (action) {
            is ChromaRGBUIAction.SetChromaEffect -> setChromaEffect(action)

            is ChromaRGBUIAction.SetChromaBrightness -> setChromaEffect(action)

            else -> {
                Timber.d("[sendAction] Unsupported Chroma Action")
            }
        }
    }

    private fun updateMediaRemotePower(deviceManager: DeviceManager) {
        if (deviceManager is PowerProvider) {
            deviceManager.powerState
                .onEach {
                    // Only Standby is reported; every other power value emits nothing.
                    if (it.power == Power.Standby) {
                        _powerStandbyState.tryEmit(true)
                    }
                }
                .launchIn(viewModelScope)
        }
    }

    private fun updateSynapseControlState(deviceManager: DeviceManager) {
        if (deviceManager is MediaRemoteProvider) {
            deviceManager.mediaRemoteState
                .onEach { mediaRemote ->
                    val equalizer = mediaRemote.controls.firstOrNull {
                        it.type == MediaControlType.Equalizer
                    }

                    if (equalizer != null) {
                        if (!equalizer.enabled) {
                            _powerStandbyState.tryEmit(true)
                        }
                    }
                }
                .launchIn(viewModelScope)
        }
    }

    fun saveChromaConfig(chromaConfiguration: ChromaConfiguration) {
        // The mutex is taken before the device lookup, so a blocking save that arrives meanwhile
        // waits for this whole save to finish.
        coroutineScopes.get().io.launch {
            saveMutex.withLock {
                withContext(Dispatchers.IO) {
                    deviceManagerFactory.get()
                        .provideCurrentDeviceManager()
                        ?.let { deviceManager ->
                            if (deviceManager is ChromaProvider) {
                                // The device is written before the cache; if this call throws, the
                                // cache is not updated.
                                deviceManager.saveChromaConfig(chromaConfiguration)

                                val entity = realmChromaColorListMapper.get()
                                    .mapToEntity(chromaConfiguration.commonLibColorList)
                                chromaColorListDiskCache.get().setCache(entity)
                            }
                        }
                }
            }
        }
    }

    // Blocks the calling thread until the configuration has been saved
    fun saveChromaConfigBlocking(chromaConfiguration: ChromaConfiguration) {
        // Waits on the caller's thread, including for the mutex, so calling this while an async
        // save is running stalls the thread until that save completes.
        runBlocking {
            saveMutex.withLock {
                deviceManagerFactory.get()
                    .provideCurrentDeviceManager()
                    ?.let { deviceManager ->
                        if (deviceManager is ChromaProvider) {
                            deviceManager.saveChromaConfig(chromaConfiguration)

                            val entity = realmChromaColorListMapper.get()
                                .mapToEntity(chromaConfiguration.commonLibColorList)
                            chromaColorListDiskCache.get().setCache(entity)
                        }
                    }
            }
        }
    }

    // Replaces the mode of the same type in the given zone and selects it
    fun updateCurrentConfig(chromaKitMode: ChromaKitMode, zoneIndex: Int = 0) {
        // Does nothing until the device has supplied a configuration.
        val config = currentConfig ?: return

        if (zoneIndex < config.chromaZoneList.size) {
            val zone = config.chromaZoneList[zoneIndex]
            // For example, with modes whose ids are [a, b, c] and an incoming mode with id b,
            // index 1 is replaced and selected; with no match, nothing changes. The change is
            // neither emitted on chromaConfig nor saved.
            val index = zone.chromaModeList.indexOfFirst { it.modeId == chromaKitMode.modeId }
            if (index >= 0) {
                zone.chromaModeList[index] = chromaKitMode
                zone.selectedModeIndex = index
            }
        }
    }
}
