/*
 * Connects one headset over a single BLE provider and exposes its features (battery, charging
 * status, game mode, quick connect, do-not-disturb, equalizer, custom equalizer, auto standby,
 * firmware update) by delegating each interface to a provider object built in the constructor.
 * Incoming BLE packets go through a data callback into a shared flow, and a collector started in
 * the init block routes them by first byte to parse methods and list refreshes. readDeviceSettings
 * reads each feature from the device and then runs its setup step. Dashboard features are rebuilt
 * by getFeatureListItem, and settings items by updateSettingFeatureItem. Read-write handlers are
 * shared between providers and the list builder, so a parsed value is seen by all of them.
 */
package com.daltanor.device.manager.impl.kaira

import com.daltanor.device.manager.customequalizer.FlowWrapper
import android.bluetooth.BluetoothDevice
import com.daltanor.audio.cloudmanifest.cfu.CFUUpdateManager
import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.bluetooth.data.datasource.common.Data
import com.daltanor.bluetooth.data.datasource.common.DataReceivedCallback
import com.daltanor.bluetooth.data.datasource.common.reader.EqualizerSealedClass
import com.daltanor.bluetooth.utils.CRCUtils
import com.daltanor.common.di.CoroutineScopes
import com.daltanor.common.domain.model.Equalizer
import com.daltanor.common.domain.model.FeatureIds
import com.daltanor.common.domain.model.FeatureItem
import com.daltanor.common.domain.model.FeatureItemWidget
import com.daltanor.common.domain.model.RazerDevice
import com.daltanor.common.domain.repository.NavigatorRepository
import com.daltanor.common.utils.ClassicMacUtils
import com.daltanor.common.utils.PairingHelper
import com.daltanor.common.utils.SharedPreferencesUtils
import com.daltanor.common.utils.TextUtils
import com.daltanor.common.utils.toHexString
import com.daltanor.device.action.AutoStandbyUIAction
import com.daltanor.device.action.CustomEqualizerUIAction
import com.daltanor.device.action.DNDUIAction
import com.daltanor.device.action.DfuUIAction
import com.daltanor.device.action.EqualizerUIAction
import com.daltanor.device.action.FeatureAction
import com.daltanor.device.action.GameModeUIAction
import com.daltanor.device.action.QuickConnectUIAction
import com.daltanor.device.action.ReleaseNotesUIAction
import com.daltanor.device.action.SettingFeatureAction
import com.daltanor.device.manager.AutoStandbyProvider
import com.daltanor.device.manager.DashboardProvider
import com.daltanor.device.manager.ExtraConfigProvider
import com.daltanor.device.manager.ExtraConfigProviderFactory
import com.daltanor.device.manager.SettingProvider
import com.daltanor.device.manager.autostandby.AmeliaAutoStandbyProviderImpl
import com.daltanor.device.manager.battery.BatteryProvider
import com.daltanor.device.manager.battery.BatteryProviderImpl
import com.daltanor.device.manager.battery.BatteryStatusReader
import com.daltanor.device.manager.battery.SingleBatteryStatusReaderImpl
import com.daltanor.device.manager.batterycharging.BatteryChargingStatusProvider
import com.daltanor.device.manager.batterycharging.BatteryChargingStatusProviderImpl
import com.daltanor.device.manager.cfu.CFUAndDfuProvider
import com.daltanor.device.manager.customequalizer.AmeliaCustomEqualizerProviderImpl
import com.daltanor.device.manager.customequalizer.CustomEqualizerProvider
import com.daltanor.device.manager.customequalizer.CustomEqualizerReadWriteHandler
import com.daltanor.device.manager.customequalizer.P3CustomEqualizerReadWriteHandlerImpl
import com.daltanor.device.manager.dfu.AudioWiseDfuReadWriteHandlerImpl
import com.daltanor.device.manager.donotdisturb.DNDModeEnum
import com.daltanor.device.manager.donotdisturb.DNDModeProvider
import com.daltanor.device.manager.donotdisturb.DNDModeReadWriteHandler
import com.daltanor.device.manager.donotdisturb.P3DNDProviderImpl
import com.daltanor.device.manager.donotdisturb.V3DNDModeReadWriteHandlerImpl
import com.daltanor.device.manager.equalizer.EqualizerProvider
import com.daltanor.device.manager.equalizer.EqualizerProviderImpl
import com.daltanor.device.manager.equalizer.EqualizerReadWriteHandlerImpl
import com.daltanor.device.manager.equalizer.P3EqualizerReaderImpl
import com.daltanor.device.manager.equalizer.P3EqualizerWriterImpl
import com.daltanor.device.manager.firmwareversion.CustomFirmwareVersionProviderImpl
import com.daltanor.device.manager.firmwareversion.FirmwareVersionProvider
import com.daltanor.device.manager.firmwareversion.FirmwareVersionReader
import com.daltanor.device.manager.firmwareversion.MultiFirmwareVersionReaderImpl
import com.daltanor.device.manager.gamemode.GameModeEnum
import com.daltanor.device.manager.gamemode.GameModeProvider
import com.daltanor.device.manager.gamemode.GameModeReadWriteHandler
import com.daltanor.device.manager.gamemode.P3GameModeReadWriteHandlerImpl
import com.daltanor.device.manager.gamemode.RazerGameModeProviderImpl
import com.daltanor.device.manager.impl.common.RazerDeviceManager
import com.daltanor.device.manager.impl.common.dfu.AmeliaT2V2AudioWiseCfuAndDfuProviderImpl
import com.daltanor.device.manager.quickconnect.QuickConnectProvider
import com.daltanor.device.manager.quickconnect.QuickConnectProviderImpl
import com.daltanor.device.manager.quickconnect.QuickConnectReadWriteHandler
import com.daltanor.device.manager.quickconnect.QuickConnectReadWriteHandlerImpl
import com.daltanor.device.manager.serial.RazerDeviceSerialNumberReader
import com.daltanor.device.manager.serial.RazerDeviceSerialNumberReaderImpl
import com.daltanor.device.utils.AnalyticsHelper
import com.daltanor.domain.model.cloudmanifest.CloudDevice
import com.daltanor.domain.repository.DataRepository
import com.daltanor.domain.repository.ZipFirmwareManagerRepository
import com.daltanor.domain.repository.disk.AppEnvironmentDiskCache
import com.daltanor.domain.repository.disk.CloudDeviceDiskCache
import com.daltanor.domain.repository.disk.FirmwareManifestDiskCache
import com.daltanor.domain.repository.disk.KnownDevicesDiskCache
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import timber.log.Timber

/**
 * Kotlin evaluates default constructor arguments left to right, and a default may only use
 * parameters declared before it. Some defaults are therefore ordered: firmwareVersionProvider uses
 * firmwareVersionReader, batteryProvider uses batteryStatusReader, and gameModeProvider and
 * quickConnectProvider both receive the same gameModeReadWriteHandler instance. The provider
 * instances the interfaces delegate to are the same ones the explicit sendAction overloads forward
 * to. The custom equalizer default pairs ten band labels with a ten-entry byte array, one entry
 * per label. The base class receives the single BLE provider and null as its third argument.
 */
open class KairaHSDeviceManager(
    private val textUtils: TextUtils,
    private val navigatorRepository: NavigatorRepository,
    private val dataRepository: DataRepository,
    private val cloudDevice: CloudDevice,
    private val crcUtils: CRCUtils,
    private val razerBleManager: BleProvider,
    private val firmwareManager: ZipFirmwareManagerRepository,
    private val knownDevicesDiskCache: KnownDevicesDiskCache,
    private val cloudDeviceDiskCache: CloudDeviceDiskCache,
    private val firmwareManifestDiskCache: FirmwareManifestDiskCache,
    private val coroutineScopes: CoroutineScopes,
    private val cfuUpdateManager: CFUUpdateManager,
    private val sharedPreferencesUtils: SharedPreferencesUtils,
    private val classicMacUtils: ClassicMacUtils,
    private val pairingHelper: PairingHelper,
    private val analyticsHelper: AnalyticsHelper,
    private val appEnvironmentDiskCache: AppEnvironmentDiskCache,
    private val dndModeReadWriteHandler: DNDModeReadWriteHandler = V3DNDModeReadWriteHandlerImpl(),
    private val gameModeReadWriteHandler: GameModeReadWriteHandler = P3GameModeReadWriteHandlerImpl(),
    private val customEqualizerReadWriteHandler: CustomEqualizerReadWriteHandler = P3CustomEqualizerReadWriteHandlerImpl(
        bands = FlowWrapper(
            arrayListOf("31", "63", "125", "250", "500", "1K", "2K", "4K", "8K", "16K"),
            byteArrayOf(5, 5, 5, 5, 5, 5, 5, 5, 5, 5)
        )
    ),
    private val serialNumberReader: RazerDeviceSerialNumberReader = RazerDeviceSerialNumberReaderImpl(
        razerBleManager
    ),
    private val firmwareVersionReader: FirmwareVersionReader = MultiFirmwareVersionReaderImpl(
        razerBleManager
    ),
    private val batteryStatusReader: BatteryStatusReader = SingleBatteryStatusReaderImpl(),
    private val extraConfigProviderFactory: ExtraConfigProviderFactory,
    private val firmwareVersionProvider: FirmwareVersionProvider = CustomFirmwareVersionProviderImpl(
        textUtils, firmwareVersionReader
    ),
    private val batteryProvider: BatteryProvider = BatteryProviderImpl(
        razerBleManager, batteryStatusReader
    ),
    private val autoStandByProvider: AutoStandbyProvider = AmeliaAutoStandbyProviderImpl(
        bleProvider = razerBleManager,
        coroutineScopes = coroutineScopes,
        textUtils = textUtils,
        navigatorRepository = navigatorRepository,
        analyticsHelper = analyticsHelper
    ),
    private val gameModeProvider: GameModeProvider = RazerGameModeProviderImpl(
        bleProvider = razerBleManager,
        coroutineScopes = coroutineScopes,
        gameModeReadWriteHandler = gameModeReadWriteHandler,
        textUtils = textUtils,
        analyticsHelper = analyticsHelper
    ),
    private val dndModeProvider: DNDModeProvider = P3DNDProviderImpl(
        bleProvider = razerBleManager,
        readWriteHandler = dndModeReadWriteHandler,
        coroutineScopes = coroutineScopes,
        textUtils = textUtils
    ),
    private val quickConnectReadWriteHandler: QuickConnectReadWriteHandler = QuickConnectReadWriteHandlerImpl(),
    private val quickConnectProvider: QuickConnectProvider = QuickConnectProviderImpl(
        bleProvider = razerBleManager,
        gameModeReadWriteHandler = gameModeReadWriteHandler,
        readWriteHandler = quickConnectReadWriteHandler,
        coroutineScopes = coroutineScopes,
        textUtils = textUtils
    ),
    private val cfuAndDfuProvider: CFUAndDfuProvider = AmeliaT2V2AudioWiseCfuAndDfuProviderImpl(
        dataRepository = dataRepository,
        cloudDevice = cloudDevice,
        dfuReadWriteHandler = AudioWiseDfuReadWriteHandlerImpl(crcUtils),
        primaryRazerBleManager = razerBleManager,
        secondaryRazerBleManager = null,
        firmwareManager = firmwareManager,
        knownDevicesDiskCache = knownDevicesDiskCache,
        cloudDeviceDiskCache = cloudDeviceDiskCache,
        firmwareManifestDiskCache = firmwareManifestDiskCache,
        navigatorRepository = navigatorRepository,
        coroutineScopes = coroutineScopes,
        sharedPreferencesUtils = sharedPreferencesUtils,
        cfuUpdateManager = cfuUpdateManager,
        appEnvironmentDiskCache = appEnvironmentDiskCache
    ),
    private val equalizerProvider: EqualizerProvider = EqualizerProviderImpl(
        razerBleManager,
        EqualizerReadWriteHandlerImpl(
            equalizerReader = P3EqualizerReaderImpl(),
            equalizerWriter = P3EqualizerWriterImpl()
        ),
        getSupportedEqualizers(textUtils),
        coroutineScopes,
        textUtils,
        analyticsHelper
    ),
    private val customEqualizerProvider: CustomEqualizerProvider = AmeliaCustomEqualizerProviderImpl(
        bleProvider = razerBleManager,
        readWriteHandler = customEqualizerReadWriteHandler,
        coroutineScopes = coroutineScopes
    ),
    private val batteryChargingStatusProvider: BatteryChargingStatusProvider = BatteryChargingStatusProviderImpl(
        bleProvider = razerBleManager
    )
) : RazerDeviceManager(navigatorRepository, razerBleManager, null, coroutineScopes),
    DashboardProvider,
    ExtraConfigProvider by extraConfigProviderFactory.provideExtraConfigProvider(cloudDevice),
    SettingProvider,
    FirmwareVersionProvider by firmwareVersionProvider,
    BatteryProvider by batteryProvider,
    AutoStandbyProvider by autoStandByProvider,
    GameModeProvider by gameModeProvider,
    DNDModeProvider by dndModeProvider,
    RazerDeviceSerialNumberReader by serialNumberReader,
    QuickConnectProvider by quickConnectProvider,
    CFUAndDfuProvider by cfuAndDfuProvider,
    EqualizerProvider by equalizerProvider,
    CustomEqualizerProvider by customEqualizerProvider,
    BatteryChargingStatusProvider by batteryChargingStatusProvider {
    // The companion functions need no instance, so the constructor default for equalizerProvider
    // can call getSupportedEqualizers before the object exists.
    companion object {
        /**
         * These four ids are what featureIds returns. getFeatureListItem builds an item for each
         * of them and returns null for any other id.
         */
        fun getSupportedFeatures() = listOf(
            FeatureIds.FEATURE_QUICK_CONNECT,
            FeatureIds.FEATURE_DND,
            FeatureIds.FEATURE_GAMING_MODE,
            FeatureIds.FEATURE_EQ
        )

        /**
         * updateSettingFeatureItem iterates this list when it fills the settings list for the
         * first time, or when it is called with no ids. Only auto standby is listed, so only that
         * id yields a non-null settings item.
         */
        fun getSupportedFeaturesSetting() = listOf(
            FeatureIds.FEATURE_AUTO_STANDBY
        )

        /**
         * Builds the five equalizer presets shown to the user, in a fixed order: default,
         * amplified, enhanced bass, FPS, custom. Ids and pids come from the matching mode
         * constants. Titles are looked up through textUtils at call time, so they follow the
         * current locale. The analytics names are fixed English strings. Only the last entry sets
         * isCustom = true, which marks the preset that maps to the custom equalizer. The list is
         * passed to EqualizerProviderImpl during construction.
         */
        fun getSupportedEqualizers(textUtils: TextUtils): java.util.ArrayList<Equalizer> {
            val eqMode = EqualizerSealedClass.KairaEqualizer.Mode.DEFAULT
            val nameDefault = textUtils.getString(com.daltanor.common.R.string.eq_default)
            val imageDefault =
                com.daltanor.common.R.drawable.ic_eq_flat

            val amplifiedMode = EqualizerSealedClass.KairaEqualizer.Mode.AMPLIFIED
            val nameAmplified = textUtils.getString(com.daltanor.common.R.string.eq_amplified)
            val imageAmplified = com.daltanor.common.R.drawable.ic_eq_amplified
            val enhancedBassMode = EqualizerSealedClass.KairaEqualizer.Mode.ENHANCED_BASS
            val nameEnhancedBass = textUtils.getString(com.daltanor.common.R.string.eq_enhanced_bass)
            val imageEnhancedBass = com.daltanor.common.R.drawable.ic_eq_enhanced_bass
            val fpsMode = EqualizerSealedClass.KairaEqualizer.Mode.FPS_ENHANCED_FOOTSTEPS
            val nameFPS = textUtils.getString(com.daltanor.common.R.string.eq_FPS_enhanced_footsteps)
            val imageFPS = com.daltanor.common.R.drawable.ic_eq_fps
            val customMode = EqualizerSealedClass.KairaEqualizer.Mode.CUSTOM
            val nameCustom = textUtils.getString(com.daltanor.common.R.string.custom)
            val imageCustom = com.daltanor.common.R.drawable.ic_eq_custom

            return arrayListOf(
                Equalizer(
                    id = eqMode.id,
                    pid = eqMode.pid,
                    iconResId = imageDefault,
                    title = nameDefault,
                    analyticsName = "Default"
                ),
                Equalizer(
                    id = amplifiedMode.id,
                    pid = amplifiedMode.pid,
                    iconResId = imageAmplified,
                    title = nameAmplified,
                    analyticsName = "Amplified"
                ),
                Equalizer(
                    id = enhancedBassMode.id,
                    pid = enhancedBassMode.pid,
                    iconResId = imageEnhancedBass,
                    title = nameEnhancedBass,
                    analyticsName = "Enhanced Bass"
                ),
                Equalizer(
                    id = fpsMode.id,
                    pid = fpsMode.pid,
                    iconResId = imageFPS,
                    title = nameFPS,
                    analyticsName = "FPS (Enhanced Footsteps)"
                ),
                Equalizer(
                    id = customMode.id,
                    pid = customMode.pid,
                    iconResId = imageCustom,
                    title = nameCustom,
                    isCustom = true,
                    analyticsName = "Custom"
                )
            )
        }
    }

    // Inner class, so that it can reach the outer instance's notifications flow. One instance is
    // registered with the BLE provider in the init block.
    inner class DataCallback : DataReceivedCallback {

        override fun onDataReceived(device: BluetoothDevice, data: Data) {
            val receivedBytes = data.value

            // Packets shorter than three bytes are dropped here. The collector below reads
            // value[0] and, for battery packets, value[2] without checking length, so this guard
            // is what keeps those reads in range.
            if (receivedBytes.size < 3) {
                Timber.d("Invalid data received: bytes=${receivedBytes.toHexString()}")
                return
            }
            Timber.d("Valid data received: device=${device.address} bytes=${receivedBytes.toHexString()}")
            // tryEmit is used because onDataReceived is not a suspend function. It returns at once
            // instead of waiting for the collector, and its result is ignored.
            notifications.tryEmit(device to data)
        }
    }

    // Recomputed on every access from the companion list, so the dashboard always sees the same
    // four features.
    override val featureIds: List<FeatureIds>
        get() = getSupportedFeatures()

    // Must stay declared above the init block. Property initializers and init blocks run in
    // textual order, so moving it below would leave it null when the collector is set up. With
    // replay = 5, a collector that subscribes late still receives the last five packets.
    // extraBufferCapacity adds five more slots for tryEmit.
    private val notifications =
        MutableSharedFlow<Pair<BluetoothDevice, Data>>(replay = 5, extraBufferCapacity = 5)

    // Builds one dashboard item from the current state held by the handlers and providers. It is
    // called again after every notification or provider callback that touches the feature, so the
    // returned item reflects the latest parsed packet. forceDisabled is not used by any branch.
    override fun getFeatureListItem(feature: FeatureIds, forceDisabled: Boolean): FeatureItem? {
        return when (feature) {
            FeatureIds.FEATURE_QUICK_CONNECT -> {
                // Quick connect can be used only when game mode is off and at least one
                // quick-connect device is known. For example, game mode ENABLED with two listed
                // devices gives enabled = false, and DISABLED with an empty list also gives false.
                // Because of this rule, game mode changes also refresh this item.
                val isEnabled = (
                    gameModeReadWriteHandler.getGameMode() == GameModeEnum.DISABLED &&
                        quickConnectReadWriteHandler.quickConnectDeviceList.isNotEmpty()
                    )
                quickConnectFeature.copy(enabled = isEnabled)
            }

            FeatureIds.FEATURE_DND -> {
                // The switch is on only when the DND handler holds DNDModeEnum.ENABLED. Any other
                // value renders it off.
                getDNDModeFeature().copy(
                    widgets = listOf(
                        FeatureItemWidget.Switch(
                            stateOn = dndModeReadWriteHandler.dndMode == DNDModeEnum.ENABLED
                        )
                    )
                )
            }

            FeatureIds.FEATURE_GAMING_MODE -> {
                gameModeFeature.copy(
                )
            }

            FeatureIds.FEATURE_EQ -> {
                // Returned as the equalizer provider exposes it, with no per-call changes.
                equalizerFeature
            }

            else -> {
                null
            }
        }
    }

    // Counterpart of getFeatureListItem for the settings list. It returns null for every id except
    // auto standby, and callers skip null results.
    private fun getSettingFeatureItem(feature: FeatureIds): FeatureItem? {
        return when (feature) {
            FeatureIds.FEATURE_AUTO_STANDBY -> autoStandbyFeature
            else -> null
        }
    }

    // Runs once per instance, after notifications is initialized. It registers the callback and
    // starts one collector on the default scope. The collector runs until that scope is cancelled,
    // since nothing here cancels it. Each branch parses the packet into shared handler state and
    // then refreshes the affected UI state or list items.
    init {
        Timber.d("registerDataReceivedCallback")
        razerBleManager.setDataReceivedCallback(DataCallback())
        // Consecutive packets whose Data compares equal are dropped, so an identical repeat is
        // handled only once. A repeat separated by a different packet is still processed.
        notifications.distinctUntilChangedBy { it.second }.onEach {
            val device = it.first
            val data = it.second

            // Only logs. Packets from any address go on to the routing below.
            if (razerBleManager.macAddress == device.address) {
                Timber.d("[init] Notification -> device address: ${device.address}")
            }
            val value = data.value
            Timber.d("[init] Notification -> device: ${razerBleManager.macAddress}")
            Timber.d(
                "[init] Notification -> data hex: " +
                    value[0].toHexString()
            )
            // The checks are separate ifs rather than else-ifs. Since the compared bytes are
            // distinct, at most one branch matches a packet.
            if (value[0] == 0x22.toByte()) {
                // read and update battery
                Timber.d(
                    "[init] Notification -> battery: ${
                        value.toHexString()
                    }"
                )
                // Byte is signed, so this check accepts raw 0x00 to 0x64 only. For example, 0x64
                // (100) is parsed, while 0x65 (101) and 0xFF (-1) are ignored without updating
                // state.
                if (value[2] in 0..100) {
                    parseBattery(value)
                    updateBatteryState()
                }
            }

            if (value[0] == 0x2B.toByte()) {
                Timber.d(
                    "[init] Notification -> game mode: ${
                        value.toHexString()
                    }"
                )
                parseGameMode(value)
                // Quick connect is refreshed as well, because its enabled flag depends on the game
                // mode just parsed.
                updateFeatureListItem(listOf(FeatureIds.FEATURE_GAMING_MODE, FeatureIds.FEATURE_QUICK_CONNECT))
            }

            if (value[0] == 0x2D.toByte()) {
                Timber.d(
                    "[init] Notification -> quick connect: ${
                        value.toHexString()
                    }"
                )
                // The order matters: the device list is replaced first, then the state is derived
                // from it, and the list item reads both.
                updateQuickConnectList(value)
                updateQuickConnectState()
                updateFeatureListItem(listOf(FeatureIds.FEATURE_QUICK_CONNECT))
            }

            if (value[0] == 0x27.toByte()) {
                Timber.d(
                    "[init] Notification -> dnd: ${
                        value.toHexString()
                    }"
                )
                parseDNDMode(value)
                updateFeatureListItem(listOf(FeatureIds.FEATURE_DND))
            }

            if (value[0] == 0x13.toByte()) { // updating eq - 13
                Timber.d(
                    "[init] Notification -> equalizer: ${
                        value.toHexString()
                    }"
                )
                // The equalizer state and list item are refreshed only after the preset has been
                // parsed, so they show the packet's value.
                parseEqualizer(value)
                updateEqualizerState()
                updateFeatureListItem(listOf(FeatureIds.FEATURE_EQ))
            }

            if (value[0] == 0x2A.toByte()) {
                Timber.d(
                    "[init] Notification -> battery charging status: ${
                        value.toHexString()
                    }"
                )
                // Unlike the other branches, this one updates only the charging state and touches
                // no feature list item.
                parseBatteryChargingStatus(value)
                updateBatteryChargingStatusState()
            }
        }.launchIn(coroutineScopes.default)
    }

    // Always true, which tells the caller to read device settings when the dashboard is shown.
    override val readSettingsInDashboard: Boolean
        get() = true

    private fun setupSettingsFeatures() {
        setupAutoStandBy()
    }

    // Pushes the values read by readBatteryChargingStatus and readBattery into their state
    // holders. Later updates arrive through notifications.
    private fun setupBattery() {
        updateBatteryChargingStatusState()
        updateBatteryState()
    }

    // Publishes the item once from the value just read, then registers a callback so that later
    // provider-driven changes rebuild the same item.
    private fun setupDNDMode() {
        // Feature item is updated through the notification flow
        updateFeatureListItem(listOf(FeatureIds.FEATURE_DND))
        setUpdateDNDModeFeature {
            updateFeatureListItem(listOf(FeatureIds.FEATURE_DND))
        }
    }

    // Both the preset state and the custom equalizer state are refreshed before the item, since
    // the item may depend on either.
    private fun setupEqualizer() {
        // Feature item is updated through the notification flow
        updateEqualizerState()
        updateCustomEqualizerState()
        updateFeatureListItem(listOf(FeatureIds.FEATURE_EQ))
        setUpdateEqualizerFeature {
            updateFeatureListItem(listOf(FeatureIds.FEATURE_EQ))
        }
    }

    // The initial refresh covers game mode only. The callback also refreshes quick connect,
    // because a game mode change flips quick connect's enabled rule.
    private fun setupGameMode() {
        // Feature item is updated through the notification flow
        updateFeatureListItem(listOf(FeatureIds.FEATURE_GAMING_MODE))
        setUpdateGameModeFeature {
            updateFeatureListItem(listOf(FeatureIds.FEATURE_GAMING_MODE, FeatureIds.FEATURE_QUICK_CONNECT))
        }
    }

    private fun setupQuickConnect() {
        // Feature item is updated through the notification flow
        updateQuickConnectState()
        updateFeatureListItem(listOf(FeatureIds.FEATURE_QUICK_CONNECT))
        setUpdateQuickConnectFeature {
            updateFeatureListItem(listOf(FeatureIds.FEATURE_QUICK_CONNECT))
        }
    }

    // Unlike the dashboard setups, this one registers its callback before publishing state, so a
    // change reported during the initial update already reaches the settings list.
    private fun setupAutoStandBy() {
        setUpdateAutoStandbyFeature {
            updateSettingFeatureItem(listOf(FeatureIds.FEATURE_AUTO_STANDBY))
        }
        updateAutoStandbyState()
        updateSettingFeatureItem(listOf(FeatureIds.FEATURE_AUTO_STANDBY))
    }

    // Fills the settings list on first use, afterwards replaces or appends the given features
    private fun updateSettingFeatureItem(items: List<FeatureIds> = emptyList()) {
        // On first use the requested ids are ignored and the list is filled from the companion
        // list. For example, an empty list becomes [auto standby] even when items names another
        // id.
        if (settingsListItems.isEmpty()) {
            getSupportedFeaturesSetting().forEach { feature ->
                getSettingFeatureItem(feature)?.let { settingsListItems.add(it) }
            }
        } else {
            (if (items.isEmpty()) getSupportedFeaturesSetting() else items).forEach { feature ->
                val index = settingsListItems.indexOfFirst { it.id == feature }
                // An id not yet in the list is appended. An existing one is replaced in place, so
                // item order stays stable across updates.
                if (index == -1) {
                    getSettingFeatureItem(feature)?.let { settingsListItems.add(it) }
                } else {
                    getSettingFeatureItem(feature)?.let { settingsListItems[index] = it }
                }
            }
        }
        // toList gives the state a snapshot, so later edits to settingsListItems do not change a
        // list already emitted.
        _settingsListItemState.update { it.copy(settingsListItems.toList()) }
    }

    // Expects a SingleDevice. The as cast throws ClassCastException for any other subtype. The
    // device is stored before connecting, so pairDevice and other members can read it.
    override suspend fun connect(razerDevice: RazerDevice) {
        _razerDevice = razerDevice
        connectDevice(razerBleManager, (_razerDevice as RazerDevice.SingleDevice).bleDevice)
    }

    override suspend fun pairDevice() {
        // Returns without doing anything until connect has stored a device.
        if (_razerDevice == null) return
        val bleDevice = (_razerDevice as RazerDevice.SingleDevice).bleDevice

        val bleMacAddress = bleDevice.address
        // With an empty BLE address the classic address is not derived, cached or paired.
        if (bleMacAddress.isNotEmpty()) {
            // The BLE address is passed as both arguments. The derived classic address is saved
            // against the known device before system pairing is attempted with it.
            val classicMacAddress = classicMacUtils.getClassicMacAddress(bleMacAddress, bleMacAddress)
            Timber.d("classicMacAddress = $classicMacAddress")
            _razerDevice?.let {
                knownDevicesDiskCache.updateClassicMacAddress(it, classicMacAddress)
            }
            pairingHelper.pairToAndroidSystemIfRequired(classicMacAddress)
        }
    }

    // The full read happens first, then firmware version and the whole dashboard list. Each
    // feature is then read before its setup, so setup publishes values that are already loaded.
    // Game mode and quick connect are both read before either setup, because the quick connect
    // item depends on game mode. The firmware update check runs last, using the versions collected
    // by readFirmwareVersion.
    override suspend fun readDeviceSettings() {
        Timber.d("[readDeviceSettings] read settings -> Start")
        razerBleManager.readAllSettings()
        readFirmwareVersion()
        updateFeatureListItem()
        readBatteryChargingStatus()
        readBattery()
        setupBattery()
        readGameMode()
        readQuickConnect()
        setupQuickConnect()
        setupGameMode()
        readDNDMode()
        setupDNDMode()
        readEqualizer()
        readCustomEqualizer()
        setupEqualizer()
        readAutoStandBy()
        setupSettingsFeatures()
        checkFirmwareUpdateRequired(firmwareVersions.toTypedArray())
        Timber.d("[readDeviceSettings] read settings -> Ended")
    }


    // The overloads are chosen by the action's static type. Each one forwards to the provider that
    // owns that feature. DFU and release-notes actions both go to the combined firmware provider.
    override fun sendAction(action: CustomEqualizerUIAction) {
        customEqualizerProvider.sendAction(action)
    }

    override fun sendAction(action: DNDUIAction) {
        dndModeProvider.sendAction(action)
    }

    override fun sendAction(action: DfuUIAction) {
        cfuAndDfuProvider.sendAction(action)
    }

    override fun sendAction(action: EqualizerUIAction) {
        equalizerProvider.sendAction(action)
    }

    override fun sendAction(action: GameModeUIAction) {
        gameModeProvider.sendAction(action)
    }

    override fun sendAction(action: QuickConnectUIAction) {
        quickConnectProvider.sendAction(action)
    }

    override fun sendAction(action: ReleaseNotesUIAction) {
        cfuAndDfuProvider.sendAction(action)
    }

    override fun sendAction(action: SettingFeatureAction) {
    }

    override fun sendAction(action: AutoStandbyUIAction) {
        autoStandByProvider.sendAction(action)
    }

    // Maps generic list gestures to feature actions. listItems is indexed only when
    // checkListItemSize returns false for the index, and that guard precedes every access.
    override fun sendAction(action: FeatureAction) {
        when (action) {
            is FeatureAction.Tap -> {
                checkListItemSize(listItems, action.index)
            }


            is FeatureAction.ToggleChanged -> {
                // A toggle on the DND row becomes SetDND, and on the game mode row SetGameMode,
                // with the new checked state. Toggles on other rows are only logged.
                if (!checkListItemSize(listItems, action.index)) {
                    val feature = listItems[action.index]
                    when (feature.id) {
                        FeatureIds.FEATURE_DND -> sendAction(DNDUIAction.SetDND(action.isChecked))
                        FeatureIds.FEATURE_GAMING_MODE -> sendAction(GameModeUIAction.SetGameMode(action.isChecked))
                        else -> {
                            Timber.d("feature: ${feature.id}")
                        }
                    }

                }
            }

            is FeatureAction.OptionSelect -> {
                // featureIndex locates the row and action.index is the chosen option. On the quick
                // connect row, that option index is passed on as the quick connect selection.
                if (!checkListItemSize(listItems, action.featureIndex)) {
                    val feature = listItems[action.featureIndex]
                    when (feature.id) {

                        FeatureIds.FEATURE_QUICK_CONNECT -> sendAction(QuickConnectUIAction.SetQuickConnect(action.index))
                        else -> {
                            Timber.d("feature: ${feature.id}")
                        }
                    }
                }
            }

            // Firmware install and release notes taps are turned into their DFU actions and sent
            // through the DfuUIAction overload to the firmware provider.
            FeatureAction.InstallFirmware -> sendAction(DfuUIAction.InstallFirmware)

            FeatureAction.ViewReleaseNotes -> sendAction(DfuUIAction.ViewReleaseNotes)

            else -> {
                Timber.d("action: $action")
            }
        }
    }
}
