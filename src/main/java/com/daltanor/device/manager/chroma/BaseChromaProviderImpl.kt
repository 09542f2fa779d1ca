/*
 * Builds and publishes the chroma configuration for one BLE device by merging the mode state held
 * in chromaEffectReaderWriteHandler with a configuration cached on disk under the device's MAC
 * address. onCreate launches on the default scope. On the first pass it calls readChromaEffect
 * when config is unset, merges the modes, sets cacheMerged, then finalizes. Finalizing copies the
 * handler's brightness into mode properties and emits config to a replaying shared flow. The
 * mutable fields config, chromaZone and cacheMerged are shared by every path; saveChromaConfig and
 * updateChromaConfig replace config outside the merge path.
 */
package com.daltanor.device.manager.chroma

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.common.di.CoroutineScopes
import com.daltanor.common.domain.model.ChromaMode
import com.daltanor.domain.repository.disk.ChromaColorListDiskCache
import com.daltanor.domain.repository.disk.ChromaConfigDiskCache
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import com.dorlaren.model.ChromaConfiguration
import com.dorlaren.model.ChromaKitMode
import com.dorlaren.model.properties.ChromaProperty
import com.dorlaren.model.ChromaZone
import com.dorlaren.model.properties.ChromaModeProperty

abstract class BaseChromaProviderImpl(
    private val bleProvider: BleProvider,
    private val coroutineScopes: CoroutineScopes,
    private val chromaConfigDiskCache: ChromaConfigDiskCache,
    private val chromaColorListDiskCache: ChromaColorListDiskCache,
    supportedChromaModes: ArrayList<ChromaKitMode>,
    val chromaEffectReaderWriteHandler: ChromaEffectReadWriteHandler
) : ChromaProvider {

    /**
     * Lateinit, so reading it before onCreate's merge, saveChromaConfig or updateChromaConfig has
     * assigned it throws UninitializedPropertyAccessException; finalizeConfiguration reads it.
     */
    lateinit var config: ChromaConfiguration
    /**
     * With replay = 1, a collector that subscribes after the emit still receives the most recent
     * configuration.
     */
    private val _chromaConfigFlow = MutableSharedFlow<ChromaConfiguration>(replay = 1)
    override val chromaConfigFlow
        get() = _chromaConfigFlow.asSharedFlow()
    /**
     * Starts with every supported mode; createConfigWithCachedSettings replaces it with a copy
     * holding the merged modes, and finalizeConfiguration indexes it by selectedModeIndex.
     */
    var chromaZone = ChromaZone("", supportedChromaModes, 2, 0, true)
    /**
     * Set only at the end of initializeChromaConfiguration, so it tells a merged config apart from
     * one assigned by saveChromaConfig or updateChromaConfig.
     */
    private var cacheMerged = false

    override fun onCreate() {
        coroutineScopes.default.launch {
            if (Timber.treeCount > 0) {
                Timber.tag("RZRxChroma").d("onCreate: Starting initialization, configInitialized=${::config.isInitialized}, cacheMerged=$cacheMerged")
            }
            // Both checks are needed: config can be initialized without a merge, and only a merged
            // state may skip straight to re-emitting.
            if (::config.isInitialized && cacheMerged) {
                finalizeConfiguration()
            } else {
                initializeChromaConfiguration()
            }
        }
    }

    override suspend fun getChromaConfig(): ChromaConfiguration? {
        val cachedConfig = chromaConfigDiskCache.getChromaConfig(bleProvider.macAddress)
        // Each debug log is guarded by treeCount so its message string is only built when a Timber
        // tree is planted.
        if (Timber.treeCount > 0) {
            if (cachedConfig != null) {
                val mode = cachedConfig.chromaZoneList[0].chromaModeList[cachedConfig.chromaZoneList[0].selectedModeIndex]
                Timber.tag("RZRxChroma").d("getChromaConfig: Found cached modeId=${mode.modeId}, colors=${mode.colors.size} for device=${bleProvider.macAddress}")
            } else {
                Timber.tag("RZRxChroma").d("getChromaConfig: No cached config found for device=${bleProvider.macAddress}")
            }
        }
        return cachedConfig
    }

    override suspend fun saveChromaConfig(chromaConfiguration: ChromaConfiguration) {
        if (Timber.treeCount > 0) {
            val mode = chromaConfiguration.chromaZoneList[0].chromaModeList[chromaConfiguration.chromaZoneList[0].selectedModeIndex]
            Timber.tag("RZRxChroma").d("saveChromaConfig: Saving modeId=${mode.modeId}, colors=${mode.colors.size} for device=${bleProvider.macAddress}")
        }
        // The in-memory copy is updated before the disk write, so a later finalizeConfiguration
        // emits this configuration.
        config = chromaConfiguration
        chromaConfigDiskCache.setChromaConfig(bleProvider.macAddress, chromaConfiguration)
    }

    override suspend fun removeChromaConfig(address: String) {
        chromaConfigDiskCache.removeChromaConfig(address)
    }

    override suspend fun updateChromaConfig() {
        // Rebuilds config from the current zone and the cached colour list only; it neither sets
        // cacheMerged nor emits.
        val modes = arrayListOf(chromaZone)
        val colors =
            chromaColorListDiskCache.getCache()?.chromaColorList?.toList() ?: arrayListOf()
        val colorList = ArrayList(colors)
        config = ChromaConfiguration(
            modes,
            0,
            colorList
        )
    }

    /**
     * Returns a fresh mutable list, empty when the colour cache or its list is null.
     */
    private fun getColorList(): ArrayList<Int> {
        val colors = ArrayList<Int>()
        chromaColorListDiskCache.getCache()?.chromaColorList?.let {
            colors.addAll(it)
        }
        return colors
    }

    /**
     * Initializes chroma configuration on first call - reads device state and merges with cached values
     */
    private suspend fun initializeChromaConfiguration() {
        // The device read and the merge both run inside the singleThread context, and
        // finalizeConfiguration runs afterwards back on the caller's context.
        withContext(coroutineScopes.singleThread.coroutineContext) {
            // Read current effect from device
            if (!::config.isInitialized) {
                // Skipped when config is already set, in which case currentModeId comes from
                // whatever effect the handler already holds.
                readChromaEffect()
            }

            // Store the current device mode
            val currentModeId = chromaEffectReaderWriteHandler.chromaEffect.chromaMode.modeId

            // Get previously saved config, if it exists
            val savedConfig = getChromaConfig()
            if (Timber.treeCount > 0) {
                Timber.tag("RZRxChroma").d("onCreate: Current device modeId=$currentModeId, cached config found=${savedConfig != null}")
            }

            // Create initial colors array
            val initialColors = getColorList()

            // Process configuration
            val initialConfig = if (savedConfig != null) {
                // A saved config changes only the colours and property values of modes the device
                // also supports; the zone's mode list still decides which modes exist.
                createConfigWithCachedSettings(savedConfig, currentModeId, initialColors)
            } else {
                createConfigFromDeviceState(initialColors)
            }

            config = initialConfig
            cacheMerged = true
        }

        finalizeConfiguration()
    }

    /**
     * The zone is used unmodified, so every mode keeps the values it already held.
     */
    private fun createConfigFromDeviceState(initialColors: ArrayList<Int>): ChromaConfiguration {
        // No saved config, just use current state from the device
        return ChromaConfiguration(
            arrayListOf(chromaZone),
            0,
            initialColors
        )
    }

    private fun createConfigWithCachedSettings(
        savedConfig: ChromaConfiguration,
        currentModeId: Int,
        initialColors: ArrayList<Int>
    ): ChromaConfiguration {
        val modeGroup = savedConfig.chromaZoneList[0]

        // Process each mode in the config
        val updatedModes = ArrayList(chromaZone.chromaModeList)
        for (i in updatedModes.indices) {
            val deviceMode = updatedModes[i]
            // A device mode with no cached match keeps its own values, and cached modes the device
            // lacks are dropped.
            val cachedMode = modeGroup.chromaModeList.find { it.modeId == deviceMode.modeId } ?: continue

            updatedModes[i] = mergeModeWithCache(deviceMode, cachedMode, currentModeId)
        }

        // Update the zone with merged modes
        chromaZone = chromaZone.copy(chromaModeList = updatedModes)

        // Create final configuration
        val config = ChromaConfiguration(
            arrayListOf(chromaZone),
            0,
            initialColors
        )

        return config
    }

    private fun mergeModeWithCache(
        deviceMode: ChromaKitMode,
        cachedMode: ChromaKitMode,
        currentModeId: Int
    ): ChromaKitMode {
        // Device colours win only for the active mode when they are complete, contain no 0 entry
        // and do not contradict the cache; e.g. active mode with device [A, B] and cached [] uses
        // [A, B], while cached [A] against device [A, B] keeps the cached [A].
        val useDeviceColors =
            deviceMode.modeId == currentModeId &&
                    deviceMode.colors.size >= cachedMode.colors.size &&
                    !deviceMode.colors.contains(0) &&
                    (cachedMode.colors.isEmpty() || cachedMode.colors == deviceMode.colors)

        if (Timber.treeCount > 0) {
            Timber.tag("RZRxChroma").d("onCreate: Mode ${deviceMode.modeId} - useDeviceState=$useDeviceColors, cached colors=${cachedMode.colors.size}")
        }

        // Colours, intensities and both flags all come from the same source, so a mode never mixes
        // device colours with cached intensities.
        val colors = if (useDeviceColors) deviceMode.colors else ArrayList(cachedMode.colors)
        val secondaryColors = if (useDeviceColors) {
            deviceMode.intensities
        } else {
            ArrayList(cachedMode.intensities)
        }
        val isCustom = if (useDeviceColors) deviceMode.isUserColorModeActivated else cachedMode.isUserColorModeActivated
        val isActive = if (useDeviceColors) deviceMode.hasUserSelection else cachedMode.hasUserSelection

        // Property values are merged whichever colour source wins, and all other fields, including
        // modeId, come from the device mode.
        return deviceMode.copy(
            colors = colors,
            intensities = secondaryColors,
            modeProperties = mergeProperties(deviceMode.modeProperties, cachedMode.modeProperties),
            hasUserSelection = isActive,
            isUserColorModeActivated = isCustom
        )
    }

    private fun mergeProperties(
        deviceProps: ArrayList<ChromaModeProperty>, cachedProps: ArrayList<ChromaModeProperty>
    ): ArrayList<ChromaModeProperty> {
        // Device properties decide which ids exist; a cached value only replaces the value of a
        // property with the same id.
        val props = deviceProps.map { deviceProp ->
            val correspondingCachedProp = cachedProps.find { it.id == deviceProp.id }
            if (correspondingCachedProp != null) {
                if (Timber.treeCount > 0) {
                    Timber.tag("RZRxChroma").d("onCreate: Updating property ${deviceProp.id} with cached value ${correspondingCachedProp.value}")
                }
                deviceProp.copy(value = correspondingCachedProp.value)
            } else {
                deviceProp
            }
        }
        return ArrayList(props)
    }

    /**
     * Finalizes the chroma configuration after initialization
     */
    private fun finalizeConfiguration() {
        if (Timber.treeCount > 0) {
            // This assumes chromaZone.selectedModeIndex is within modes and throws otherwise.
            val currentModeId = chromaZone.chromaModeList[chromaZone.selectedModeIndex].modeId
            Timber.tag("RZRxChroma").d("onCreate: Config created with modeId=$currentModeId")
        }

        // Brightness is applied before the emit.
        updateChromaBrightness()

        try {
            _chromaConfigFlow.tryEmit(config)
            if (Timber.treeCount > 0) {
                Timber.tag("RZRxChroma").d("onCreate: Successfully emitted config")
            }
        } catch (e: Exception) {
            // Unlike the debug logs, failures are logged whatever the tree count.
            Timber.tag("RZRxChroma").e("onCreate: Failed to emit config - ${e.message}")
        }
    }

    /**
     * Skips the ON and OFF modes and sets the value of every BRIGHTNESS property in the other
     * modes in place to the handler's current brightness.
     */
    fun updateChromaBrightness() {
        Timber.d("updateChromaBrightness to DiskCache: ${chromaEffectReaderWriteHandler.chromaBrightness}")

        // filterNot returns a new list, but it holds the same mode objects, so the writes below
        // change the modes inside chromaZone.
        val modesToUpdate = chromaZone.chromaModeList.filterNot { mode ->
            mode.modeId == ChromaMode.ON.modeId || mode.modeId == ChromaMode.OFF.modeId
        }

        for (mode in modesToUpdate) {
            for (property in mode.modeProperties) {
                if (property.id == ChromaProperty.BRIGHTNESS) {
                    property.value = chromaEffectReaderWriteHandler.chromaBrightness
                }
            }
        }
    }
}
