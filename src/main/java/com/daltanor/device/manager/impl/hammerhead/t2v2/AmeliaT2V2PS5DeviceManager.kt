/*
 * Manages a two-earbud device over two BLE links by forwarding each feature interface to a
 * dedicated provider object and turning incoming packets into state updates. Both BLE providers
 * feed one DataCallback type that pushes (device, data) pairs into a shared flow. The collector
 * started in init works out which earbud sent each packet, hands tutorial gestures on first, drops
 * consecutive duplicates, then switches on the first byte to parse and refresh battery, ANC, game
 * mode, quick connect, DND and chroma state. readDeviceSettings reads every setting in a fixed
 * order and wires each provider's refresh callback to updateFeatureListItem or
 * updateSettingFeatureItem, which rebuild the dashboard and settings rows. UI events enter through
 * the sendAction overloads, and pairDevice only acts after connect has stored a device.
 */
package com.daltanor.device.manager.impl.hammerhead.t2v2

import com.daltanor.device.manager.customequalizer.FlowWrapper
import android.bluetooth.BluetoothDevice
import com.daltanor.audio.cloudmanifest.cfu.CFUUpdateManager
import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.bluetooth.data.datasource.common.Data
import com.daltanor.bluetooth.data.datasource.common.DataReceivedCallback
import com.daltanor.bluetooth.data.datasource.common.TWSBleProvider
import com.daltanor.bluetooth.data.datasource.common.reader.EqualizerSealedClass
import com.daltanor.bluetooth.utils.CRCUtils
import com.daltanor.common.R
import com.daltanor.common.di.CoroutineScopes
import com.daltanor.common.domain.model.ANCMode
import com.daltanor.common.domain.model.ChromaEffect
import com.daltanor.common.domain.model.Equalizer
import com.daltanor.common.domain.model.FeatureIds
import com.daltanor.common.domain.model.FeatureItem
import com.daltanor.common.domain.model.FeatureItemWidget
import com.daltanor.common.domain.model.RazerDevice
import com.daltanor.common.domain.model.TutorialType
import com.daltanor.common.domain.model.VoicePromptLanguageModel
import com.daltanor.common.domain.repository.NavigatorRepository
import com.daltanor.common.utils.ClassicMacUtils
import com.daltanor.common.utils.ColorUtils
import com.daltanor.common.utils.PairingHelper
import com.daltanor.common.utils.SharedPreferencesUtils
import com.daltanor.common.utils.TextUtils
import com.daltanor.common.utils.toHexString
import com.daltanor.device.action.ANCAction
import com.daltanor.device.action.AutoStandbyUIAction
import com.daltanor.device.action.ChromaRGBUIAction
import com.daltanor.device.action.CustomEqualizerUIAction
import com.daltanor.device.action.DNDUIAction
import com.daltanor.device.action.DfuUIAction
import com.daltanor.device.action.EqualizerUIAction
import com.daltanor.device.action.FeatureAction
import com.daltanor.device.action.GameModeUIAction
import com.daltanor.device.action.QuickConnectUIAction
import com.daltanor.device.action.ReleaseNotesUIAction
import com.daltanor.device.action.RemapUIAction
import com.daltanor.device.action.SettingFeatureAction
import com.daltanor.device.action.VoicePromptAction
import com.daltanor.device.manager.AutoStandbyProvider
import com.daltanor.device.manager.DashboardProvider
import com.daltanor.device.manager.ExtraConfigProvider
import com.daltanor.device.manager.ExtraConfigProviderFactory
import com.daltanor.device.manager.OnBoardingProvider
import com.daltanor.device.manager.SettingProvider
import com.daltanor.device.manager.anc.ANCModeEnum
import com.daltanor.device.manager.anc.ANCModeReadWriteHandler
import com.daltanor.device.manager.anc.ANCModeReadWriteHandlerImpl
import com.daltanor.device.manager.anc.ANCProvider
import com.daltanor.device.manager.anc.ANCProviderImpl
import com.daltanor.device.manager.autostandby.AmeliaAutoStandbyProviderImpl
import com.daltanor.device.manager.battery.BatteryProvider
import com.daltanor.device.manager.battery.BatteryProviderImpl
import com.daltanor.device.manager.battery.BatteryStatusReader
import com.daltanor.device.manager.battery.TWSBatteryStatusReaderImpl
import com.daltanor.device.manager.cfu.CFUAndDfuProvider
import com.daltanor.device.manager.chroma.ChromaEffectReadWriteHandler
import com.daltanor.device.manager.chroma.ChromaEffectReadWriteHandlerImpl
import com.daltanor.device.manager.chroma.ChromaModeHelper
import com.daltanor.device.manager.chroma.ChromaProvider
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
import com.daltanor.device.manager.impl.hammerhead.t1v2.AmeliaT1V2ChromaProviderImpl
import com.daltanor.device.manager.onboarding.AmeliaOnBoardingProvider
import com.daltanor.device.manager.quickconnect.QuickConnectProvider
import com.daltanor.device.manager.quickconnect.QuickConnectProviderImpl
import com.daltanor.device.manager.quickconnect.QuickConnectReadWriteHandler
import com.daltanor.device.manager.quickconnect.QuickConnectReadWriteHandlerImpl
import com.daltanor.device.manager.remap.AmeliaT1V2RemapProviderImpl
import com.daltanor.device.manager.remap.RemapProvider
import com.daltanor.device.manager.serial.RazerDeviceSerialNumberReader
import com.daltanor.device.manager.serial.RazerDeviceSerialNumberReaderImpl
import com.daltanor.device.manager.tutorial.AmeliaT1V2TutorialProviderImpl
import com.daltanor.device.manager.tutorial.TutorialProvider
import com.daltanor.device.manager.voiceprompt.AmeliaVoicePromptProviderImpl
import com.daltanor.device.manager.voiceprompt.AudioWiseVoicePromptLanguageReaderImpl
import com.daltanor.device.manager.voiceprompt.VoicePromptLanguageProvider
import com.daltanor.device.manager.voiceprompt.VoicePromptLanguageReader
import com.daltanor.device.model.Battery
import com.daltanor.device.model.FirmwareStatus
import com.daltanor.device.model.remap.RemapCategory
import com.daltanor.device.model.remap.RemapItem
import com.daltanor.device.model.remap.RemapTouchEvent
import com.daltanor.device.state.FirmwareUpdateSettings
import com.daltanor.device.state.FirmwareUpdateState
import com.daltanor.device.utils.AnalyticsHelper
import com.daltanor.domain.model.cloudmanifest.CloudDevice
import com.daltanor.domain.repository.DataRepository
import com.daltanor.domain.repository.ZipFirmwareManagerRepository
import com.daltanor.domain.repository.disk.AppEnvironmentDiskCache
import com.daltanor.domain.repository.disk.ChromaColorListDiskCache
import com.daltanor.domain.repository.disk.ChromaConfigDiskCache
import com.daltanor.domain.repository.disk.CloudDeviceDiskCache
import com.daltanor.domain.repository.disk.FirmwareManifestDiskCache
import com.daltanor.domain.repository.disk.KnownDevicesDiskCache
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import com.dorlaren.model.ChromaConfiguration
import timber.log.Timber
import io.github.g00fy2.versioncompare.Version

/**
 * Each provider interface after the superclass is implemented by hand-written forwarding to the
 * constructor parameter of the same type, except ExtraConfigProvider, which the by clause
 * delegates to the object the factory returns once, at construction. Default arguments are
 * evaluated left to right and may only name parameters declared before them, so reordering can
 * break compilation: quickConnectProvider needs gameModeReadWriteHandler and
 * quickConnectReadWriteHandler above it. Some defaults share one instance: firmwareVersionReader
 * feeds voicePromptLanguageReader and firmwareVersionProvider, and gameModeReadWriteHandler backs
 * both gameModeProvider and quickConnectProvider.
 */
class AmeliaT2V2PS5DeviceManager(
    private val textUtils: TextUtils,
    private val navigatorRepository: NavigatorRepository,
    private val dataRepository: DataRepository,
    private val cloudDevice: CloudDevice,
    private val crcUtils: CRCUtils,
    private val primaryRazerBleManager: TWSBleProvider,
    private val secondaryRazerBleManager: BleProvider,
    private val firmwareManager: ZipFirmwareManagerRepository,
    private val knownDevicesDiskCache: KnownDevicesDiskCache,
    private val cloudDeviceDiskCache: CloudDeviceDiskCache,
    private val firmwareManifestDiskCache: FirmwareManifestDiskCache,
    private val chromaConfigDiskCache: ChromaConfigDiskCache,
    private val chromaColorListDiskCache: ChromaColorListDiskCache,
    private val chromaModeHelper: ChromaModeHelper,
    private val colorUtils: ColorUtils,
    private val coroutineScopes: CoroutineScopes,
    private val cfuUpdateManager: CFUUpdateManager,
    private val sharedPreferencesUtils: SharedPreferencesUtils,
    private val classicMacUtils: ClassicMacUtils,
    private val pairingHelper: PairingHelper,
    private val analyticsHelper: AnalyticsHelper,
    private val appEnvironmentDiskCache: AppEnvironmentDiskCache,
    private val dndModeReadWriteHandler: DNDModeReadWriteHandler = V3DNDModeReadWriteHandlerImpl(),
    private val gameModeReadWriteHandler: GameModeReadWriteHandler = P3GameModeReadWriteHandlerImpl(),
    private val ancModeReadWriteHandler: ANCModeReadWriteHandler = ANCModeReadWriteHandlerImpl(),
    private val chromaEffectReadWriteHandler: ChromaEffectReadWriteHandler = ChromaEffectReadWriteHandlerImpl(),
    private val customEqualizerReadWriteHandler: CustomEqualizerReadWriteHandler = P3CustomEqualizerReadWriteHandlerImpl(
        bands = FlowWrapper(
            arrayListOf("31", "63", "125", "250", "500", "1K", "2K", "4K", "8K", "16K"),
            byteArrayOf(5, 5, 5, 5, 5, 5, 5, 5, 5, 5)
        ),
    ),
    private val firmwareVersionReader: FirmwareVersionReader = MultiFirmwareVersionReaderImpl(
        bleProvider = primaryRazerBleManager
    ),
    private val batteryStatusReader: BatteryStatusReader = TWSBatteryStatusReaderImpl(),
    private val voicePromptLanguageReader: VoicePromptLanguageReader = AudioWiseVoicePromptLanguageReaderImpl(
        firmwareVersionReader = firmwareVersionReader
    ),
    private val extraConfigProviderFactory: ExtraConfigProviderFactory,
    private val firmwareVersionProvider: FirmwareVersionProvider = CustomFirmwareVersionProviderImpl(
        textUtils = textUtils,
        firmwareVersionReader = firmwareVersionReader,
    ),
    private val batteryProvider: BatteryProvider = BatteryProviderImpl(
        bleProvider = primaryRazerBleManager,
        batteryStatusReader = batteryStatusReader
    ),
    private val autoStandByProvider: AutoStandbyProvider = AmeliaAutoStandbyProviderImpl(
        bleProvider = primaryRazerBleManager,
        coroutineScopes = coroutineScopes,
        textUtils = textUtils,
        navigatorRepository = navigatorRepository,
        analyticsHelper = analyticsHelper
    ),
    private val ancProvider: ANCProvider = ANCProviderImpl(
        primaryRazerBleManager,
        null,
        coroutineScopes,
        textUtils,
        analyticsHelper,
        ancModeReadWriteHandler,
        getSupportedAnc(textUtils)
    ),
    private val gameModeProvider: GameModeProvider = RazerGameModeProviderImpl(
        bleProvider = primaryRazerBleManager,
        coroutineScopes = coroutineScopes,
        gameModeReadWriteHandler = gameModeReadWriteHandler,
        textUtils = textUtils,
        analyticsHelper = analyticsHelper
    ),
    private val dndModeProvider: DNDModeProvider = P3DNDProviderImpl(
        bleProvider = primaryRazerBleManager,
        readWriteHandler = dndModeReadWriteHandler,
        coroutineScopes = coroutineScopes,
        textUtils = textUtils
    ),
    private val quickConnectReadWriteHandler: QuickConnectReadWriteHandler = QuickConnectReadWriteHandlerImpl(),
    private val quickConnectProvider: QuickConnectProvider = QuickConnectProviderImpl(
        bleProvider = primaryRazerBleManager,
        gameModeReadWriteHandler = gameModeReadWriteHandler,
        readWriteHandler = quickConnectReadWriteHandler,
        coroutineScopes = coroutineScopes,
        textUtils = textUtils
    ),
    private val cfuAndDfuProvider: CFUAndDfuProvider = AmeliaT2V2AudioWiseCfuAndDfuProviderImpl(
        dataRepository = dataRepository,
        cloudDevice = cloudDevice,
        dfuReadWriteHandler = AudioWiseDfuReadWriteHandlerImpl(crcUtils),
        primaryRazerBleManager = primaryRazerBleManager,
        secondaryRazerBleManager = secondaryRazerBleManager,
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
        bleProvider = primaryRazerBleManager,
        voicePromptLanguageReader = voicePromptLanguageReader,
        deviceKey = cloudDevice.deviceKey,
        textUtils = textUtils,
        coroutineScopes = coroutineScopes
    ),
    private val equalizerProvider: EqualizerProvider = EqualizerProviderImpl(
        bleProvider = primaryRazerBleManager,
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
        bleProvider = primaryRazerBleManager,
        readWriteHandler = customEqualizerReadWriteHandler,
        coroutineScopes = coroutineScopes
    ),
    private val chromaProvider: ChromaProvider = AmeliaT1V2ChromaProviderImpl(
        bleProvider = primaryRazerBleManager,
        coroutineScopes = coroutineScopes,
        textUtils = textUtils,
        chromaConfigDiskCache = chromaConfigDiskCache,
        chromaColorListDiskCache = chromaColorListDiskCache,
        chromaEffectReaderWriteHandler = chromaEffectReadWriteHandler,
        chromaModeHelper = chromaModeHelper,
        colorUtils = colorUtils,
        analyticsHelper = analyticsHelper,
    ),
    private val remapProvider: RemapProvider = AmeliaT1V2RemapProviderImpl(
        primaryBleProvider = primaryRazerBleManager,
        secondaryBleProvider = secondaryRazerBleManager,
        coroutineScopes = coroutineScopes,
        textUtils = textUtils
    ),
    private val tutorialProvider: TutorialProvider = AmeliaT1V2TutorialProviderImpl(
        primaryBleManager = primaryRazerBleManager,
        coroutineScopes = coroutineScopes,
        textUtils = textUtils
    ),
    private val onBoardingProvider: OnBoardingProvider = AmeliaOnBoardingProvider(
        sharedPreferencesUtils = sharedPreferencesUtils
    ),
    private val serialNumberReader: RazerDeviceSerialNumberReader = RazerDeviceSerialNumberReaderImpl(
        bleProvider = primaryRazerBleManager
    ),
) : RazerDeviceManager(
    navigatorRepository = navigatorRepository,
    razerBleManager = primaryRazerBleManager,
    secondaryRazerBleManager = secondaryRazerBleManager,
    coroutineScopes = coroutineScopes
),
    DashboardProvider,
    ExtraConfigProvider by extraConfigProviderFactory.provideExtraConfigProvider(
        cloudDevice = cloudDevice
    ),
    SettingProvider,
    FirmwareVersionProvider,
    BatteryProvider,
    AutoStandbyProvider,
    ANCProvider,
    GameModeProvider,
    DNDModeProvider,
    RazerDeviceSerialNumberReader,
    QuickConnectProvider,
    CFUAndDfuProvider,
    VoicePromptLanguageProvider,
    EqualizerProvider,
    CustomEqualizerProvider,
    ChromaProvider,
    RemapProvider,
    TutorialProvider,
    OnBoardingProvider {

    // Carries packets from the BLE callback to the collector in init. Up to five recent pairs are
    // replayed to a new collector and five more can be buffered, so tryEmit, which never suspends,
    // succeeds while the collector is busy as long as these slots have room, for example during
    // the 50 ms chroma pauses. It must be declared above init, because property initializers and
    // init blocks run in source order and init uses it.
    private val notifications = MutableSharedFlow<Pair<BluetoothDevice, Data>>(
        replay = 5,
        extraBufferCapacity = 5
    )

    /**
     * Registers the data callbacks and starts handling the received notifications
     */
    init {
        Timber.d("registerDataReceivedCallback")
        // One DataCallback per link, both feeding the same flow, so packets from the two earbuds
        // are handled in a single sequence by one collector.
        primaryRazerBleManager.setDataReceivedCallback(DataCallback())
        secondaryRazerBleManager.setDataReceivedCallback(DataCallback())
        // Collected on coroutineScopes.default for as long as that scope lives; the stages run one
        // after another for each pair, so a slow step holds up every later packet from either
        // earbud.
        notifications
            .onEach { (device, data) ->
                var isLeft = if (primaryRazerBleManager.macAddress == device.address) {
                    Timber.d("[init] Notification -> device address: ${device.address} | primary isLeft: ${primaryRazerBleManager.isLeft()}")
                    primaryRazerBleManager.isLeft()
                } else {
                    false
                }
                // Side resolution: a packet from the primary link takes primary.isLeft(), one from
                // the secondary link takes its negation, and an address matching neither link
                // stays false, meaning right. Example: primary isLeft() is true, so a packet from
                // the secondary's address ends with isLeft = false.
                if (secondaryRazerBleManager.macAddress == device.address) {
                    Timber.d("[init] Notification -> device address: ${device.address} | secondary isLeft: ${primaryRazerBleManager.isLeft()}")
                    isLeft = !primaryRazerBleManager.isLeft() // NOTE: reverse the primary boolean
                }
                val value = data.value
                // value has at least three bytes here because DataCallback drops shorter packets,
                // so value[0] and value[2] below stay in range. toInt() on a signed Byte keeps the
                // sign, so a first byte of 0xE1 reads as -31, which is why one tutorial code is
                // negative.
                val command = value[0].toInt()
                // tutorial gesture notifications
                if (command == 98 || command == -31) {
                    Timber.d("[init] Notification ${if (isLeft) "left" else "right"} -> tutorial gesture: ${value.toHexString()}")
                    // This stage runs before the duplicate filter, so every gesture packet reaches
                    // the tutorial provider even when the same gesture repeats back to back.
                    updateTutorialGestureType(data = value, isFromLeftEarbud = isLeft)
                }
            }
            .distinctUntilChangedBy { it.second }
            .onEach { (_, data) ->
                val value = data.value
                // Only pairs whose Data differs from the one just before, as judged by Data's
                // equals, get this far; a repeated identical packet is skipped even when it comes
                // from the other earbud. Codes not listed here, including the tutorial codes
                // handled above, lead to no action.
                when (value[0].toInt()) {
                    // battery
                    34 -> {
                        Timber.d("[init] Notification -> battery: ${value.toHexString()}")
                        // As a signed byte, anything above 127 reads negative, for example a raw
                        // 0xFF reads as -1, so it falls outside 0..100 and the whole packet is
                        // ignored.
                        val level = value[2]
                        if (level.toInt() in 0..100) {
                            // Parsing comes first so that updateBatteryState publishes the new
                            // numbers.
                            parseBattery(batteryStatusBytes = value)
                            updateBatteryState()
                        } else {
                            /**
                             * Do nothing [invalid battery level]
                             */
                        }
                    }
                    // ANC mode
                    18 -> {
                        Timber.d("[init] Notification -> anc mode: ${value.toHexString()}")
                        // Parse, republish ANC state, then rebuild the ANC dashboard row from the
                        // updated provider.
                        parseANCMode(ancModeBytes = value)
                        updateANCModeState()
                        updateFeatureListItem(items = listOf<FeatureIds>(FeatureIds.FEATURE_ANC))
                    }
                    // game mode, which also affects quick connect
                    43 -> {
                        Timber.d("[init] Notification -> game mode: ${value.toHexString()}")
                        parseGameMode(gameModeBytes = value)
                        // Both rows are rebuilt because the quick connect switch in
                        // getFeatureListItem is on only while game mode is DISABLED; a game mode
                        // change flips that switch without any quick connect packet.
                        updateFeatureListItem(items = listOf<FeatureIds>(FeatureIds.FEATURE_GAMING_MODE, FeatureIds.FEATURE_QUICK_CONNECT))
                    }
                    // quick connect
                    45 -> {
                        Timber.d("[init] Notification -> quick connect hex: ${value.toHexString()}")
                        // Quick connect packets go to updateQuickConnectList rather than
                        // parseQuickConnect; state and row are refreshed after the list, since the
                        // row's switch also needs the list to be non-empty.
                        updateQuickConnectList(quickConnectBytes = value)
                        updateQuickConnectState()
                        updateFeatureListItem(items = listOf(FeatureIds.FEATURE_QUICK_CONNECT))
                    }
                    // DND mode
                    39 -> {
                        Timber.d("[init] Notification -> dnd mode: ${value.toHexString()}")
                        // No separate state call here; the DND row's switch is computed from
                        // dndModeReadWriteHandler.dndMode when getFeatureListItem builds it.
                        parseDNDMode(dndModeBytes = value)
                        updateFeatureListItem(items = listOf<FeatureIds>(FeatureIds.FEATURE_DND))
                    }
                    // chroma effect
                    64 -> {
                        Timber.d("[init] Notification -> chroma effect: ${value.toHexString()}")
                        parseChromaEffect(chromaEffectBytes = value)
                        // delay suspends this collector for 50 ms before the config refresh, and
                        // every later packet waits behind it, since all stages run in one
                        // coroutine.
                        delay(50)
                        updateChromaConfig()
                        updateFeatureListItem(items = listOf(FeatureIds.FEATURE_CHROMA))
                    }
                    // chroma brightness
                    65 -> {
                        Timber.d("[init] Notification -> chroma brightness: ${value.toHexString()}")
                        // Brightness refreshes the chroma config only; the dashboard row is left
                        // alone because its switch depends on the effect, not on brightness.
                        parseChromaBrightness(chromaBrightnessBytes = value)
                        delay(50)
                        updateChromaConfig()
                    }
                }
            }
            .launchIn(coroutineScopes.default)
    }

    override fun sendAction(action: SettingFeatureAction) {

    }

    // Selections made on the quick connect screen go straight to the provider; the timed reread in
    // FeatureAction.OptionSelect is not scheduled on this path.
    override fun sendAction(action: QuickConnectUIAction) {
        quickConnectProvider.sendAction(action)
    }

    // Maps a picked list index to a language id and starts the install as a DfuUIAction, so voice
    // prompt installs end in cfuAndDfuProvider rather than voicePromptLanguageProvider. Example:
    // index 2 installs supportedVoicePromptValues[2].id.
    override fun sendAction(action: VoicePromptAction) {
        when (action) {
            is VoicePromptAction.OnVoicePromptSelected -> {
                val supportedVoicePromptIds = this.supportedVoicePromptValues
                /**
                 * Check to make sure not out of bounds.
                 */
                if (checkListItemSize(supportedVoicePromptIds, action.index)) return
                sendAction(
                    action = DfuUIAction.InstallVoicePrompt(
                        languageId = this.supportedVoicePromptValues[action.index].id
                    )
                )
            }
        }
    }

    // Entry point for dashboard row events. Every branch that indexes listItems first passes the
    // index to checkListItemSize and returns when it reports true. Rows are looked up by position
    // and then dispatched on their FeatureIds, so what a given index does depends on the current
    // order of listItems, not on supportedFeatures.
    override fun sendAction(action: FeatureAction) {
        when (action) {
            is FeatureAction.Tap -> {
                val currentList = listItems

                /**
                 * Check to make sure not out of bounds.
                 */
                if (checkListItemSize(currentList, action.index)) return
            }
            is FeatureAction.ToggleChanged -> {
                val supportedFeatureIds = listItems
                /**
                 * Check to make sure not out of bounds.
                 */
                if (checkListItemSize(supportedFeatureIds, action.index)) return

                // listItems is read again at the checked index; the row's id, not its position,
                // decides which typed action follows.
                val feature = listItems[action.index]
                when (feature.id) {
                    FeatureIds.FEATURE_GAMING_MODE -> {
                        sendAction(
                            action = GameModeUIAction.SetGameMode(
                                isOn = action.isChecked
                            )
                        )
                    }

                    FeatureIds.FEATURE_DND -> {
                        sendAction(
                            action = DNDUIAction.SetDND(
                                isOn = action.isChecked
                            )
                        )
                    }

                    FeatureIds.FEATURE_CHROMA -> {
                        // A chroma toggle is sent as a whole effect value: ON() when checked,
                        // OFF() otherwise.
                        if (action.isChecked) {
                            sendAction(
                                action = ChromaRGBUIAction.SetChromaEffect(chromaEffect = ChromaEffect.ON())
                            )
                        } else {
                            sendAction(
                                action = ChromaRGBUIAction.SetChromaEffect(chromaEffect = ChromaEffect.OFF())
                            )
                        }
                    }

                    else -> {
                        // Any other feature id is only logged.
                        Timber.d("[sendAction] action -> feature: ${feature.id}")
                    }
                }
            }
            is FeatureAction.OptionSelect -> {
                val supportedFeatureIds = listItems
                /**
                 * Check to make sure not out of bounds.
                 */
                if (checkListItemSize(supportedFeatureIds, action.featureIndex)) return

                val featureItem = listItems[action.featureIndex]
                when (featureItem.id) {
                    FeatureIds.FEATURE_QUICK_CONNECT -> {
                        // A lateinit property throws if read before its first assignment, so
                        // isInitialized is tested first. Cancelling the pending job means only the
                        // last selection schedules a reread: options picked at 0 s and at 3 s give
                        // one reread at about 13 s.
                        if (::quickConnectJob.isInitialized && quickConnectJob.isActive) {
                            quickConnectJob.cancel()
                        }
                        sendAction(
                            action = QuickConnectUIAction.SetQuickConnect(
                                index = action.index
                            )
                        )
                        // Ten seconds after the write, quick connect is read back from the device
                        // on the io scope and the state and row refreshed, so the row ends up
                        // showing what the device reports.
                        quickConnectJob = coroutineScopes.io.launch {
                            delay(timeMillis = 10_000)
                            readQuickConnect()
                            updateQuickConnectState()
                            updateFeatureListItem(items = listOf(FeatureIds.FEATURE_QUICK_CONNECT))
                        }
                    }
                    FeatureIds.FEATURE_ANC -> {
                        // The chosen option index is passed on as is.
                        sendAction(
                            action = ANCAction.SetANCMode(
                                index = action.index
                            )
                        )
                    }
                    else -> {
                        Timber.d("Else block => $featureItem")
                    }
                }
            }
            // Firmware install and release notes requested from the dashboard are recast as
            // DfuUIAction and end in cfuAndDfuProvider.
            FeatureAction.InstallFirmware -> {
                sendAction(
                    action = DfuUIAction.InstallFirmware
                )
            }

            FeatureAction.ViewReleaseNotes -> {
                sendAction(
                    action = DfuUIAction.ViewReleaseNotes
                )
            }
            else -> Timber.d("[sendAction] action -> $action")
        }
    }

    // This and the following overloads down to RemapUIAction each hand the typed action to its one
    // provider without checks; index checks happen only in the FeatureAction and VoicePromptAction
    // overloads above.
    override fun sendAction(action: ReleaseNotesUIAction) {
        cfuAndDfuProvider.sendAction(action)
    }

    override fun sendAction(action: DfuUIAction) {
        cfuAndDfuProvider.sendAction(action)
    }

    override fun sendAction(action: ANCAction) {
        ancProvider.sendAction(action)
    }

    override fun sendAction(action: ChromaRGBUIAction) {
        chromaProvider.sendAction(action)
    }

    override fun sendAction(action: DNDUIAction) {
        dndModeProvider.sendAction(action)
    }

    override fun sendAction(action: EqualizerUIAction) {
        equalizerProvider.sendAction(action)
    }

    override fun sendAction(action: CustomEqualizerUIAction) {
        customEqualizerProvider.sendAction(action)
    }

    override fun sendAction(action: AutoStandbyUIAction) {
        autoStandByProvider.sendAction(action)
    }

    override fun sendAction(action: GameModeUIAction) {
        gameModeProvider.sendAction(action)
    }

    override fun sendAction(action: RemapUIAction) {
        remapProvider.sendAction(action)
    }

    // Holds the pending reread scheduled after a quick connect selection; it stays unassigned
    // until the first selection, which is why OptionSelect tests isInitialized.
    private lateinit var quickConnectJob: Job

    // Tutorial control is forwarded as is; gesture packets reach the same provider through
    // updateTutorialGestureType, called from the notification collector.
    override fun startTutorial() {
        tutorialProvider.startTutorial()
    }

    override fun stopTutorial() {
        tutorialProvider.stopTutorial()
    }

    override val isStopped get() = tutorialProvider.isStopped

    override fun continueTutorial() {
        tutorialProvider.continueTutorial()
    }

    // readDeviceSettings calls this after readFirmwareVersion, passing firmwareVersions as an
    // array.
    override suspend fun checkFirmwareUpdateRequired(firmwareVersions: Array<Version>) {
        cfuAndDfuProvider.checkFirmwareUpdateRequired(firmwareVersions)
    }

    override suspend fun checkForCFUUpdate(deviceId: Int) {
        cfuAndDfuProvider.checkForCFUUpdate(deviceId)
    }

    // connect supplies the address it chooses from the device pair.
    override suspend fun checkIfNeedToShowOnBoardingScreen(leftEarbudMacAddress: String) {
        onBoardingProvider.checkIfNeedToShowOnBoardingScreen(leftEarbudMacAddress)
    }

    // Runs the full read-and-publish pass. readAllSettings goes first; then each feature is read
    // and its setup step publishes state, builds its row and registers a refresh callback. Order
    // matters in places: game mode before quick connect, since the quick connect switch reads
    // gameModeReadWriteHandler; firmware version before checkFirmwareUpdateRequired, which
    // receives firmwareVersions; and setupVoicePrompt last, after the firmware check, because it
    // branches on firmwareStatus.
    override suspend fun readDeviceSettings() {
        Timber.d("[readDeviceSettings] read settings -> started")

        primaryRazerBleManager.readAllSettings()

        readFirmwareVersion()
        // updateFeatureListItem with no ids runs right after the firmware read, before any feature
        // has been read; the setup steps below then refresh their own rows by id.
        updateFeatureListItem()

        readBattery()
        setupBattery()

        readGameMode()
        setupGameMode()

        readQuickConnect()
        setupQuickConnect()

        readANCMode()
        setupANC()

        readChromaEffect()
        // Effect and brightness are both read before setupChroma publishes the chroma config and
        // builds the row.
        readChromaBrightness()
        setupChroma()

        readDNDMode()
        setupDNDMode()

        // Both equalizers are read before setupEqualizer, which publishes both states.
        readEqualizer()
        readCustomEqualizer()
        setupEqualizer()

        // Auto standby and voice prompt language are read here, but their setting rows are built
        // later: auto standby and tutorial in setupSettingsFeatures, voice prompt in
        // setupVoicePrompt.
        readAutoStandBy()

        readVoicePromptLanguage()
        setupSettingsFeatures()

        // toTypedArray copies the version list into the Array the provider expects.
        checkFirmwareUpdateRequired(this.firmwareVersions.toTypedArray())

        setupVoicePrompt()

        Timber.d("[readDeviceSettings] read settings -> ended")
    }

    // Whichever update runs first against an empty settingsListItems makes
    // updateSettingFeatureItem fill every supported settings row, not only the requested one.
    private fun setupSettingsFeatures() {
        setupAutoStandBy()
        setupTutorial()
    }

    // Publishes the current quick connect state, builds the row, then registers a callback so
    // later quick connect changes reported by the provider rebuild the same row.
    private fun setupQuickConnect() {
        updateQuickConnectState()
        updateFeatureListItem(items = listOf(FeatureIds.FEATURE_QUICK_CONNECT))
        setUpdateQuickConnectFeature {
            updateFeatureListItem(items = listOf(FeatureIds.FEATURE_QUICK_CONNECT))
        }
    }

    private fun setupVoicePrompt() {
        // With firmware available, the callback is registered first and then state and row are
        // refreshed. removeIf returns true only when a row was actually removed, so the state is
        // republished only when the list changed.
        if (this.firmwareStatus != FirmwareStatus.FIRMWARE_NOT_AVAILABLE) {
            setUpdateVoicePromptFeature {
                updateSettingFeatureItem(
                    featureIds = listOf(FeatureIds.FEATURE_VOICE_PROMPT_LANGUAGE)
                )
            }
            updateVoicePromptLanguageState()
            updateSettingFeatureItem(
                featureIds = listOf(FeatureIds.FEATURE_VOICE_PROMPT_LANGUAGE)
            )
        } else if (settingsListItems.removeIf { it.id == FeatureIds.FEATURE_VOICE_PROMPT_LANGUAGE }) {
            // A row added before the check, from the last connection's status, is taken out.
            _settingsListItemState.update { it.copy(featureItems = settingsListItems.toList()) }
        }
    }

    // Tutorial has no state or callback; it only places or refreshes its settings row from
    // tutorialFeature.
    private fun setupTutorial() {
        updateSettingFeatureItem(
            featureIds = listOf(FeatureIds.FEATURE_TUTORIAL)
        )
    }

    override fun getAvailableFunctionsByCategoryAndTouchEvents(category: RemapCategory, remapTouchEvent: RemapTouchEvent) =
        remapProvider.getAvailableFunctionsByCategoryAndTouchEvents(
            category = category,
            remapTouchEvent = remapTouchEvent
        )

    // Builds one dashboard row per feature id. Rows with a switch are copies of the provider's
    // item with a freshly computed Switch widget, so switch state comes from the read/write
    // handlers at call time; ANC, EQ and remap rows are returned as the provider holds them; any
    // other id gives null.
    override fun getFeatureListItem(feature: FeatureIds, forceDisabled: Boolean): FeatureItem? {
        return when (feature) {
            FeatureIds.FEATURE_QUICK_CONNECT -> {
                // On only when game mode is DISABLED and the device list is not empty. Example:
                // DISABLED with two listed devices gives on; ENABLED, or an empty list, gives off.
                quickConnectFeature.copy(
widgets = listOf(FeatureItemWidget.Switch(stateOn = gameModeReadWriteHandler.getGameMode() == GameModeEnum.DISABLED &&
                            quickConnectReadWriteHandler.quickConnectDeviceList.isNotEmpty()))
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
            FeatureIds.FEATURE_ANC -> {
                ANCFeature
            }
            FeatureIds.FEATURE_GAMING_MODE -> {
                gameModeFeature.copy(
                    widgets = listOf(FeatureItemWidget.Switch(stateOn = gameModeReadWriteHandler.getGameMode() == GameModeEnum.ENABLED))
                )
            }
            FeatureIds.FEATURE_EQ -> {
                equalizerFeature
            }
            FeatureIds.FEATURE_REMAP -> {
                remapFeature
            }
            FeatureIds.FEATURE_CHROMA -> {
                // On for any effect other than OFF(); the test compares with a new OFF() instance,
                // so it rests on ChromaEffect's equals.
                chromaFeature.copy(
                    widgets = listOf(FeatureItemWidget.Switch(stateOn = chromaEffectReadWriteHandler.chromaEffect != ChromaEffect.OFF()))
                )
            }
            else -> {
                null
            }
        }
    }

    /**
     * Update Setting Feature
     */
    private fun updateSettingFeatureItem(featureIds: List<FeatureIds> = emptyList()) {
        // First fill: when the list is empty, featureIds is ignored and every id in
        // supportedFeaturesSetting is added in that order, skipping ids whose item is null.
        // Whatever the first call asks for, the result is auto standby, voice prompt and tutorial
        // rows, or just auto standby and tutorial when firmware is not available.
        if (this.settingsListItems.isEmpty()) {
            AmeliaT2V2PS5DeviceManager.supportedFeaturesSetting.forEach { id ->
                val feature = getSettingFeatureItem(feature = id) ?: return@forEach
                this.settingsListItems.add(element = feature)
            }
        } else {
            // Later calls touch only the requested ids, or all supported ids when none are given:
            // an id already listed is replaced at its index and a new one is appended. An id whose
            // item is now null is skipped, so an existing row is not removed here;
            // setupVoicePrompt removes it itself.
            var supportedFeatures = featureIds
            if (supportedFeatures.isEmpty()) {
                supportedFeatures = AmeliaT2V2PS5DeviceManager.supportedFeaturesSetting
            }
            supportedFeatures.forEach { id ->
                val index = this.settingsListItems.indexOfFirst { it.id == id }
                if (index == -1) {
                    val feature = getSettingFeatureItem(feature = id) ?: return@forEach
                    this.settingsListItems.add(element = feature)
                } else {
                    val feature = getSettingFeatureItem(feature = id) ?: return@forEach
                    this.settingsListItems[index] = feature
                }
            }
        }
        // toList snapshots the mutable list, so later edits to settingsListItems do not reach the
        // published state until this runs again.
        _settingsListItemState.update { it.copy(settingsListItems.toList()) }
    }

    // Returns null for ids outside the three settings ids, and for voice prompt while
    // firmwareStatus is FIRMWARE_NOT_AVAILABLE; callers treat null as no row.
    private fun getSettingFeatureItem(feature: FeatureIds): FeatureItem? {
        return when (feature) {
            FeatureIds.FEATURE_AUTO_STANDBY -> {
                this.autoStandbyFeature
            }
            FeatureIds.FEATURE_VOICE_PROMPT_LANGUAGE -> {
                if (this.firmwareStatus == FirmwareStatus.FIRMWARE_NOT_AVAILABLE) {
                    null
                } else {
                    this.voicePromptFeature
                }
            }
            FeatureIds.FEATURE_TUTORIAL -> tutorialFeature
            else -> {
                null
            }
        }
    }

    override suspend fun readAutoStandBy() {
        autoStandByProvider.readAutoStandBy()
    }

    // Battery gets no row or callback here; later changes arrive through packet code 34, whose
    // branch calls updateBatteryState itself.
    private fun setupBattery() {
        updateBatteryState()
    }

    /**
     * Setup ANC for Device Setup
     */
    private fun setupANC() {
        // Same shape as the other setup steps: publish state, build the row, then register the
        // callback that rebuilds it.
        updateANCModeState()
        updateFeatureListItem(items = listOf(FeatureIds.FEATURE_ANC))
        setUpdateANCFeature {
            updateFeatureListItem(items = listOf(FeatureIds.FEATURE_ANC))
        }
    }

    // suspend because updateChromaConfig suspends.
    private suspend fun setupChroma() {
        updateChromaConfig()
        updateFeatureListItem(items = listOf(FeatureIds.FEATURE_CHROMA))
        setUpdateChromaFeature {
            updateFeatureListItem(items = listOf(FeatureIds.FEATURE_CHROMA))
        }
    }

    // No state call here; the row's switch is computed from dndModeReadWriteHandler when it is
    // built.
    private fun setupDNDMode() {
        updateFeatureListItem(items = listOf(FeatureIds.FEATURE_DND))
        setUpdateDNDModeFeature {
            updateFeatureListItem(items = listOf(FeatureIds.FEATURE_DND))
        }
    }

    // The first build refreshes only the game mode row, but the registered callback rebuilds quick
    // connect too, because the quick connect switch depends on game mode.
    private fun setupGameMode() {
        updateFeatureListItem(items = listOf(FeatureIds.FEATURE_GAMING_MODE))
        setUpdateGameModeFeature {
            updateFeatureListItem(items = listOf(FeatureIds.FEATURE_GAMING_MODE, FeatureIds.FEATURE_QUICK_CONNECT))
        }
    }

    // Here the callback is registered before the first refresh, the reverse of the quick connect
    // and ANC setup.
    private fun setupAutoStandBy() {
        setUpdateAutoStandbyFeature {
            updateSettingFeatureItem(
                featureIds = listOf(FeatureIds.FEATURE_AUTO_STANDBY)
            )
        }
        updateAutoStandbyState()
        updateSettingFeatureItem(
            featureIds = listOf(FeatureIds.FEATURE_AUTO_STANDBY)
        )
    }

    /**
     * Setup EQ for Feature Setup
     */
    private fun setupEqualizer() {
        // Only the standard equalizer row gets a callback; the custom equalizer state is published
        // once here and has no dashboard row of its own.
        setUpdateEqualizerFeature {
            updateFeatureListItem(items = listOf(FeatureIds.FEATURE_EQ))
        }
        updateEqualizerState()
        updateFeatureListItem(items = listOf(FeatureIds.FEATURE_EQ))
        updateCustomEqualizerState()
    }

    // From here on most members forward one to one to the provider that owns the feature; states,
    // flows and feature items are read through on each access, not cached in this class.
    override fun updateQuickConnectState() {
        quickConnectProvider.updateQuickConnectState()
    }

    override fun updateRemapState() {
        remapProvider.updateRemapState()
    }

    override fun updateBatteryState() {
        batteryProvider.updateBatteryState()
    }

    override fun updateANCModeState() {
        ancProvider.updateANCModeState()
    }

    override fun updateAutoStandbyState() {
        autoStandByProvider.updateAutoStandbyState()
    }

    override fun setUpdateAutoStandbyFeature(updateSettingFeature: () -> Unit) {
        autoStandByProvider.setUpdateAutoStandbyFeature(updateSettingFeature)
    }

    override fun setUpdateChromaFeature(updateDashboardFeature: () -> Unit) {
        chromaProvider.setUpdateChromaFeature(updateDashboardFeature)
    }

    override fun setUpdateDNDModeFeature(updateDashboardFeature: () -> Unit) {
        dndModeProvider.setUpdateDNDModeFeature(updateDashboardFeature)
    }

    override fun setUpdateEqualizerFeature(updateDashboardFeature: () -> Unit) {
        equalizerProvider.setUpdateEqualizerFeature(updateDashboardFeature)
    }

    override fun setUpdateGameModeFeature(updateDashboardFeature: () -> Unit) {
        gameModeProvider.setUpdateGameModeFeature(updateDashboardFeature)
    }

    override fun setUpdateQuickConnectFeature(updateFeature: () -> Unit) {
        quickConnectProvider.setUpdateQuickConnectFeature(updateFeature)
    }

    override fun setUpdateVoicePromptFeature(updateSettingFeature: () -> Unit) {
        voicePromptLanguageProvider.setUpdateVoicePromptFeature(updateSettingFeature)
    }

    override fun updateEqualizerState() {
        equalizerProvider.updateEqualizerState()
    }

    override fun updateCustomEqualizerState() {
        customEqualizerProvider.updateCustomEqualizerState()
    }

    override suspend fun updateChromaConfig() {
        chromaProvider.updateChromaConfig()
    }

    override fun updateVoicePromptLanguageState() {
        voicePromptLanguageProvider.updateVoicePromptLanguageState()
    }

    override suspend fun saveChromaConfig(chromaConfiguration: ChromaConfiguration) {
        chromaProvider.saveChromaConfig(chromaConfiguration = chromaConfiguration)
    }

    override suspend fun getChromaConfig() = chromaProvider.getChromaConfig()

    override suspend fun removeChromaConfig(address: String) {
        chromaProvider.removeChromaConfig(address = address)
    }

    override fun getEqualizerListItems() {
        equalizerProvider.getEqualizerListItems()
    }

    // Called from the notification collector for gesture codes, with the side already worked out
    // there.
    override suspend fun updateTutorialGestureType(data: ByteArray, isFromLeftEarbud: Boolean) {
        tutorialProvider.updateTutorialGestureType(
            data = data,
            isFromLeftEarbud = isFromLeftEarbud
        )
    }

    // Returns early when no device is stored, and expects connect to have stored a TWSDevice,
    // since the cast throws for any other subtype. A missing secondary becomes an empty string,
    // and pairing is skipped unless both addresses are non-empty. The classic MAC is derived from
    // both addresses, saved to the known devices cache, then passed to the system pairing helper.
    override suspend fun pairDevice() {
        if (_razerDevice == null) return
        val primary = (_razerDevice as RazerDevice.TWSDevice).primaryDevice.address
        val secondary = (_razerDevice as RazerDevice.TWSDevice).secondaryDevice?.address ?: ""
        if (primary.isNotEmpty() && secondary.isNotEmpty()) {
            val primaryMacAddress = classicMacUtils.getClassicMacAddress(primaryAddress = primary, secondaryAddress = secondary)
            Timber.d("[readDeviceSettings] classicMacAddress: $primaryMacAddress")
            _razerDevice?.let {
                knownDevicesDiskCache.updateClassicMacAddress(
                    razerDevice = it,
                    address = primaryMacAddress
                )
            }
            pairingHelper.pairToAndroidSystemIfRequired(address = primaryMacAddress)
        }
    }

    override suspend fun parseANCMode(ancModeBytes: ByteArray) {
        ancProvider.parseANCMode(ancModeBytes)
    }

    override suspend fun parseBattery(batteryStatusBytes: ByteArray) {
        batteryProvider.parseBattery(batteryStatusBytes)
    }

    override fun parseChromaBrightness(chromaBrightnessBytes: ByteArray) {
        chromaProvider.parseChromaBrightness(chromaBrightnessBytes = chromaBrightnessBytes)
    }

    override fun parseChromaEffect(chromaEffectBytes: ByteArray) {
        chromaProvider.parseChromaEffect(chromaEffectBytes = chromaEffectBytes)
    }

    override suspend fun parseCustomEqualizer(bytes: ByteArray) {
        customEqualizerProvider.parseCustomEqualizer(bytes = bytes)
    }

    override suspend fun parseDNDMode(dndModeBytes: ByteArray) {
        dndModeProvider.parseDNDMode(dndModeBytes = dndModeBytes)
    }

    override suspend fun parseEqualizer(bytes: ByteArray) {
        equalizerProvider.parseEqualizer(bytes)
    }

    override suspend fun parseGameMode(gameModeBytes: ByteArray) {
        gameModeProvider.parseGameMode(gameModeBytes)
    }

    override suspend fun parseQuickConnect(quickConnectBytes: ByteArray) {
        quickConnectProvider.parseQuickConnect(quickConnectBytes)
    }

    override suspend fun readANCMode() {
        ancProvider.readANCMode()
    }

    override suspend fun readBattery() {
        batteryProvider.readBattery()
    }

    override suspend fun readChromaBrightness() {
        chromaProvider.readChromaBrightness()
    }

    override suspend fun readChromaEffect() {
        chromaProvider.readChromaEffect()
    }

    override suspend fun readCustomEqualizer() {
        customEqualizerProvider.readCustomEqualizer()
    }

    override suspend fun readDNDMode() {
        dndModeProvider.readDNDMode()
    }

    override suspend fun readEqualizer() {
        equalizerProvider.readEqualizer()
    }

    override suspend fun readFirmwareVersion() {
        firmwareVersionProvider.readFirmwareVersion()
    }

    override suspend fun readGameMode() {
        gameModeProvider.readGameMode()
    }

    override suspend fun readQuickConnect() {
        quickConnectProvider.readQuickConnect()
    }

    override suspend fun readSerialNumber() {
        serialNumberReader.readSerialNumber()
    }

    override suspend fun readVoicePromptLanguage() {
        voicePromptLanguageProvider.readVoicePromptLanguage()
    }

    override suspend fun setRemapAndGetAvailableFunctions(touchEventOrdinal: Int, remapFunctionId: Int, isLeft: Boolean) =
        remapProvider.setRemapAndGetAvailableFunctions(
            touchEventOrdinal = touchEventOrdinal,
            remapFunctionId = remapFunctionId,
            isLeft = isLeft
        )

    override fun setUpdateANCFeature(updateDashboardFeature: () -> Unit) {
        ancProvider.setUpdateANCFeature(updateDashboardFeature)
    }

    override suspend fun updateFirmwareUpdateState(firmwareUpdateState: FirmwareUpdateState) {
        cfuAndDfuProvider.updateFirmwareUpdateState(firmwareUpdateState)
    }

    // The notification collector calls this for quick connect packets instead of
    // parseQuickConnect.
    override suspend fun updateQuickConnectList(quickConnectBytes: ByteArray) {
        quickConnectProvider.updateQuickConnectList(quickConnectBytes = quickConnectBytes)
    }

    override fun dismissCFUUpdate() {
        cfuAndDfuProvider.dismissCFUUpdate()
    }

    // Packets shorter than three bytes are logged and dropped, which lets the collector read
    // value[0] and value[2] without its own size check. The class is inner so it can reach
    // notifications.
    inner class DataCallback : DataReceivedCallback {

        override fun onDataReceived(device: BluetoothDevice, data: Data) {
            val _data = data.value
            if (_data.size < 3) {
                Timber.d("[DataReceivedCallback] Notification -> invalid data received -> bytes: ${_data.toHexString()}")
                return
            }
            Timber.d("[DataReceivedCallback] Notification -> valid data received -> device: ${device.address} | bytes: ${_data.toHexString()}")
            // tryEmit does not suspend, which suits this non-suspending callback; the pair is
            // queued for the collector in init.
            notifications.tryEmit(Pair(device, data))
        }
    }

    override val ancModeState
        get() = ancProvider.ancModeState

    override val showWarningDialog: Boolean
        get() = voicePromptLanguageProvider.showWarningDialog

    override val batteryFeature: Battery
        get() = batteryProvider.batteryFeature

    override val autoStandbyFeature: FeatureItem
        get() = autoStandByProvider.autoStandbyFeature

    override fun getDNDModeFeature(): FeatureItem {
        return dndModeProvider.getDNDModeFeature()
    }

    override val equalizerFeature: FeatureItem
        get() = equalizerProvider.equalizerFeature

    override val quickConnectFeature: FeatureItem
        get() = quickConnectProvider.quickConnectFeature

    override val batteryState
        get() = batteryProvider.batteryState

    override val autoStandbyState
        get() = autoStandByProvider.autoStandbyState

    override val equalizerState
        get() = equalizerProvider.equalizerState

    override val customEqualizerState
        get() = customEqualizerProvider.customEqualizerState

    override val quickConnectState
        get() = quickConnectProvider.quickConnectState

    override val ANCFeature: FeatureItem get() {
        return ancProvider.ANCFeature
    }

    override val gameModeFeature: FeatureItem
        get() = gameModeProvider.gameModeFeature

    override val remapFeature: FeatureItem
        get() = remapProvider.remapFeature

    override val chromaFeature: FeatureItem
        get() = chromaProvider.chromaFeature

    override val chromaState
        get() = chromaProvider.chromaState

    // Only chromaProvider receives onCreate.
    override fun onCreate() {
        chromaProvider.onCreate()
    }

    override val readSettingsInDashboard: Boolean
        get() = true

    // Returns the companion's supportedFeatures, a new list on each read.
    override val featureIds: List<FeatureIds>
        get() = supportedFeatures

    override val chromaConfigFlow
        get() = chromaProvider.chromaConfigFlow

    override val cfuUpdateURL: String
        get() = cfuAndDfuProvider.cfuUpdateURL

    override val releaseNotesState
        get() = cfuAndDfuProvider.releaseNotesState

    // Read live from cfuAndDfuProvider; setupVoicePrompt and getSettingFeatureItem branch on it,
    // so a status change reaches the voice prompt row only when one of them next runs.
    override val firmwareStatus: FirmwareStatus
        get() = cfuAndDfuProvider.firmwareStatus

    override val firmwareUpdateSettings: FirmwareUpdateSettings?
        get() = cfuAndDfuProvider.firmwareUpdateSettings

    override val firmwareVersionBytes: ByteArray
        get() = firmwareVersionProvider.firmwareVersionBytes

    override fun getFirmwareVersionFeature(productName: String, editionName: String, firmwareVersion: String): FeatureItem {
        return firmwareVersionProvider.getFirmwareVersionFeature(productName, editionName, firmwareVersion)
    }

    override val firmwareVersions: List<Version>
        get() = firmwareVersionProvider.firmwareVersions

    override val customBandStepValue: Int
        get() = customEqualizerProvider.customBandStepValue

    override val customBandMaxValue: Int
        get() = customEqualizerProvider.customBandMaxValue

    override val deviceSupportedGestures: List<RemapTouchEvent>
        get() = tutorialProvider.deviceSupportedGestures

    override val tutorialGestureType
        get() = tutorialProvider.tutorialGestureType

    override val getTutorialImageResId: Int
        get() = tutorialProvider.getTutorialImageResId

    override val showCustomEq
        get() = equalizerProvider.showCustomEq

    override val serialNumber: String
        get() = serialNumberReader.serialNumber

    override val remapState
        get() = remapProvider.remapState

    override fun getRemapItemByTouchEvent(remapTouchEvent: RemapTouchEvent, isLeft: Boolean): RemapItem? {
        return remapProvider.getRemapItemByTouchEvent(
            remapTouchEvent = remapTouchEvent,
            isLeft = isLeft
        )
    }

    override val tutorialType: TutorialType
        get() = tutorialProvider.tutorialType

    override val tutorialFeature: FeatureItem
        get() = tutorialProvider.tutorialFeature

    override val shouldShowOnBoardingScreen
        get() = onBoardingProvider.shouldShowOnBoardingScreen

    // Stores the device, then connects the primary link and, when present, the secondary one, each
    // through its own provider. The address given to the onboarding check is the primary device's
    // when its isPrimary flag is set, otherwise the secondary's, or an empty string when there is
    // none.
    override suspend fun connect(razerDevice: RazerDevice) {
        _razerDevice = razerDevice
        // The device must be a TWSDevice; the cast throws otherwise, after the device is stored
        // but before anything is connected.
        connectDevice(primaryRazerBleManager, (_razerDevice as RazerDevice.TWSDevice).primaryDevice)
        val secondaryDevice = (_razerDevice as RazerDevice.TWSDevice).secondaryDevice
        if (secondaryDevice != null) {
            connectDevice(secondaryRazerBleManager, secondaryDevice)
        }

        val device = _razerDevice as RazerDevice.TWSDevice
        val macAddress = if (device.primaryDevice.isPrimary) {
            device.primaryDevice.address
        } else {
            device.secondaryDevice?.address ?: ""
        }
        checkIfNeedToShowOnBoardingScreen(leftEarbudMacAddress = macAddress)
    }

    override val supportedVoicePromptValues: List<VoicePromptLanguageModel>
        get() = voicePromptLanguageProvider.supportedVoicePromptValues

    override val voicePromptFeature: FeatureItem
        get() = voicePromptLanguageProvider.voicePromptFeature

    override val voicePromptLanguageState
        get() = voicePromptLanguageProvider.voicePromptLanguageState

    override val firmwareUpdateState
        get() = cfuAndDfuProvider.firmwareUpdateState

    // Only equalizerProvider receives initUI.
    override fun initUI() {
        equalizerProvider.initUI()
    }

    // Companion members hold no instance state, so the constructor's default arguments can call
    // getSupportedAnc and getSupportedEqualizers before the object exists.
    companion object {

        /**
         * Builds the three ANC modes, OFF, ON and ambient, as a new list with freshly looked-up
         * strings on each call; ON is the only entry created with selected = true. The default
         * ancProvider receives this list.
         */
        fun getSupportedAnc(textUtils: TextUtils): ArrayList<ANCMode> {
            return arrayListOf(
                ANCMode(
                    id = ANCModeEnum.OFF.id,
                    title = textUtils.getString(R.string.switch_off),
                    description = textUtils.getString(R.string.anc_off_desc),
                    iconResId = R.drawable.ic_anc_off,
                    enabled = true,
                    analyticsName = "ANC Off"
                ),
                ANCMode(
                    id = ANCModeEnum.ON.id,
                    title = textUtils.getString(R.string.switch_on),
                    description = textUtils.getString(R.string.anc_on_desc),
                    iconResId = R.drawable.ic_anc_on,
                    selected = true,
                    enabled = true,
                    analyticsName = "ANC On"
                ),
                ANCMode(
                    id = ANCModeEnum.AMBIENT_FF.id,
                    title = textUtils.getString(R.string.ANC_MODE_AMBIENT),
                    description = textUtils.getString(R.string.anc_ambient_desc),
                    iconResId = R.drawable.ic_anc_ambient,
                    enabled = true,
                    analyticsName = "Ambient"
                )
            )
        }

        /**
         * Dashboard feature ids, built anew on each access.
         */
        val supportedFeatures: List<FeatureIds>
            get() = listOf(
                FeatureIds.FEATURE_QUICK_CONNECT,
                FeatureIds.FEATURE_ANC,
                FeatureIds.FEATURE_DND,
                FeatureIds.FEATURE_GAMING_MODE,
                FeatureIds.FEATURE_EQ,
                FeatureIds.FEATURE_REMAP,
                FeatureIds.FEATURE_CHROMA,
            )

        /**
         * Five equalizer presets whose ids come from the sealed class's mode enum, with CUSTOM
         * last; the default equalizerProvider receives this list.
         */
        fun getSupportedEqualizers(textUtils: TextUtils): ArrayList<Equalizer> {
            return ArrayList(
                listOf(
                    Equalizer(
                        id = EqualizerSealedClass.AmeliaT2V2Equalizer.Mode.DEFAULT.id,
                        title = textUtils.getString(R.string.eq_default),
                        iconResId = R.drawable.ic_eq_flat,
                        analyticsName = "Default"
                    ),
                    Equalizer(
                        id = EqualizerSealedClass.AmeliaT2V2Equalizer.Mode.AMPLIFIED.id,
                        title = textUtils.getString(R.string.eq_amplified),
                        iconResId = R.drawable.ic_eq_amplified,
                        analyticsName = "Amplified"
                    ),
                    Equalizer(
                        id = EqualizerSealedClass.AmeliaT2V2Equalizer.Mode.ENHANCED_BASS.id,
                        title = textUtils.getString(R.string.eq_enhanced_bass),
                        iconResId = R.drawable.ic_eq_enhanced_bass,
                        analyticsName = "Enhanced Bass"
                    ),
                    Equalizer(
                        id = EqualizerSealedClass.AmeliaT2V2Equalizer.Mode.FPS_ENHANCED_FOOTSTEPS.id,
                        title = textUtils.getString(R.string.eq_FPS_enhanced_footsteps),
                        iconResId = R.drawable.ic_eq_fps,
                        analyticsName = "FPS (Enhanced Footsteps)"
                    ),
                    Equalizer(
                        id = EqualizerSealedClass.AmeliaT2V2Equalizer.Mode.CUSTOM.id,
                        title = textUtils.getString(R.string.custom),
                        iconResId = R.drawable.ic_eq_custom,
                        analyticsName = "Custom"
                    ),
                )
            )
        }

        /**
         * Settings ids in the order updateSettingFeatureItem adds them on its first fill, and the
         * set it uses when called without ids.
         */
        val supportedFeaturesSetting: List<FeatureIds>
            get() = listOf(
                FeatureIds.FEATURE_AUTO_STANDBY,
                FeatureIds.FEATURE_VOICE_PROMPT_LANGUAGE,
                FeatureIds.FEATURE_TUTORIAL,
            )
    }
}
