/*
 * Drives one single-BLE-device headset from the app's dashboard and settings screens by building a
 * set of feature providers around one BleProvider and forwarding each interface member to the
 * provider that owns it. Device notifications come in through DataCallback and go into a replaying
 * shared flow. The collector in init sends each one, by its first byte, to a parse method and then
 * refreshes the matching state and dashboard rows. readDeviceSettings is the ordered startup path:
 * it reads all settings and the firmware version, then reads each feature, publishes its state,
 * rebuilds its row and registers a change listener, and it ends with the settings rows, the
 * firmware update check and the voice prompt row. Shared handlers link features together; the game
 * mode handler, for example, decides whether the quick connect row is enabled.
 */
package com.daltanor.device.manager.impl.barracuda.t2

import com.daltanor.device.manager.customequalizer.FlowWrapper
import io.github.g00fy2.versioncompare.Version
import android.bluetooth.BluetoothDevice
import com.daltanor.audio.cloudmanifest.cfu.CFUUpdateManager
import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.bluetooth.data.datasource.common.Data
import com.daltanor.bluetooth.data.datasource.common.DataReceivedCallback
import com.daltanor.bluetooth.data.datasource.common.reader.AutoStandBySealedClass
import com.daltanor.bluetooth.data.datasource.common.reader.EqualizerSealedClass
import com.daltanor.bluetooth.utils.CRCUtils
import com.daltanor.common.R
import com.daltanor.common.di.CoroutineScopes
import com.daltanor.common.domain.model.AutoStandBy
import com.daltanor.common.domain.model.Equalizer
import com.daltanor.common.domain.model.FeatureIds
import com.daltanor.common.domain.model.FeatureItem
import com.daltanor.common.domain.model.FeatureItemWidget
import com.daltanor.common.domain.model.RazerDevice
import com.daltanor.common.domain.model.VoicePromptLanguageModel
import com.daltanor.common.domain.repository.NavigatorRepository
import com.daltanor.common.utils.ClassicMacUtils
import com.daltanor.common.utils.PairingHelper
import com.daltanor.common.utils.SharedPreferencesUtils
import com.daltanor.common.utils.TextUtils
import com.daltanor.common.utils.toHexString
import com.daltanor.device.action.AiMicAction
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
import com.daltanor.device.action.VoicePromptAction
import com.daltanor.device.manager.AutoStandbyProvider
import com.daltanor.device.manager.DashboardProvider
import com.daltanor.device.manager.ExtraConfigProvider
import com.daltanor.device.manager.ExtraConfigProviderFactory
import com.daltanor.device.manager.SettingProvider
import com.daltanor.device.manager.aimic.AiMicProvider
import com.daltanor.device.manager.aimic.AiMicProviderImpl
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
import com.daltanor.device.manager.voiceprompt.AmeliaVoicePromptProviderImpl
import com.daltanor.device.manager.voiceprompt.AudioWiseVoicePromptLanguageReaderImpl
import com.daltanor.device.manager.voiceprompt.VoicePromptLanguageProvider
import com.daltanor.device.manager.voiceprompt.VoicePromptLanguageReader
import com.daltanor.device.model.Battery
import com.daltanor.device.model.FirmwareStatus
import com.daltanor.device.state.FirmwareUpdateSettings
import com.daltanor.device.state.FirmwareUpdateState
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
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Most constructor parameters have defaults built from earlier parameters, so their order matters:
 * a Kotlin default may refer only to parameters declared before it, which is why handlers and
 * readers come before the providers that take them. gameModeReadWriteHandler goes to both the game
 * mode and quick connect providers, and firmwareVersionReader feeds both the firmware version
 * provider and the voice prompt reader, so replacing one instance changes what several features
 * see. The bare null arguments, to the DFU provider and to RazerDeviceManager, are positional and
 * must stay in their slots among the named ones. The custom equalizer default pairs ten band
 * labels with ten bytes by position.
 */
open class BarracudaDeviceManager(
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
    private val firmwareVersionReader: FirmwareVersionReader = MultiFirmwareVersionReaderImpl(
        razerBleManager
    ),
    private val batteryStatusReader: BatteryStatusReader = SingleBatteryStatusReaderImpl(),
    private val serialNumberReader: RazerDeviceSerialNumberReader = RazerDeviceSerialNumberReaderImpl(
        bleProvider = razerBleManager,
    ),
    private val voicePromptLanguageReader: VoicePromptLanguageReader = AudioWiseVoicePromptLanguageReaderImpl(firmwareVersionReader = firmwareVersionReader),
    private val extraConfigProviderFactory: ExtraConfigProviderFactory,
    private val firmwareVersionProvider: FirmwareVersionProvider = CustomFirmwareVersionProviderImpl(
        textUtils, firmwareVersionReader
    ),
    private val batteryProvider: BatteryProvider = BatteryProviderImpl(
        bleProvider = razerBleManager,
        batteryStatusReader = batteryStatusReader
    ),
    private val autoStandByProvider: AutoStandbyProvider = AmeliaAutoStandbyProviderImpl(
        bleProvider = razerBleManager,
        coroutineScopes = coroutineScopes,
        textUtils = textUtils,
        navigatorRepository = navigatorRepository,
        supportedAutoStandbyValues = getSupportedAutoStandByValues(textUtils),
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
    private val aiMicProvider: AiMicProvider = AiMicProviderImpl(
        razerBleManager = razerBleManager,
        coroutineScopes = coroutineScopes,
        textUtils = textUtils,
    ),
    private val cfuAndDfuProvider: CFUAndDfuProvider = AmeliaT2V2AudioWiseCfuAndDfuProviderImpl(
        dataRepository = dataRepository,
        cloudDevice = cloudDevice,
        dfuReadWriteHandler = AudioWiseDfuReadWriteHandlerImpl(crcUtils = crcUtils),
        primaryRazerBleManager = razerBleManager,
        null,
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
    private val voicePromptLanguageProvider: VoicePromptLanguageProvider = AmeliaVoicePromptProviderImpl(
        bleProvider = razerBleManager,
        voicePromptLanguageReader = voicePromptLanguageReader,
        deviceKey = cloudDevice.deviceKey,
        textUtils = textUtils,
        coroutineScopes = coroutineScopes
    ),
    private val equalizerProvider: EqualizerProvider = EqualizerProviderImpl(
        bleProvider = razerBleManager,
        equalizerReadWriteHandler = EqualizerReadWriteHandlerImpl(
            equalizerReader = P3EqualizerReaderImpl(),
            equalizerWriter = P3EqualizerWriterImpl()
        ),
        supportedEqualizers = getSupportedEqualizers(textUtils),
        coroutineScopes = coroutineScopes,
        textUtils = textUtils,
        analyticsHelper = analyticsHelper
    ),
    private val customEqualizerProvider: CustomEqualizerProvider = AmeliaCustomEqualizerProviderImpl(
        bleProvider = razerBleManager,
        readWriteHandler = customEqualizerReadWriteHandler,
        coroutineScopes = coroutineScopes,
    ),
    private val batteryChargingStatusProvider: BatteryChargingStatusProvider = BatteryChargingStatusProviderImpl(
        bleProvider = razerBleManager,
    )
) : RazerDeviceManager(
    navigatorRepository = navigatorRepository,
    razerBleManager = razerBleManager,
    null,
    coroutineScopes = coroutineScopes
),
    DashboardProvider, ExtraConfigProvider, SettingProvider, FirmwareVersionProvider,
    RazerDeviceSerialNumberReader, BatteryProvider, AutoStandbyProvider, GameModeProvider,
    DNDModeProvider, QuickConnectProvider, CFUAndDfuProvider, VoicePromptLanguageProvider,
    EqualizerProvider, AiMicProvider, CustomEqualizerProvider, BatteryChargingStatusProvider {

    override val readSettingsInDashboard: Boolean get() = true

    // Built once at construction from cloudDevice; initConfiguration and extraConfigState both use
    // this same instance, so the factory is not asked again.
    private val extraConfigDelegate = extraConfigProviderFactory.provideExtraConfigProvider(
        cloudDevice
    )

    // Receives notifications from razerBleManager once the init block registers it. Because it is
    // an inner class, it can reach this manager's notifications flow. It only filters and
    // forwards, and leaves all parsing to the collector in init.
    inner class DataCallback : DataReceivedCallback {
        override fun onDataReceived(device: BluetoothDevice, data: Data) {
            val notification = data.value
            // The collector reads bytes at positions 0 and 2, so anything shorter than three bytes
            // is logged and dropped here; a two-byte notification, for example, never reaches the
            // flow.
            if (notification.size < 3) {
                Timber.d("[DataReceivedCallback] Notification -> invalid data received -> bytes: ${notification.toHexString()}")
                return
            }
            Timber.d("[DataReceivedCallback] Notification -> valid data received -> device: ${device.address} | bytes: ${notification.toHexString()}")
            // tryEmit never suspends this Bluetooth callback. With five replay slots and five
            // extra slots the flow holds ten pending items; if the collector falls behind and all
            // are taken, tryEmit returns false and this notification is not passed on.
            notifications.tryEmit(device to data)
        }
    }

    // Must stay declared above the init block: properties and init blocks run in source order, and
    // init starts collecting from this flow. Replay keeps the last five notifications for a
    // collector that subscribes after they were emitted.
    private val notifications = MutableSharedFlow<Pair<BluetoothDevice, Data>>(replay = 5, extraBufferCapacity = 5)

    init {
        Timber.d("registerDataReceivedCallback")
        // Registering here means notifications can arrive as soon as the manager exists, before
        // connect or readDeviceSettings has run.
        razerBleManager.setDataReceivedCallback(DataCallback())

        // A notification whose Data compares equal to the one just before it is skipped, so a
        // repeated identical packet triggers no second parse, while the same packet after a
        // different one is handled again. Collection runs on the default scope.
        notifications.distinctUntilChangedBy { it.second }.onEach { (device, gattData) ->
            if (razerBleManager.macAddress == device.address) {
                Timber.d("[init] Notification -> device address: ${device.address}")
            }
            // The address check above only affects logging; every notification is handled below
            // whatever device sent it. The first-byte codes tested below are all different, so at
            // most one branch runs per notification.
            val notification = gattData.value

            // Battery
            if (notification[0].toInt() == 34) {
                // Byte 2 is compared as a signed Kotlin Byte against 0..100, so 0x64 (100) passes,
                // while 0x65 (101) and 0xFF (read as -1) are rejected and leave the battery state
                // unchanged. The battery state update runs here on the collector, but the charging
                // status refresh is launched on the UI scope.
                Timber.d("[init] Notification -> battery: ${notification.toHexString()}")
                // Only accept a battery level between 0 and 100
                if (notification[2] in 0..100) {
                    parseBattery(batteryStatusBytes = notification)
                    updateBatteryState()
                    coroutineScopes.ui.launch {
                        updateBatteryChargingStatusState()
                    }
                }
            }

            // Game Mode
            if (notification[0].toInt() == 43) {
                // This branch refreshes only the game mode row, on the UI scope; the listener
                // registered in setupGameMode is what refreshes the game mode and quick connect
                // rows together.
                Timber.d("[init] Notification -> game mode: ${notification.toHexString()}")
                parseGameMode(
                    gameModeBytes = notification
                )
                coroutineScopes.ui.launch {
                    updateFeatureListItem(
                        items = listOf(
                            FeatureIds.FEATURE_GAMING_MODE
                        )
                    )
                }
            }

            // Quick Connect
            if (notification[0].toInt() == 45) {
                // Notifications go to updateQuickConnectList rather than parseQuickConnect. The
                // state and row are then refreshed directly on the collector's scope, unlike the
                // game mode branch, which switches to the UI scope.
                Timber.d("[init] Notification -> quick connect: ${notification.toHexString()}")
                updateQuickConnectList(
                    quickConnectBytes = notification
                )
                updateQuickConnectState()
                updateFeatureListItem(
                    items = listOf(
                        FeatureIds.FEATURE_QUICK_CONNECT
                    )
                )
            }

            // DND Mode
            if (notification[0].toInt() == 39) {
                // Only the DND row is refreshed; no separate DND state update is called, here or
                // in setupDNDMode.
                Timber.d("[init] Notification -> dnd: ${notification.toHexString()}")
                parseDNDMode(
                    dndModeBytes = notification
                )
                // Updates
                updateFeatureListItem(
                    items = listOf(
                        FeatureIds.FEATURE_DND
                    )
                )
            }

            // Battery Charging Status
            if (notification[0].toInt() == 42) {
                // Charging notifications update only the charging status state, without the 0..100
                // check that the battery branch applies to byte 2.
                Timber.d("[init] Notification -> battery charging status: ${notification.toHexString()}")
                parseBatteryChargingStatus(notification)
                updateBatteryChargingStatusState()
            }
        }.launchIn(coroutineScopes.default)
    }

    // _razerDevice is stored before connecting so pairDevice can read it later. The cast accepts
    // only RazerDevice.SingleDevice; any other subtype throws ClassCastException before
    // connectDevice runs.
    override suspend fun connect(razerDevice: RazerDevice) {
        _razerDevice = razerDevice
        connectDevice(razerBleManager, (_razerDevice as RazerDevice.SingleDevice).bleDevice)
    }

    /*****************************************************************/
    /**************************** DASHBOARD PROVIDERS ****************/
    /*****************************************************************/

    override val aiMicState get() =
        aiMicProvider.aiMicState

    // This state and those below are getters that read the provider on every access, so the
    // manager holds no copy of its own.
    override val autoStandbyState get() =
        autoStandByProvider.autoStandbyState

    override val batteryChargingStatusState get() =
        batteryChargingStatusProvider.batteryChargingStatusState

    override val batteryState get() =
        batteryProvider.batteryState

    override val customEqualizerState get() =
        customEqualizerProvider.customEqualizerState

    override val equalizerState get() =
        equalizerProvider.equalizerState

    // Firmware update state is both written and read through cfuAndDfuProvider alone.
    override suspend fun updateFirmwareUpdateState(firmwareUpdateState: FirmwareUpdateState) {
        cfuAndDfuProvider.updateFirmwareUpdateState(firmwareUpdateState = firmwareUpdateState)
    }

    override val firmwareUpdateState get() =
        cfuAndDfuProvider.firmwareUpdateState

    override val quickConnectState get() =
        quickConnectProvider.quickConnectState

    override val releaseNotesState get() =
        cfuAndDfuProvider.releaseNotesState

    override val voicePromptLanguageState get() =
        voicePromptLanguageProvider.voicePromptLanguageState

    // These overloads are chosen by the static type of action. The FeatureAction and
    // VoicePromptAction handlers further down turn generic UI events into these typed actions.
    override fun sendAction(action: AiMicAction) {
        aiMicProvider.sendAction(action)
    }

    override fun sendAction(action: AutoStandbyUIAction) {
        autoStandByProvider.sendAction(action)
    }

    override fun sendAction(action: CustomEqualizerUIAction) {
        customEqualizerProvider.sendAction(action)
    }

    override fun sendAction(action: DNDUIAction) {
        dndModeProvider.sendAction(action)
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

    // DfuUIAction covers firmware installs, viewing release notes and voice prompt installs, and
    // all of them are handled by cfuAndDfuProvider.
    override fun sendAction(action: DfuUIAction) {
        cfuAndDfuProvider.sendAction(action)
    }

    // Release notes actions go to the same provider as firmware installs, which also supplies
    // releaseNotesState.
    override fun sendAction(action: ReleaseNotesUIAction) {
        cfuAndDfuProvider.sendAction(action)
    }

    override fun sendAction(action: SettingFeatureAction) {
    }

    // Forwarded to cfuAndDfuProvider, which also supplies cfuUpdateURL, firmwareStatus and
    // firmwareUpdateSettings.
    override fun dismissCFUUpdate() {
        cfuAndDfuProvider.dismissCFUUpdate()
    }

    // Uses the delegate built at construction; extraConfigState is read from that same delegate.
    override suspend fun initConfiguration() {
        extraConfigDelegate.initConfiguration()
    }

    // Only the equalizer provider takes part in UI initialisation.
    override fun initUI() {
        equalizerProvider.initUI()
    }

    // Step and maximum for custom bands come from the custom equalizer provider, which was built
    // with the ten-band handler from the constructor.
    override val customBandStepValue: Int get() = customEqualizerProvider.customBandStepValue

    override val customBandMaxValue: Int get() = customEqualizerProvider.customBandMaxValue

    override fun getEqualizerListItems() {
        equalizerProvider.getEqualizerListItems()
    }

    override val extraConfigState get() =
        extraConfigDelegate.extraConfigState

    // A new list is built from getSupportedFeatures on each access. readDeviceSettings checks it
    // for FEATURE_AI_MIC before reading or setting up that feature.
    override val featureIds: List<FeatureIds> get() = getSupportedFeatures()

    // Builds one dashboard row from the current handler state, so it reflects whatever the last
    // read or notification stored. Quick connect is enabled only when game mode is DISABLED and at
    // least one quick connect device is known: with game mode ENABLED, or with an empty device
    // list, the row is disabled. DND and game mode rows each get one switch widget whose on state
    // comes from the handler. Any feature not listed, such as FEATURE_AUTO_STANDBY, gives null.
    override fun getFeatureListItem(
        feature: FeatureIds,
        forceDisabled: Boolean
    ): FeatureItem? = when (feature) {
        FeatureIds.FEATURE_QUICK_CONNECT -> {
            quickConnectFeature.copy(
                enabled = gameModeReadWriteHandler.getGameMode() == GameModeEnum.DISABLED && (quickConnectReadWriteHandler.quickConnectDeviceList.isNotEmpty())
            )
        }

        FeatureIds.FEATURE_DND -> {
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
                widgets = listOf(
                    FeatureItemWidget.Switch(
                        stateOn = gameModeReadWriteHandler.getGameMode() == GameModeEnum.ENABLED
                    )
                )
            )
        }

        FeatureIds.FEATURE_AI_MIC -> {
            aiMicFeature
        }

        FeatureIds.FEATURE_EQ -> {
            equalizerFeature
        }

        else -> {
            null
        }
    }

    // setupVoicePrompt and getSettingFeatureItem read this to decide whether the voice prompt
    // setting is shown.
    override val firmwareStatus: FirmwareStatus get() {
        return cfuAndDfuProvider.firmwareStatus
    }

    override val firmwareUpdateSettings: FirmwareUpdateSettings? get() {
        return cfuAndDfuProvider.firmwareUpdateSettings
    }

    // The DND row template comes from the provider; getFeatureListItem replaces its widgets with a
    // switch built from the handler.
    override fun getDNDModeFeature(): FeatureItem {
        return dndModeProvider.getDNDModeFeature()
    }

    override val aiMicFeature: FeatureItem get() {
        return aiMicProvider.aiMicFeature
    }

    // The raw firmware version bytes and the parsed Version list both come from
    // firmwareVersionProvider, whose reader is also given to the voice prompt reader.
    override val firmwareVersionBytes: ByteArray get() {
        return firmwareVersionProvider.firmwareVersionBytes
    }

    override fun getFirmwareVersionFeature(
        productName: String,
        editionName: String,
        firmwareVersion: String
    ): FeatureItem {
        return firmwareVersionProvider.getFirmwareVersionFeature(productName, editionName, firmwareVersion)
    }

    // readDeviceSettings passes this list to checkFirmwareUpdateRequired after readFirmwareVersion
    // has run.
    override val firmwareVersions: List<Version> get() {
        return firmwareVersionProvider.firmwareVersions
    }

    override val gameModeFeature: FeatureItem get() {
        return gameModeProvider.gameModeFeature
    }

    override val quickConnectFeature: FeatureItem get() {
        return quickConnectProvider.quickConnectFeature
    }

    // readDeviceSettings does not call readSerialNumber.
    override val serialNumber: String get() = serialNumberReader.serialNumber

    override val batteryFeature: Battery get() = batteryProvider.batteryFeature

    override val autoStandbyFeature: FeatureItem get() {
        return autoStandByProvider.autoStandbyFeature
    }

    override val equalizerFeature: FeatureItem get() {
        return equalizerProvider.equalizerFeature
    }

    // Each setUpdate method hands a callback to its provider; the setup methods below register
    // callbacks that rebuild the matching dashboard or settings row.
    override fun setUpdateDNDModeFeature(updateDashboardFeature: () -> Unit) =
        dndModeProvider.setUpdateDNDModeFeature(updateDashboardFeature)

    override fun setUpdateAiMicFeature(updateDashboardFeature: () -> Unit) =
        aiMicProvider.setUpdateAiMicFeature(updateDashboardFeature)

    override fun setUpdateGameModeFeature(updateDashboardFeature: () -> Unit) =
        gameModeProvider.setUpdateGameModeFeature(updateDashboardFeature)

    override fun setUpdateQuickConnectFeature(updateFeature: () -> Unit) =
        quickConnectProvider.setUpdateQuickConnectFeature(updateFeature)

    override fun setUpdateAutoStandbyFeature(updateSettingFeature: () -> Unit) =
        autoStandByProvider.setUpdateAutoStandbyFeature(updateSettingFeature)

    override fun setUpdateEqualizerFeature(updateDashboardFeature: () -> Unit) =
        equalizerProvider.setUpdateEqualizerFeature(updateDashboardFeature)

    override fun setUpdateVoicePromptFeature(updateSettingFeature: () -> Unit) =
        voicePromptLanguageProvider.setUpdateVoicePromptFeature(updateSettingFeature)

    override val cfuUpdateURL: String get() {
        return cfuAndDfuProvider.cfuUpdateURL
    }

    override val showWarningDialog: Boolean get() {
        return voicePromptLanguageProvider.showWarningDialog
    }

    // sendAction(VoicePromptAction) indexes this list, so its order decides which language each
    // selection index means.
    override val supportedVoicePromptValues: List<VoicePromptLanguageModel> get() {
        return voicePromptLanguageProvider.supportedVoicePromptValues
    }

    override val voicePromptFeature: FeatureItem get() {
        return voicePromptLanguageProvider.voicePromptFeature
    }

    // showCustomEq comes from the equalizer provider, not from the custom equalizer provider.
    override val showCustomEq get() =
        equalizerProvider.showCustomEq

    // readDeviceSettings calls this with firmwareVersions converted to an array.
    override suspend fun checkFirmwareUpdateRequired(firmwareVersions: Array<Version>) {
        cfuAndDfuProvider.checkFirmwareUpdateRequired(firmwareVersions)
    }

    // deviceId is passed through unchanged.
    override suspend fun checkForCFUUpdate(deviceId: Int) {
        cfuAndDfuProvider.checkForCFUUpdate(deviceId)
    }

    // Turns generic dashboard events into typed actions. listItems is indexed by the action's
    // position, and a true result from checkListItemSize is treated as an index that cannot be
    // used, so the row lookup happens only when it returns false. For example, a ToggleChanged
    // whose row id is FEATURE_GAMING_MODE becomes GameModeUIAction.SetGameMode with the same
    // checked flag.
    override fun sendAction(action: FeatureAction) {
        when (action) {
            is FeatureAction.Tap -> {
                checkListItemSize(listItems, action.index)
            }

            is FeatureAction.ToggleChanged -> {
                // Toggles act only on DND and game mode rows; any other row id is just logged.
                if (!checkListItemSize(listItems, action.index)) {
                    when (listItems[action.index].id) {
                        FeatureIds.FEATURE_DND -> {
                            sendAction(DNDUIAction.SetDND(action.isChecked))
                        }

                        FeatureIds.FEATURE_GAMING_MODE -> {
                            sendAction(GameModeUIAction.SetGameMode(action.isChecked))
                        }

                        else -> {
                            Timber.d("feature: ${listItems[action.index].id}")
                        }
                    }
                }
            }

            is FeatureAction.OptionSelect -> {
                // featureIndex chooses the row and index chooses the option within it; quick
                // connect and AI mic receive the option index unchanged.
                if (!checkListItemSize(listItems, action.featureIndex)) {
                    when (listItems[action.featureIndex].id) {
                        FeatureIds.FEATURE_QUICK_CONNECT -> {
                            sendAction(QuickConnectUIAction.SetQuickConnect(action.index))
                        }

                        FeatureIds.FEATURE_AI_MIC -> {
                            sendAction(AiMicAction.SetAiMic(action.index))
                        }

                        else -> {
                            Timber.d("feature: ${listItems[action.featureIndex].id}")
                        }
                    }
                }
            }

            // InstallFirmware and ViewReleaseNotes both go to the DFU overload and so to
            // cfuAndDfuProvider.
            FeatureAction.InstallFirmware -> {
                sendAction(DfuUIAction.InstallFirmware)
            }

            FeatureAction.ViewReleaseNotes -> {
                sendAction(DfuUIAction.ViewReleaseNotes)
            }

            else -> {
                Timber.d("action: $action")
            }
        }
    }

    // Full startup read after a connection, and the order matters. readAllSettings and
    // readFirmwareVersion come first. Each dashboard feature is then read before its setup method,
    // because setup publishes state and builds rows from what the read stored. Settings rows are
    // built by setupSettingsFeatures before the firmware check, and setupVoicePrompt runs last so
    // it reads firmwareStatus after checkFirmwareUpdateRequired.
    override suspend fun readDeviceSettings() {
        Timber.d("[readDeviceSettings] read settings -> Start")
        razerBleManager.readAllSettings()

        readFirmwareVersion()

        // Elements on dashboard
        updateFeatureListItem()

        // Battery
        readBatteryChargingStatus()
        // The charging status is read before the battery level; setupBattery then publishes both
        // from what was read.
        readBattery()
        setupBattery()

        // Quick Connect
        readQuickConnect()
        setupQuickConnect()

        // DND Mode
        readDNDMode()
        setupDNDMode()

        // Game Mode
        readGameMode()
        setupGameMode()

        // AI Mic
        if (FeatureIds.FEATURE_AI_MIC in featureIds) {
        // Skipped entirely when featureIds lacks FEATURE_AI_MIC. Because getSupportedFeatures
        // includes it, only a subclass that overrides featureIds can cause that.
        readAiMicMode()
        setupAiMicMode()
        }

        // Equalizer
        readEqualizer()
        // Both the preset and custom equalizer values are read before setupEqualizer publishes
        // either state.
        readCustomEqualizer()
        setupEqualizer()

        // Auto Standby
        readAutoStandBy()

        // Voice prompt language
        readVoicePromptLanguage()

        // All settings
        setupSettingsFeatures()

        // Runs after the settings rows exist, so a voice prompt row added under an earlier
        // firmwareStatus may already be present; setupVoicePrompt below reconciles it.
        checkFirmwareUpdateRequired(firmwareVersions.toTypedArray())

        // Voice Prompt Language
        setupVoicePrompt()

        Timber.d("[readDeviceSettings] read settings -> Ended")
    }

    // Publishes the quick connect state before rebuilding the row, since the row reads handler
    // state. The listener refreshes only the quick connect row.
    private fun setupQuickConnect() {
        // Set Quick Connect state as read
        updateQuickConnectState()

        // Need to get the list item here after updated the state
        updateFeatureListItem(
            items = listOf(
                FeatureIds.FEATURE_QUICK_CONNECT
            )
        )
        // Set Quick Connect state change listener
        setUpdateQuickConnectFeature {
            updateFeatureListItem(
                items = listOf(
                    FeatureIds.FEATURE_QUICK_CONNECT
                )
            )
        }
    }

    // Unlike the other dashboard setups, DND publishes no separate state here; the row alone
    // reflects the value that was read.
    private fun setupDNDMode() {
        // Need to get the list item here after updated the state
        updateFeatureListItem(
            items = listOf(
                FeatureIds.FEATURE_DND
            )
        )
        // Setup change state change listener
        setUpdateDNDModeFeature {
            updateFeatureListItem(
                items = listOf(
                    FeatureIds.FEATURE_DND
                )
            )
        }
    }

    // The listener refreshes quick connect together with game mode because the quick connect row
    // is enabled only while game mode is DISABLED, so toggling game mode changes both rows.
    private fun setupGameMode() {
        // Need to get the list item here after updated the state
        updateFeatureListItem(
            items = listOf(
                FeatureIds.FEATURE_GAMING_MODE
            )
        )
        // Set Gaming Mode state change listener
        setUpdateGameModeFeature {
            updateFeatureListItem(
                items = listOf(
                    FeatureIds.FEATURE_GAMING_MODE,
                    FeatureIds.FEATURE_QUICK_CONNECT
                )
            )
        }
    }

    // Called only when featureIds contains FEATURE_AI_MIC.
    private fun setupAiMicMode() {
        // Set Ai Mic state as read
        updateAiMicState()

        // Need to get the list item here after updated the state
        updateFeatureListItem(
            items = listOf(
                FeatureIds.FEATURE_AI_MIC
            )
        )
        // set listener
        setUpdateAiMicFeature {
            updateFeatureListItem(
                items = listOf(
                    FeatureIds.FEATURE_AI_MIC
                )
            )
        }
    }

    // Preset and custom equalizer states are both published before the single FEATURE_EQ row is
    // rebuilt; the listener is set on the equalizer provider only.
    private fun setupEqualizer() {
        // Set Equalizer state as read
        updateEqualizerState()

        // Custom Equalizer
        updateCustomEqualizerState()

        // Need to get the list item here after updated the state
        updateFeatureListItem(
            items = listOf(
                FeatureIds.FEATURE_EQ
            )
        )
        // set listener
        setUpdateEqualizerFeature {
            updateFeatureListItem(
                items = listOf(
                    FeatureIds.FEATURE_EQ
                )
            )
        }
    }

    // Unlike the dashboard setups, the listener is set before the state is published, and rows go
    // through updateSettingFeatureItem. When the settings list is still empty, that first call
    // builds every supported settings row, including the voice prompt row if firmwareStatus allows
    // it at that moment.
    private fun setupAutoStandBy() {
        // Set listener
        setUpdateAutoStandbyFeature {
            updateSettingFeatureItem(
                changedFeatures = listOf(
                    FeatureIds.FEATURE_AUTO_STANDBY
                )
            )
        }

        // Set Auto Standby state as read
        updateAutoStandbyState()

        // Need to get the list item here after updated the state
        updateSettingFeatureItem(
            changedFeatures = listOf(
                FeatureIds.FEATURE_AUTO_STANDBY
            )
        )
    }

    // When firmware is available, the listener, state and row are set up as for auto standby.
    // Otherwise no row is built. Because updateSettingFeatureItem keeps an existing row when
    // getSettingFeatureItem returns null, any voice prompt row already in settingsListItems is
    // removed here explicitly, and the settings state is republished only if removeIf actually
    // removed one.
    private fun setupVoicePrompt() {
        // Only show voice prompt setting if firmware is available
        if (firmwareStatus != FirmwareStatus.FIRMWARE_NOT_AVAILABLE) {
            // Set listener
            setUpdateVoicePromptFeature {
                updateSettingFeatureItem(
                    changedFeatures = listOf(
                        FeatureIds.FEATURE_VOICE_PROMPT_LANGUAGE
                    )
                )
            }

            // Set Voice Prompt Language state as read
            updateVoicePromptLanguageState()

            // Need to get the list item here after updated the state
            updateSettingFeatureItem(
                changedFeatures = listOf(
                    FeatureIds.FEATURE_VOICE_PROMPT_LANGUAGE
                )
            )
        } else if (settingsListItems.removeIf { it.id == FeatureIds.FEATURE_VOICE_PROMPT_LANGUAGE }) {
            // A row added before the check, from the last connection's status, is taken out.
            _settingsListItemState.update { it.copy(featureItems = settingsListItems.toList()) }
        }
    }

    // Only auto standby is set up here; the voice prompt setting is handled separately, after the
    // firmware check.
    private fun setupSettingsFeatures() {
        // Set auto stand by state
        setupAutoStandBy()
    }

    // Publishes charging status before battery; neither value is read from the device here.
    private fun setupBattery() {
        // Set Battery Charging Status state as read
        updateBatteryChargingStatusState()

        // Set Battery state as read
        updateBatteryState()
    }

    // The parse methods forward raw bytes to the owning provider; the init collector passes the
    // whole notification, first byte included.
    override suspend fun parseBattery(batteryStatusBytes: ByteArray) {
        batteryProvider.parseBattery(
            batteryStatusBytes = batteryStatusBytes
        )
    }

    override suspend fun parseBatteryChargingStatus(bytes: ByteArray) {
        batteryChargingStatusProvider.parseBatteryChargingStatus(
            bytes = bytes
        )
    }

    override suspend fun parseGameMode(gameModeBytes: ByteArray) {
        gameModeProvider.parseGameMode(
            gameModeBytes = gameModeBytes
        )
    }

    override suspend fun parseAiMicMode(aiMicModeBytes: ByteArray) {
        aiMicProvider.parseAiMicMode(
            aiMicModeBytes = aiMicModeBytes
        )
    }

    // The notification path calls this method; parseQuickConnect is not called anywhere in this
    // manager.
    override suspend fun updateQuickConnectList(quickConnectBytes: ByteArray) {
        quickConnectProvider.updateQuickConnectList(
            quickConnectBytes = quickConnectBytes
        )
    }

    override suspend fun parseQuickConnect(quickConnectBytes: ByteArray) {
        quickConnectProvider.parseQuickConnect(
            quickConnectBytes = quickConnectBytes
        )
    }

    override suspend fun parseDNDMode(dndModeBytes: ByteArray) {
        dndModeProvider.parseDNDMode(
            dndModeBytes = dndModeBytes
        )
    }

    override suspend fun parseEqualizer(bytes: ByteArray) {
        equalizerProvider.parseEqualizer(
            bytes = bytes
        )
    }

    override suspend fun parseCustomEqualizer(bytes: ByteArray) {
        customEqualizerProvider.parseCustomEqualizer(
            bytes = bytes
        )
    }

    // Needs a stored SingleDevice: it returns without action if none is stored or its address is
    // empty, and the cast throws for other RazerDevice subtypes. The same BLE address is given as
    // both primary and secondary to getClassicMacAddress. The result is saved to the known devices
    // cache and then passed to pairingHelper.pairToAndroidSystemIfRequired.
    override suspend fun pairDevice() {
        if (_razerDevice == null) {
            return
        }
        val macAddress = (_razerDevice as RazerDevice.SingleDevice).bleDevice.address
        if (macAddress.isEmpty()) {
            return
        }
        val bluetoothClassicMacAddress = classicMacUtils.getClassicMacAddress(
            primaryAddress = macAddress,
            secondaryAddress = macAddress
        )
        Timber.d("[readDeviceSettings] classicMacAddress: $bluetoothClassicMacAddress")
        _razerDevice?.let { razerDevice ->
            knownDevicesDiskCache.updateClassicMacAddress(
                razerDevice = razerDevice,
                address = bluetoothClassicMacAddress
            )
        }

        // Pair device to android (if not paired already)
        pairingHelper.pairToAndroidSystemIfRequired(address = bluetoothClassicMacAddress)
    }

    // readDeviceSettings pairs each of these reads with a setup method that publishes the result.
    override suspend fun readBattery() {
        batteryProvider.readBattery()
    }

    override suspend fun readBatteryChargingStatus() {
        batteryChargingStatusProvider.readBatteryChargingStatus()
    }

    override suspend fun readGameMode() {
        gameModeProvider.readGameMode()
    }

    override suspend fun readQuickConnect() {
        quickConnectProvider.readQuickConnect()
    }

    override suspend fun readDNDMode() {
        dndModeProvider.readDNDMode()
    }

    override suspend fun readAiMicMode() {
        aiMicProvider.readAiMicMode()
    }

    override suspend fun readEqualizer() {
        equalizerProvider.readEqualizer()
    }

    override suspend fun readCustomEqualizer() {
        customEqualizerProvider.readCustomEqualizer()
    }

    // These publish provider state. The setup methods call them, and so does the notification
    // collector for battery, charging status and quick connect.
    override fun updateBatteryState() = batteryProvider.updateBatteryState()

    override fun updateBatteryChargingStatusState() =
        batteryChargingStatusProvider.updateBatteryChargingStatusState()

    override fun updateAiMicState() = aiMicProvider.updateAiMicState()

    override fun updateAutoStandbyState() = autoStandByProvider.updateAutoStandbyState()

    override fun updateEqualizerState() = equalizerProvider.updateEqualizerState()

    override fun updateCustomEqualizerState() = customEqualizerProvider.updateCustomEqualizerState()

    override fun updateQuickConnectState() = quickConnectProvider.updateQuickConnectState()

    override fun updateVoicePromptLanguageState() =
        voicePromptLanguageProvider.updateVoicePromptLanguageState()

    /*****************************************************************/
    /**************************** FIRMWARE VERSION PROVIDERS *********/
    /*****************************************************************/

    override suspend fun readFirmwareVersion() {
        // readDeviceSettings calls this right after readAllSettings, before firmwareVersions is
        // used for the update check.
        firmwareVersionProvider.readFirmwareVersion()
    }

    /*****************************************************************/
    /**************************** SERIAL NUMBER PROVIDERS ************/
    /*****************************************************************/

    override suspend fun readSerialNumber() {
        // Not called from readDeviceSettings.
        serialNumberReader.readSerialNumber()
    }

    /*****************************************************************/
    /**************************** VOICE PROMPT LANGUAGE **************/
    /*****************************************************************/

    override suspend fun readVoicePromptLanguage() {
        // Read during readDeviceSettings before the firmware check; whether the row is shown is
        // decided later by setupVoicePrompt.
        voicePromptLanguageProvider.readVoicePromptLanguage()
    }

    // Selecting a language writes no setting directly: the chosen entry's id becomes
    // DfuUIAction.InstallVoicePrompt and goes to cfuAndDfuProvider. An index rejected by
    // checkListItemSize returns without action.
    override fun sendAction(action: VoicePromptAction) {
        when (action) {
            is VoicePromptAction.OnVoicePromptSelected -> {
                if (checkListItemSize(supportedVoicePromptValues, action.index)) {
                    return
                }
                sendAction(
                    action = DfuUIAction.InstallVoicePrompt(
                        languageId = supportedVoicePromptValues[action.index].id
                    )
                )
            }
        }
    }

    /*****************************************************************/
    /**************************** AUTO STAND BY **********************/
    /*****************************************************************/

    override suspend fun readAutoStandBy() {
        // Read in readDeviceSettings before setupSettingsFeatures publishes it.
        autoStandByProvider.readAutoStandBy()
    }

    /*****************************************************************/
    /**************************** FEATURE PROVIDERS ******************/
    /*****************************************************************/

    private fun getSettingFeatureItem(feature: FeatureIds): FeatureItem? {
        // Returns the settings row for a feature, or null when nothing should be shown: the voice
        // prompt row is withheld while firmwareStatus is FIRMWARE_NOT_AVAILABLE, and any feature
        // other than these two gives null.
        return when (feature) {
            FeatureIds.FEATURE_AUTO_STANDBY -> {
                autoStandbyFeature
            }

            FeatureIds.FEATURE_VOICE_PROMPT_LANGUAGE -> {
                // Only show voice prompt setting if firmware is available
                if (firmwareStatus == FirmwareStatus.FIRMWARE_NOT_AVAILABLE) {
                    null
                } else {
                    voicePromptFeature
                }
            }

            else -> null
        }
    }

    // Keeps settingsListItems in step with the providers and publishes a toList copy through
    // _settingsListItemState, so later edits to the mutable list do not change the published
    // state.
    private fun updateSettingFeatureItem(
        changedFeatures: List<FeatureIds> = emptyList()
    ) {
        // call only once
        if (settingsListItems.isEmpty()) {
            // First build: every supported settings feature is tried in
            // getSupportedFeaturesSetting order, nulls are skipped and changedFeatures is ignored.
            // If every feature gives null, the list stays empty and the next call rebuilds again.
            getSupportedFeaturesSetting().forEach { feature ->
                getSettingFeatureItem(feature)?.let { settingsListItems.add(it) }
            }
        } else {
            // Later calls touch only changedFeatures, or every supported feature when none are
            // given. For example, with only the auto standby row present and changedFeatures
            // holding voice prompt, the voice prompt row is appended after it.
            val supportedFeatures =
                if (changedFeatures.isEmpty()) getSupportedFeaturesSetting() else changedFeatures
            supportedFeatures.forEach { feature ->
                val index = settingsListItems.indexOfFirst { it.id == feature }
                if (index == -1) { // Not yet added
                    getSettingFeatureItem(feature)?.let { featureItem ->
                        settingsListItems.add(featureItem)
                    }
                } else { // Need to update existing feature
                    // A null item leaves the existing row in place rather than removing it, which
                    // is why setupVoicePrompt removes the voice prompt row itself.
                    getSettingFeatureItem(feature)?.let { featureItem ->
                        settingsListItems[index] = featureItem
                    }
                }
            }
        }
        // Published on every call, even when no row changed.
        _settingsListItemState.update {
            it.copy(
                featureItems = settingsListItems.toList(),
            )
        }
    }

    companion object {
        /**
         * This order is the row order on the first settings build.
         */
        fun getSupportedFeaturesSetting() = listOf(
            FeatureIds.FEATURE_AUTO_STANDBY,
            FeatureIds.FEATURE_VOICE_PROMPT_LANGUAGE,
        )

        /**
         * Six standby choices, all created unselected. analyticsName is fixed English text, while
         * titleText comes from string resources through textUtils, resolved once when the
         * autoStandByProvider default calls this.
         */
        fun getSupportedAutoStandByValues(textUtils: TextUtils) = arrayListOf(
            AutoStandBy(
                id = AutoStandBySealedClass.AutoStandByTimeBased.Mode.NEVER.id,
                titleText = textUtils.getString(R.string.never),
                analyticsName = "Never",
                selected = false
            ),
            AutoStandBy(
                id = AutoStandBySealedClass.AutoStandByTimeBased.Mode.FIVE_MINS.id,
                titleText = textUtils.getString(R.string.after_5_minutes),
                analyticsName = "After 5 minutes",
                selected = false
            ),
            AutoStandBy(
                id = AutoStandBySealedClass.AutoStandByTimeBased.Mode.FIFTEEN_MINS.id,
                titleText = textUtils.getString(R.string.after_15_minutes),
                analyticsName = "After 15 minutes",
                selected = false
            ),
            AutoStandBy(
                id = AutoStandBySealedClass.AutoStandByTimeBased.Mode.THIRTY_MINS.id,
                titleText = textUtils.getString(R.string.after_30_minutes),
                analyticsName = "After 30 minutes",
                selected = false
            ),
            AutoStandBy(
                id = AutoStandBySealedClass.AutoStandByTimeBased.Mode.FOURTY_FIVE_MINS.id,
                titleText = textUtils.getString(R.string.after_45_minutes),
                analyticsName = "After 45 minutes",
                selected = false
            ),
            AutoStandBy(
                id = AutoStandBySealedClass.AutoStandByTimeBased.Mode.ONE_HOUR.id,
                titleText = textUtils.getString(R.string.after_1_hour),
                analyticsName = "After 1 hour",
                selected = false
            )
        )

        /**
         * Five presets with custom last; each carries both the id and the pid of its
         * BarracudaEqualizer mode. Titles are resolved once, when the equalizerProvider default
         * calls this.
         */
        fun getSupportedEqualizers(textUtils: TextUtils) = arrayListOf(
            Equalizer(
                id = EqualizerSealedClass.BarracudaEqualizer.Mode.DEFAULT.id,
                pid = EqualizerSealedClass.BarracudaEqualizer.Mode.DEFAULT.pid,
                iconResId = R.drawable.ic_eq_flat,
                title = textUtils.getString(R.string.eq_default),
                analyticsName = "Default"
            ),
            Equalizer(
                id = EqualizerSealedClass.BarracudaEqualizer.Mode.GAME.id,
                pid = EqualizerSealedClass.BarracudaEqualizer.Mode.GAME.pid,
                iconResId = R.drawable.ic_eq_game,
                title = textUtils.getString(R.string.eq_game),
                analyticsName = "Game"
            ),
            Equalizer(
                id = EqualizerSealedClass.BarracudaEqualizer.Mode.MOVIE.id,
                pid = EqualizerSealedClass.BarracudaEqualizer.Mode.MOVIE.pid,
                iconResId = R.drawable.ic_eq_movie,
                title = textUtils.getString(R.string.eq_movie),
                analyticsName = "Movie"
            ),
            Equalizer(
                id = EqualizerSealedClass.BarracudaEqualizer.Mode.MUSIC.id,
                pid = EqualizerSealedClass.BarracudaEqualizer.Mode.MUSIC.pid,
                iconResId = R.drawable.ic_eq_music,
                title = textUtils.getString(R.string.eq_music),
                analyticsName = "Music"
            ),
            Equalizer(
                id = EqualizerSealedClass.BarracudaEqualizer.Mode.CUSTOM.id,
                pid = EqualizerSealedClass.BarracudaEqualizer.Mode.CUSTOM.pid,
                iconResId = R.drawable.ic_eq_custom,
                title = textUtils.getString(R.string.custom),
                analyticsName = "Custom"
            ),
        )

        /**
         * Dashboard features for this device. featureIds rebuilds this list on each access, and
         * readDeviceSettings reads or sets up AI mic only when it is present.
         */
        fun getSupportedFeatures() = listOf(
            FeatureIds.FEATURE_QUICK_CONNECT,
            FeatureIds.FEATURE_DND,
            FeatureIds.FEATURE_GAMING_MODE,
            FeatureIds.FEATURE_EQ,
            FeatureIds.FEATURE_AI_MIC,
        )
    }
}
