/*
 * Controls a pair of true-wireless earbuds through two BLE providers. Each feature is handed to
 * its own provider object, and their state is shown as dashboard and settings rows. Notifications
 * from either earbud go through DataCallback into one shared flow. They are checked for tutorial
 * gestures first, then deduplicated and routed by their first byte to the matching parse and
 * refresh calls. After connect, readDeviceSettings reads every feature in a fixed order, and its
 * setup steps register callbacks through which providers later refresh their own rows. Several
 * read-write handlers are shared between a provider and this manager, which reads their current
 * values directly when it builds switch rows and notes.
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
import com.daltanor.device.action.LowPowerModeUIAction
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
import com.daltanor.device.manager.lowpowermode.AmeliaLowPowerModeProviderImpl
import com.daltanor.device.manager.lowpowermode.LowPowerModeEnum
import com.daltanor.device.manager.lowpowermode.LowPowerModeProvider
import com.daltanor.device.manager.lowpowermode.LowPowerModeReadWriteHandler
import com.daltanor.device.manager.lowpowermode.LowPowerModeReadWriteHandlerImpl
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
import timber.log.Timber
import com.dorlaren.model.ChromaConfiguration
import io.github.g00fy2.versioncompare.Version

/**
 * The constructor defaults build each provider on the same handler instances that the class body
 * reads later, for example chromaEffectReadWriteHandler, lowPowerModeReadWriteHandler,
 * dndModeReadWriteHandler and gameModeReadWriteHandler. A provider injected from outside has to be
 * built on the very handler passed here, or the switch rows and notes read values that provider
 * never updates. A default may only use parameters declared before it, which is why the readers
 * come ahead of the providers that take them. Nearly every interface member is forwarded to one
 * provider field, so the class itself keeps the notification routing, the feature lists and the
 * notes that involve more than one feature.
 */
class AmeliaT2V2EditionsDeviceManager(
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
    private val lowPowerModeReadWriteHandler: LowPowerModeReadWriteHandler = LowPowerModeReadWriteHandlerImpl(),
    private val gameModeReadWriteHandler: GameModeReadWriteHandler = P3GameModeReadWriteHandlerImpl(),
    private val ancModeReadWriteHandler: ANCModeReadWriteHandler = ANCModeReadWriteHandlerImpl(),
    private val chromaEffectReadWriteHandler: ChromaEffectReadWriteHandler = ChromaEffectReadWriteHandlerImpl(),
    private val customEqualizerReadWriteHandler: CustomEqualizerReadWriteHandler = P3CustomEqualizerReadWriteHandlerImpl(
        bands = FlowWrapper(
            arrayListOf("31", "63", "125", "250", "500", "1K", "2K", "4K", "8K", "16K"),
            byteArrayOf(5, 5, 5, 5, 5, 5, 5, 5, 5, 5)
        )
    ),
    private val firmwareVersionReader: FirmwareVersionReader = MultiFirmwareVersionReaderImpl(primaryRazerBleManager),
    private val batteryStatusReader: BatteryStatusReader = TWSBatteryStatusReaderImpl(),
    private val voicePromptLanguageReader: VoicePromptLanguageReader = AudioWiseVoicePromptLanguageReaderImpl(firmwareVersionReader = firmwareVersionReader),
    private val extraConfigProviderFactory: ExtraConfigProviderFactory,
    private val firmwareVersionProvider: FirmwareVersionProvider = CustomFirmwareVersionProviderImpl(
        textUtils,
        firmwareVersionReader
    ),
    private val serialNumberReader: RazerDeviceSerialNumberReader = RazerDeviceSerialNumberReaderImpl(
        primaryRazerBleManager
    ),
    private val batteryProvider: BatteryProvider = BatteryProviderImpl(
        primaryRazerBleManager,
        batteryStatusReader
    ),
    private val autoStandByProvider: AutoStandbyProvider = AmeliaAutoStandbyProviderImpl(
        primaryRazerBleManager,
        coroutineScopes,
        textUtils,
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
        primaryRazerBleManager,
        coroutineScopes,
        gameModeReadWriteHandler,
        textUtils,
        analyticsHelper
    ),
    private val dndModeProvider: DNDModeProvider = P3DNDProviderImpl(
        primaryRazerBleManager,
        dndModeReadWriteHandler,
        coroutineScopes,
        textUtils
    ),
    private val quickConnectReadWriteHandler: QuickConnectReadWriteHandler = QuickConnectReadWriteHandlerImpl(),
    private val quickConnectProvider: QuickConnectProvider = QuickConnectProviderImpl(
        primaryRazerBleManager,
        gameModeReadWriteHandler,
        quickConnectReadWriteHandler,
        coroutineScopes,
        textUtils
    ),
    private val cfuAndDfuProvider: CFUAndDfuProvider = AmeliaT2V2AudioWiseCfuAndDfuProviderImpl(
        dataRepository,
        cloudDevice,
        AudioWiseDfuReadWriteHandlerImpl(crcUtils),
        primaryRazerBleManager,
        secondaryRazerBleManager,
        firmwareManager,
        knownDevicesDiskCache,
        cloudDeviceDiskCache,
        firmwareManifestDiskCache,
        navigatorRepository,
        coroutineScopes,
        sharedPreferencesUtils,
        cfuUpdateManager,
        appEnvironmentDiskCache
    ),
    private val voicePromptLanguageProvider: VoicePromptLanguageProvider = AmeliaVoicePromptProviderImpl(
        primaryRazerBleManager,
        voicePromptLanguageReader,
        cloudDevice.deviceKey,
        textUtils,
        coroutineScopes
    ),
    private val equalizerProvider: EqualizerProvider = EqualizerProviderImpl(
        primaryRazerBleManager,
        EqualizerReadWriteHandlerImpl(P3EqualizerReaderImpl(), P3EqualizerWriterImpl()),
        getSupportedEqualizers(textUtils),
        coroutineScopes,
        textUtils,
        analyticsHelper
    ),
    private val remapProvider: RemapProvider = AmeliaT1V2RemapProviderImpl(
        primaryRazerBleManager,
        secondaryRazerBleManager,
        coroutineScopes = coroutineScopes,
        textUtils = textUtils
    ),
    private val customEqualizerProvider: CustomEqualizerProvider = AmeliaCustomEqualizerProviderImpl(
        primaryRazerBleManager,
        customEqualizerReadWriteHandler,
        coroutineScopes
    ),
    private val chromaProvider: ChromaProvider = AmeliaT1V2ChromaProviderImpl(
        primaryRazerBleManager,
        coroutineScopes,
        textUtils,
        chromaConfigDiskCache,
        chromaColorListDiskCache,
        chromaEffectReadWriteHandler,
        chromaModeHelper,
        colorUtils,
        analyticsHelper
    ),
    private val lowPowerModeProvider: LowPowerModeProvider = AmeliaLowPowerModeProviderImpl(
        primaryRazerBleManager,
        lowPowerModeReadWriteHandler,
        coroutineScopes,
        textUtils
    ),
    private val tutorialProvider: TutorialProvider = AmeliaT1V2TutorialProviderImpl(
        primaryRazerBleManager,
        coroutineScopes = coroutineScopes,
        textUtils = textUtils
    ),
    private val onBoardingProvider: OnBoardingProvider = AmeliaOnBoardingProvider(sharedPreferencesUtils)
) : RazerDeviceManager(
    navigatorRepository,
    primaryRazerBleManager,
    secondaryRazerBleManager,
    coroutineScopes
), DashboardProvider, ExtraConfigProvider, SettingProvider, FirmwareVersionProvider,
    BatteryProvider, AutoStandbyProvider, ANCProvider, GameModeProvider, DNDModeProvider,
    QuickConnectProvider, CFUAndDfuProvider, RazerDeviceSerialNumberReader, VoicePromptLanguageProvider,
    EqualizerProvider, CustomEqualizerProvider, ChromaProvider, LowPowerModeProvider, RemapProvider,
    TutorialProvider, OnBoardingProvider {

    // Built once per manager from the cloud device. initConfiguration and extraConfigState are
    // forwarded to this object, not to any constructor parameter.
    private val extraConfigProvider = extraConfigProviderFactory.provideExtraConfigProvider(cloudDevice)
    // Carries each accepted notification together with the earbud that sent it. The first argument
    // is the replay size and the second the extra buffer. Up to five recent items are kept for a
    // collector that subscribes late, and ten may wait in total before tryEmit stops accepting new
    // ones.
    private val notifications = MutableSharedFlow<Pair<BluetoothDevice, Data>>(5, 5)
    // Holds the delayed re-read of the quick connect list that an option select starts. It is kept
    // so that a newer selection can cancel it, leaving only one pending re-read.
    private var quickConnectJob: Job? = null

    init {
        Timber.d("registerDataReceivedCallback")
        // Each provider gets its own DataCallback, but both feed the same flow, so the collector
        // below tells the earbuds apart by comparing the sender's address with each provider's
        // macAddress. The callbacks are set before the collector is launched. Notifications that
        // arrive in between stay in the replay buffer and reach the collector when it subscribes.
        primaryRazerBleManager.setDataReceivedCallback(DataCallback())
        secondaryRazerBleManager.setDataReceivedCallback(DataCallback())

        notifications
            .onEach { notification ->
                // Work out which earbud sent the notification before handling tutorial gestures
                var isLeft = false
                // isLeft starts as false, so a notification from an address that matches neither
                // provider is handled as coming from the right earbud.
                if (primaryRazerBleManager.macAddress == notification.first.address) {
                    Timber.d("[init] Notification -> device address: ${notification.first.address} | primary isLeft: ${primaryRazerBleManager.isLeft()}")
                    isLeft = primaryRazerBleManager.isLeft()
                }
                if (secondaryRazerBleManager.macAddress == notification.first.address) {
                    Timber.d("[init] Notification -> device address: ${notification.first.address} | secondary isLeft: ${primaryRazerBleManager.isLeft()}")
                    // The secondary earbud's side is never asked for. It is taken as the opposite
                    // of the primary provider's isLeft, so a wrong side on the primary flips both
                    // earbuds.
                    isLeft = primaryRazerBleManager.isLeft().not()
                }
                val bytes = notification.second.value
                // The gesture check sits before the dedup stage, so two identical gesture
                // notifications in a row both reach updateTutorialGestureType. The 0xE1 test
                // compares Byte values, not Int values. A Byte with those bits is negative after
                // toInt(), so toInt() == 0xE1 could never match.
                if (bytes[0].toInt() == 0x62 || bytes[0] == 0xE1.toByte()) {
                    Timber.d("[init] Notification ${if (isLeft) "left" else "right"} -> tutorial gesture: ${bytes.toHexString()}")
                    updateTutorialGestureType(bytes, isLeft)
                }
            }
            .distinctUntilChangedBy { it.second }
            .onEach { notification ->
                val data = notification.second.value
                // From this stage on, a notification is handled only when its Data is not equal to
                // the previous one by Data's own equals, so an unchanged battery or mode report is
                // skipped. Each branch below tests a different first byte, so at most one of them
                // runs for any notification.
                if (data[0].toInt() == 0x22) {
                    Timber.d("[init] Notification -> battery: ${data.toHexString()}")
                    // DataCallback has already dropped anything shorter than three bytes, so
                    // data[2] exists. Only values from 0 to 100 are parsed. Byte is signed, so any
                    // third byte of 0x80 or above reads as negative and is skipped. For example,
                    // 0x55 (85) is parsed, while 0xFF (-1) leaves the last battery state in place.
                    if (data[2] in 0..100) {
                        parseBattery(data)
                        updateBatteryState()
                    }
                }

                if (data[0].toInt() == 0x12) {
                    Timber.d("[init] Notification -> anc mode: ${data.toHexString()}")
                    // The bytes are parsed first, then the ANC state is republished, and the ANC
                    // dashboard row is rebuilt last, from the freshly parsed value.
                    parseANCMode(data)
                    updateANCModeState()
                    updateFeatureListItem(listOf(FeatureIds.FEATURE_ANC))
                }

                if (data[0].toInt() == 0x2B) {
                    Timber.d("[init] Notification -> game mode: ${data.toHexString()}")
                    parseGameMode(data)
                    // Both rows are rebuilt because quickConnectProvider was built on the same
                    // gameModeReadWriteHandler instance that the game mode provider writes to.
                    updateFeatureListItem(listOf(FeatureIds.FEATURE_GAMING_MODE, FeatureIds.FEATURE_QUICK_CONNECT))
                }

                if (data[0].toInt() == 0x2D) {
                    Timber.d("[init] Notification -> quick connect hex: ${data.toHexString()}")
                    // The list is rebuilt from the notification bytes through
                    // updateQuickConnectList, not through parseQuickConnect, and then the state
                    // and the row are refreshed in that order.
                    updateQuickConnectList(data)
                    updateQuickConnectState()
                    updateFeatureListItem(listOf(FeatureIds.FEATURE_QUICK_CONNECT))
                }

                if (data[0].toInt() == 0x2F) {
                    Timber.d("[init] Notification -> low power mode: ${data.toHexString()}")
                    // Only the low power mode row is rebuilt here. The notes that depend on low
                    // power mode are written only when the user toggles a row.
                    parseLowPowerMode(data)
                    updateFeatureListItem(listOf(FeatureIds.FEATURE_LOW_POWER_MODE))
                }

                if (data[0].toInt() == 0x27) {
                    Timber.d("[init] Notification -> dnd mode: ${data.toHexString()}")
                    // The DND switch row reads dndModeReadWriteHandler.dndMode, which this parse
                    // is expected to update before the row is rebuilt.
                    parseDNDMode(data)
                    updateFeatureListItem(listOf(FeatureIds.FEATURE_DND))
                }

                if (data[0].toInt() == 0x40) {
                    Timber.d("[init] Notification -> chroma effect: ${data.toHexString()}")
                    parseChromaEffect(data)
                    // The 50 ms delay suspends the whole collector, so every later notification
                    // from either earbud waits behind it. The chroma config is refreshed only
                    // after that pause.
                    delay(50)
                    updateChromaConfig()
                    updateFeatureListItem(listOf(FeatureIds.FEATURE_CHROMA))
                }

                if (data[0].toInt() == 0x41) {
                    Timber.d("[init] Notification -> chroma brightness: ${data.toHexString()}")
                    // A brightness change refreshes the config but not the chroma row, because
                    // that row's switch depends only on the effect.
                    parseChromaBrightness(data)
                    delay(50)
                    updateChromaConfig()
                }
            }
            .launchIn(coroutineScopes.default)
    }

    // The order of the steps matters. readAllSettings runs first, and each feature is read before
    // its setup step publishes it. checkFirmwareUpdateRequired uses the firmwareVersions that
    // readFirmwareVersion filled at the start. setupVoicePrompt comes after the firmware check
    // because it decides from firmwareStatus whether the voice prompt row exists.
    override suspend fun readDeviceSettings() {
        Timber.d("[readDeviceSettings] read settings -> started")
        primaryRazerBleManager.readAllSettings()
        // Called with no ids before any feature has been read. The setup steps below then refresh
        // their rows one by one.
        updateFeatureListItem()
        readFirmwareVersion()
        readBattery()
        setupBattery()
        readGameMode()
        setupGameMode()
        readQuickConnect()
        setupQuickConnect()
        readANCMode()
        setupANC()
        readChromaEffect()
        readChromaBrightness()
        setupChroma()
        readDNDMode()
        setupDNDMode()
        readEqualizer()
        readCustomEqualizer()
        setupEqualizer()
        readLowPowerMode()
        setupLowerPowerMode()
        readAutoStandBy()
        readVoicePromptLanguage()
        // The first settings step finds the settings list empty and builds every settings row at
        // once, voice prompt included. It uses the firmwareStatus held before the check below, and
        // setupVoicePrompt corrects that row afterwards.
        setupSettingsFeatures()
        // The version list is passed as an array, and its content comes only from the
        // readFirmwareVersion call above.
        checkFirmwareUpdateRequired(firmwareVersions.toTypedArray())
        setupVoicePrompt()
        Timber.d("[readDeviceSettings] read settings -> ended")
    }

    // The stored device must be a RazerDevice.TWSDevice, because each cast below throws
    // ClassCastException otherwise. The primary earbud is connected first, and the secondary only
    // when it is present.
    override suspend fun connect(razerDevice: RazerDevice) {
        this._razerDevice = razerDevice
        connectDevice(primaryRazerBleManager, (this._razerDevice as RazerDevice.TWSDevice).primaryDevice)
        (this._razerDevice as RazerDevice.TWSDevice).secondaryDevice?.let {
            connectDevice(secondaryRazerBleManager, it)
        }

        // The onboarding check gets the address of the earbud flagged isPrimary. That is the
        // primary device's own address when its flag is set. Otherwise it is the secondary's
        // address, or an empty string when there is no secondary.
        val macAddress = if((this._razerDevice as RazerDevice.TWSDevice).primaryDevice.isPrimary) {
            (this._razerDevice as RazerDevice.TWSDevice).primaryDevice.address
        } else {
            (this._razerDevice as RazerDevice.TWSDevice).secondaryDevice?.address ?: ""
        }
        checkIfNeedToShowOnBoardingScreen(macAddress)
    }

    override fun onCreate() {
        // Of the providers, only the chroma provider is told about onCreate.
        chromaProvider.onCreate()
    }

    // Recomputed from the companion list on every read, so the dashboard rows follow the order of
    // getSupportedFeatures.
    override val featureIds: List<FeatureIds> get() {
        return getSupportedFeatures()
    }

    // Builds one dashboard row from its provider's template. Switch rows get a new Switch widget
    // whose state is read from the shared handler at call time, so calling this after a parse
    // picks up the new value. ANC, EQ and remap rows are returned exactly as their providers give
    // them. Any id outside this when, such as a settings id, gives null.
    override fun getFeatureListItem(feature: FeatureIds, forceDisabled: Boolean): FeatureItem? {
        return when (feature) {
            FeatureIds.FEATURE_ANC -> {
                ANCFeature
            }

            FeatureIds.FEATURE_QUICK_CONNECT -> {
                // copy() with no arguments still hands out a new instance, not the provider's own
                // template object.
                quickConnectFeature.copy()
            }

            FeatureIds.FEATURE_CHROMA -> {
                // The switch is on for every effect other than OFF. A new OFF() instance is made
                // for each check, so the result depends on ChromaEffect's equals.
                chromaFeature.copy(
                    widgets = listOf(FeatureItemWidget.Switch(stateOn = chromaEffectReadWriteHandler.chromaEffect != ChromaEffect.OFF()))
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
                    widgets = listOf(FeatureItemWidget.Switch(stateOn = gameModeReadWriteHandler.getGameMode() == GameModeEnum.ENABLED))
                )
            }

            FeatureIds.FEATURE_LOW_POWER_MODE -> {
                lowPowerModeFeature.copy(
                    widgets = listOf(FeatureItemWidget.Switch(stateOn = lowPowerModeReadWriteHandler.lowPowerMode == LowPowerModeEnum.ENABLED))
                )
            }

            FeatureIds.FEATURE_EQ -> {
                equalizerFeature
            }

            FeatureIds.FEATURE_REMAP -> {
                remapFeature
            }

            else -> {
                null
            }
        }
    }

    // Settings rows come unchanged from their providers. The voice prompt row is withheld as null
    // while firmwareStatus is FIRMWARE_NOT_AVAILABLE, and any other id gives null. Callers read
    // null as "no row to add or replace", never as "remove".
    private fun getSettingFeatureItem(feature: FeatureIds): FeatureItem? {
        return when (feature) {
            FeatureIds.FEATURE_AUTO_STANDBY -> {
                autoStandbyFeature
            }

            FeatureIds.FEATURE_TUTORIAL -> {
                tutorialFeature
            }

            FeatureIds.FEATURE_VOICE_PROMPT_LANGUAGE -> {
                if (firmwareStatus == FirmwareStatus.FIRMWARE_NOT_AVAILABLE) {
                    null
                } else {
                    voicePromptFeature
                }
            }

            else -> {
                null
            }
        }
    }

    // Each sendAction overload forwards to the provider for its action type. DfuUIAction and
    // ReleaseNotesUIAction both go to cfuAndDfuProvider.
    override fun sendAction(action: DfuUIAction) = cfuAndDfuProvider.sendAction(action)

    override fun sendAction(action: AutoStandbyUIAction) = autoStandByProvider.sendAction(action)

    override fun sendAction(action: ANCAction) = ancProvider.sendAction(action)

    override fun sendAction(action: QuickConnectUIAction) = quickConnectProvider.sendAction(action)

    override fun sendAction(action: GameModeUIAction) = gameModeProvider.sendAction(action)

    override fun sendAction(action: DNDUIAction) = dndModeProvider.sendAction(action)

    override fun sendAction(action: ReleaseNotesUIAction) = cfuAndDfuProvider.sendAction(action)

    override fun sendAction(action: EqualizerUIAction) = equalizerProvider.sendAction(action)

    override fun sendAction(action: CustomEqualizerUIAction) = customEqualizerProvider.sendAction(action)

    override fun sendAction(action: ChromaRGBUIAction) = chromaProvider.sendAction(action)

    override fun sendAction(action: LowPowerModeUIAction) = lowPowerModeProvider.sendAction(action)

    override fun sendAction(action: RemapUIAction) = remapProvider.sendAction(action)

    override fun sendAction(action: SettingFeatureAction) {
    }

    override fun sendAction(
        action: VoicePromptAction
    ) {
        // Choosing a language does not reach the voice prompt provider. The chosen entry's id is
        // wrapped in DfuUIAction.InstallVoicePrompt, which the DfuUIAction overload passes to
        // cfuAndDfuProvider.
        when (action) {
            is VoicePromptAction.OnVoicePromptSelected -> {
                val soundValues = supportedVoicePromptValues
                // The same index check as for dashboard rows guards the list lookup. When it
                // returns true, nothing is installed.
                if (checkListItemSize(soundValues, action.index)) {
                    return
                }
                val selected = supportedVoicePromptValues[action.index]
                val action = DfuUIAction.InstallVoicePrompt(selected.id)
                sendAction(action)
            }
        }
    }

    private fun setupTutorial() {
        // Refreshes only the tutorial row, or builds the whole settings list if it is still empty.
        updateSettingFeatureItem(getSupportedFeaturesSetting().filter { it == FeatureIds.FEATURE_TUTORIAL })
    }

    override fun continueTutorial() {
        tutorialProvider.continueTutorial()
    }

    // Turns dashboard row events into provider actions. The row is looked up by index in
    // listItems, and its id, not its position, picks the feature. title collects the note shown on
    // the dashboard. A branch that returns early leaves the current note alone. A branch that
    // falls through writes title even when it is still empty, which clears an earlier note.
    override fun sendAction(action: FeatureAction) {
        var title = ""
        when (action) {
            is FeatureAction.Tap -> {
                checkListItemSize(listItems, action.index)
            }

            is FeatureAction.ToggleChanged -> {
                // Indices outside listItems are dropped before the list is indexed.
                if (checkListItemSize(listItems, action.index)) {
                    return
                }
                val feature = listItems[action.index]
                when (feature.id) {
                    FeatureIds.FEATURE_GAMING_MODE -> {
                        sendAction(GameModeUIAction.SetGameMode(isOn = action.isChecked))
                        return
                    }

                    FeatureIds.FEATURE_DND -> {
                        sendAction(
                            DNDUIAction.SetDND(action.isChecked)
                        )
                        return
                    }

                    // Turning chroma on sets the note to low_power_is_off_explanation while low
                    // power mode is enabled, and clears it otherwise. Turning chroma off sends OFF
                    // and leaves the note as it was.
                    FeatureIds.FEATURE_CHROMA -> {
                        if (action.isChecked) {
                            sendAction(ChromaRGBUIAction.SetChromaEffect(ChromaEffect.ON()))
                            if (lowPowerModeReadWriteHandler.lowPowerMode == LowPowerModeEnum.ENABLED) {
                                title = textUtils.getString(R.string.low_power_is_off_explanation)
                            }
                            _commonState.update { it.copy(note = title) }
                        } else {
                            sendAction(ChromaRGBUIAction.SetChromaEffect(ChromaEffect.OFF()))
                            return
                        }
                    }

                    // The note depends on the switch and on the current chroma and ANC values.
                    // Switching on while chroma is not OFF or ANC is ON gives
                    // low_power_is_on_explanation. Switching on while chroma is OFF and ANC is not
                    // ON gives an empty note. Switching off always gives
                    // low_power_is_off_explanation, because that assignment comes last.
                    FeatureIds.FEATURE_LOW_POWER_MODE -> {
                        sendAction(
                            LowPowerModeUIAction.SetLowPowerMode(action.isChecked)
                        )
                        if (action.isChecked) {
                            // Turning low power on also asks the chroma provider to read the
                            // effect again.
                            sendAction(ChromaRGBUIAction.ReadChromaEffect)
                        }
                        // The check uses whatever values the handlers hold at this moment. Whether
                        // the read requested above has finished by then depends on the chroma
                        // provider.
                        if (chromaEffectReadWriteHandler.chromaEffect != ChromaEffect.OFF() || ancModeReadWriteHandler.ancMode == ANCModeEnum.ON) {
                            title = textUtils.getString(R.string.low_power_is_on_explanation)
                        }
                        if (!action.isChecked) {
                            title = textUtils.getString(R.string.low_power_is_off_explanation)
                        }
                        _commonState.update { it.copy(note = title) }
                    }

                    else -> {
                        Timber.d("[sendAction] action -> feature: ${feature.id}")
                        return
                    }
                }
            }

            is FeatureAction.OptionSelect -> {
                // featureIndex picks the dashboard row, and action.index picks the option within
                // that row.
                if (checkListItemSize(listItems, action.featureIndex)) {
                    return
                }
                val feature = listItems[action.featureIndex]
                when (feature.id) {
                    FeatureIds.FEATURE_QUICK_CONNECT -> {
                        // Cancelling the earlier job means that selections made at 0 s and at 4 s
                        // trigger one re-read at about 14 s, not two. The job runs in the io
                        // scope, so the caller returns at once.
                        if (quickConnectJob?.isActive == true) {
                            quickConnectJob?.cancel()
                        }
                        sendAction(QuickConnectUIAction.SetQuickConnect(action.index))
                        // Re-read the quick connect list once the device has had time to apply the change
                        quickConnectJob = coroutineScopes.io.launch {
                            delay(10000)
                            readQuickConnect()
                            // After the re-read, the state is republished before the row is
                            // rebuilt, in the same order the 0x2D notification branch uses.
                            updateQuickConnectState()
                            updateFeatureListItem(listOf(FeatureIds.FEATURE_QUICK_CONNECT))
                        }
                    }

                    FeatureIds.FEATURE_ANC -> {
                        // The option's position is passed unchanged. The note works as in the
                        // chroma-on case: low_power_is_off_explanation while low power mode is
                        // enabled, otherwise an empty note.
                        sendAction(ANCAction.SetANCMode(action.index))
                        if (lowPowerModeReadWriteHandler.lowPowerMode == LowPowerModeEnum.ENABLED) {
                            title = textUtils.getString(R.string.low_power_is_off_explanation)
                        }
                        _commonState.update { it.copy(note = title) }
                    }

                    else -> {
                        Timber.d("Else block => $feature")
                        return
                    }
                }
            }

            is FeatureAction.InstallFirmware -> {
                // Firmware install and release notes rows both hand over to cfuAndDfuProvider
                // through the DfuUIAction overload.
                sendAction(DfuUIAction.InstallFirmware)
                return
            }

            is FeatureAction.ViewReleaseNotes -> {
                sendAction(DfuUIAction.ViewReleaseNotes)
                return
            }

            else -> {
                Timber.d("[sendAction] action -> $action")
                return
            }
        }
    }

    private fun setupQuickConnect() {
        // Publishes the current state and row first, then registers a callback that rebuilds only
        // the quick connect row whenever the provider calls it.
        updateQuickConnectState()
        updateFeatureListItem(listOf(FeatureIds.FEATURE_QUICK_CONNECT))
        setUpdateQuickConnectFeature(
            updateFeature = {
                updateFeatureListItem(listOf(FeatureIds.FEATURE_QUICK_CONNECT))
            }
        )
    }

    private fun setupANC() {
        // Same pattern as quick connect: the state and row are published first, then the callback
        // is registered, and it rebuilds only the ANC row.
        updateANCModeState()
        updateFeatureListItem(listOf(FeatureIds.FEATURE_ANC))
        setUpdateANCFeature(
            updateDashboardFeature = {
                updateFeatureListItem(listOf(FeatureIds.FEATURE_ANC))
            }
        )
    }

    private fun setupGameMode() {
        updateFeatureListItem(listOf(FeatureIds.FEATURE_GAMING_MODE))
        // The game mode callback also rebuilds the quick connect row, matching the 0x2B
        // notification branch, because the two providers share one game mode handler.
        setUpdateGameModeFeature(
            updateDashboardFeature = {
                updateFeatureListItem(listOf(FeatureIds.FEATURE_GAMING_MODE, FeatureIds.FEATURE_QUICK_CONNECT))
            }
        )
    }

    private fun setupVoicePrompt() {
        // With firmware unavailable, no callback is registered and no state is published. The row
        // comes back only through a later call made with firmware available.
        if (firmwareStatus == FirmwareStatus.FIRMWARE_NOT_AVAILABLE) {
            // A row added before the check, from the last connection's status, is taken out.
            if (settingsListItems.removeIf { it.id == FeatureIds.FEATURE_VOICE_PROMPT_LANGUAGE }) {
                // The published state is replaced only when a row was actually removed.
                _settingsListItemState.update { it.copy(featureItems = settingsListItems.toList()) }
            }
            return
        }
        // Here the callback is registered before the state update and the row refresh.
        setUpdateVoicePromptFeature(
            updateSettingFeature = {
                updateSettingFeatureItem(listOf(FeatureIds.FEATURE_VOICE_PROMPT_LANGUAGE))
            }
        )
        updateVoicePromptLanguageState()
        updateSettingFeatureItem(getSupportedFeaturesSetting().filter { it == FeatureIds.FEATURE_VOICE_PROMPT_LANGUAGE })
    }

    private fun setupSettingsFeatures() {
        // Voice prompt is not set up here. It gets its own step after the firmware check in
        // readDeviceSettings.
        setupAutoStandBy()
        setupTutorial()
    }

    private fun setupAutoStandBy() {
        // Registers the refresh callback, then publishes the state, then refreshes the auto
        // standby row. If the settings list is still empty, this last call builds the whole list.
        setUpdateAutoStandbyFeature(
            updateSettingFeature = {
                updateSettingFeatureItem(listOf(FeatureIds.FEATURE_AUTO_STANDBY))
            }
        )
        updateAutoStandbyState()
        updateSettingFeatureItem(getSupportedFeaturesSetting().filter { it == FeatureIds.FEATURE_AUTO_STANDBY })
    }

    private suspend fun setupChroma() {
        // Suspends because updateChromaConfig suspends. The config is refreshed before the chroma
        // row is rebuilt.
        updateChromaConfig()
        updateFeatureListItem(listOf(FeatureIds.FEATURE_CHROMA))
        setUpdateChromaFeature(
            updateDashboardFeature = {
                updateFeatureListItem(listOf(FeatureIds.FEATURE_CHROMA))
            }
        )
    }

    private fun setupLowerPowerMode() {
        // The row is built from the low power value already parsed in readDeviceSettings, and the
        // callback only rebuilds this one row.
        updateFeatureListItem(listOf(FeatureIds.FEATURE_LOW_POWER_MODE))
        setUpdateLowPowerModeFeature(
            updateDashboardFeature = {
                updateFeatureListItem(listOf(FeatureIds.FEATURE_LOW_POWER_MODE))
            }
        )
    }

    private fun setupDNDMode() {
        // The row is built from the DND value already parsed in readDeviceSettings, and the
        // callback only rebuilds this one row.
        updateFeatureListItem(listOf(FeatureIds.FEATURE_DND))
        setUpdateDNDModeFeature(
            updateDashboardFeature = {
                updateFeatureListItem(listOf(FeatureIds.FEATURE_DND))
            }
        )
    }

    private fun setupEqualizer() {
        // The callback is registered first, then the equalizer state is published and the EQ row
        // rebuilt. The custom equalizer state is published last and has no dashboard row of its
        // own.
        setUpdateEqualizerFeature(
            updateDashboardFeature = {
                updateFeatureListItem(listOf(FeatureIds.FEATURE_EQ))
            }
        )
        updateEqualizerState()
        updateFeatureListItem(listOf(FeatureIds.FEATURE_EQ))
        updateCustomEqualizerState()
    }

    private fun setupBattery() {
        updateBatteryState()
    }

    // Forwarded to the factory-made provider from the field above, not to any constructor
    // argument.
    override suspend fun initConfiguration() = extraConfigProvider.initConfiguration()

    override val extraConfigState get() = extraConfigProvider.extraConfigState

    override fun stopTutorial() {
        tutorialProvider.stopTutorial()
    }

    override suspend fun pairDevice() {
        // Without a connected device there is nothing to pair, so the call returns.
        if (_razerDevice == null) {
            return
        }
        val devicePrimaryMac = (_razerDevice as RazerDevice.TWSDevice).primaryDevice.address
        val deviceSecondaryMac = (_razerDevice as RazerDevice.TWSDevice).secondaryDevice?.address ?: ""
        // Both earbud addresses are needed. The classic address is derived from the pair, stored
        // on the known device, and then passed to the pairing helper. A missing secondary gives an
        // empty string, which skips all three steps.
        if (devicePrimaryMac.isNotEmpty() && deviceSecondaryMac.isNotEmpty()) {
            val deviceMacIdentifiable = classicMacUtils.getClassicMacAddress(devicePrimaryMac, deviceSecondaryMac)
            Timber.d("[readDeviceSettings] classicMacAddress: $deviceMacIdentifiable")
            _razerDevice?.let {
                knownDevicesDiskCache.updateClassicMacAddress(
                    it,
                    deviceMacIdentifiable
                )
            }
            pairingHelper.pairToAndroidSystemIfRequired(deviceMacIdentifiable)
        }
    }

    // The parse and read overrides below pass straight through to the feature's provider. The
    // notification collector and readDeviceSettings call them through these overrides.
    override suspend fun parseANCMode(ancModeBytes: ByteArray) {
        ancProvider.parseANCMode(ancModeBytes)
    }

    override suspend fun parseGameMode(gameModeBytes: ByteArray) {
        gameModeProvider.parseGameMode(gameModeBytes)
    }

    override suspend fun parseQuickConnect(quickConnectBytes: ByteArray) {
        quickConnectProvider.parseQuickConnect(quickConnectBytes)
    }

    override suspend fun parseBattery(batteryStatusBytes: ByteArray) {
        batteryProvider.parseBattery(batteryStatusBytes)
    }

    override suspend fun parseDNDMode(dndModeBytes: ByteArray) {
        dndModeProvider.parseDNDMode(dndModeBytes)
    }

    override suspend fun parseEqualizer(bytes: ByteArray) {
        equalizerProvider.parseEqualizer(bytes)
    }

    override suspend fun parseCustomEqualizer(bytes: ByteArray) {
        customEqualizerProvider.parseCustomEqualizer(bytes)
    }

    override fun parseChromaEffect(chromaEffectBytes: ByteArray) {
        chromaProvider.parseChromaEffect(chromaEffectBytes)
    }

    override fun parseChromaBrightness(chromaBrightnessBytes: ByteArray) {
        chromaProvider.parseChromaBrightness(chromaBrightnessBytes)
    }

    override suspend fun parseLowPowerMode(bytes: ByteArray) {
        lowPowerModeProvider.parseLowPowerMode(bytes)
    }

    override suspend fun readFirmwareVersion() {
        firmwareVersionProvider.readFirmwareVersion()
    }

    override suspend fun updateFirmwareUpdateState(firmwareUpdateState: FirmwareUpdateState) {
        cfuAndDfuProvider.updateFirmwareUpdateState(firmwareUpdateState)
    }

    override suspend fun readEqualizer() {
        equalizerProvider.readEqualizer()
    }

    override suspend fun readCustomEqualizer() {
        customEqualizerProvider.readCustomEqualizer()
    }

    override suspend fun readChromaEffect() {
        chromaProvider.readChromaEffect()
    }

    override suspend fun readChromaBrightness() {
        chromaProvider.readChromaBrightness()
    }

    override suspend fun readDNDMode() {
        dndModeProvider.readDNDMode()
    }

    override suspend fun readANCMode() {
        ancProvider.readANCMode()
    }

    override suspend fun readBattery() {
        batteryProvider.readBattery()
    }

    override suspend fun readGameMode() {
        gameModeProvider.readGameMode()
    }

    override suspend fun readQuickConnect() {
        quickConnectProvider.readQuickConnect()
    }

    override suspend fun readAutoStandBy() {
        autoStandByProvider.readAutoStandBy()
    }

    override suspend fun readLowPowerMode() {
        lowPowerModeProvider.readLowPowerMode()
    }

    override suspend fun readSerialNumber() {
        serialNumberReader.readSerialNumber()
    }

    override suspend fun readVoicePromptLanguage() {
        voicePromptLanguageProvider.readVoicePromptLanguage()
    }

    // Keeps settingsListItems and the published settings state in step. items names the rows to
    // refresh, and an empty list means every supported settings row.
    private fun updateSettingFeatureItem(items: List<FeatureIds> = listOf()) {
        // A still-empty list is built in full from getSupportedFeaturesSetting, and items is
        // ignored in that case.
        if (settingsListItems.isEmpty()) {
            val settingsListItemsUpdate = getSupportedFeaturesSetting().mapNotNull { feature ->
                getSettingFeatureItem(feature)
            }
            settingsListItems.addAll(settingsListItemsUpdate)
        } else {
            (items.ifEmpty { getSupportedFeaturesSetting() }).forEach { feature ->
                val itemIndex = settingsListItems.indexOfFirst { it.id == feature }
                // An existing row is replaced in place, and a missing row is appended at the end,
                // so the order can drift from the companion list. For example, with [auto standby,
                // tutorial] present and voice prompt becoming available, the result is [auto
                // standby, tutorial, voice prompt]. A null row leaves an existing entry in place,
                // which is why setupVoicePrompt removes its row itself.
                if (itemIndex != -1) {
                    getSettingFeatureItem(feature)?.let { settingsListItems[itemIndex] = it }
                } else {
                    getSettingFeatureItem(feature)?.let { settingsListItems.add(it) }
                }
            }
        }
        // toList publishes a copy, so later edits to settingsListItems stay hidden until the next
        // update.
        _settingsListItemState.update {
            it.copy(
                featureItems = settingsListItems.toList()
            )
        }
    }

    override suspend fun checkFirmwareUpdateRequired(firmwareVersions: Array<Version>) {
        cfuAndDfuProvider.checkFirmwareUpdateRequired(firmwareVersions)
    }

    override suspend fun checkForCFUUpdate(deviceId: Int) {
        cfuAndDfuProvider.checkForCFUUpdate(deviceId)
    }

    override suspend fun checkIfNeedToShowOnBoardingScreen(leftEarbudMacAddress: String) {
        // Receives the address that connect picks from the earbud flagged isPrimary.
        onBoardingProvider.checkIfNeedToShowOnBoardingScreen(leftEarbudMacAddress)
    }

    override fun updateAutoStandbyState() {
        autoStandByProvider.updateAutoStandbyState()
    }

    override fun setUpdateAutoStandbyFeature(updateSettingFeature: () -> Unit) {
        autoStandByProvider.setUpdateAutoStandbyFeature(updateSettingFeature)
    }

    override fun setUpdateANCFeature(updateDashboardFeature: () -> Unit) {
        ancProvider.setUpdateANCFeature(updateDashboardFeature)
    }

    override fun updateANCModeState() {
        ancProvider.updateANCModeState()
    }

    override fun setUpdateGameModeFeature(updateDashboardFeature: () -> Unit) {
        gameModeProvider.setUpdateGameModeFeature(updateDashboardFeature)
    }

    override fun setUpdateDNDModeFeature(updateDashboardFeature: () -> Unit) {
        dndModeProvider.setUpdateDNDModeFeature(updateDashboardFeature)
    }

    override fun setUpdateQuickConnectFeature(updateFeature: () -> Unit) {
        quickConnectProvider.setUpdateQuickConnectFeature(updateFeature)
    }

    override suspend fun updateQuickConnectList(quickConnectBytes: ByteArray) {
        quickConnectProvider.updateQuickConnectList(quickConnectBytes)
    }

    override fun updateQuickConnectState() {
        quickConnectProvider.updateQuickConnectState()
    }

    override fun updateBatteryState() {
        batteryProvider.updateBatteryState()
    }

    override fun setUpdateEqualizerFeature(updateDashboardFeature: () -> Unit) {
        equalizerProvider.setUpdateEqualizerFeature(updateDashboardFeature)
    }

    override fun updateEqualizerState() {
        equalizerProvider.updateEqualizerState()
    }

    override fun getEqualizerListItems() {
        equalizerProvider.getEqualizerListItems()
    }

    override fun updateCustomEqualizerState() {
        customEqualizerProvider.updateCustomEqualizerState()
    }

    override fun setUpdateChromaFeature(updateDashboardFeature: () -> Unit) {
        chromaProvider.setUpdateChromaFeature(updateDashboardFeature)
    }

    override suspend fun updateChromaConfig() {
        chromaProvider.updateChromaConfig()
    }

    override suspend fun getChromaConfig(): ChromaConfiguration? {
        return chromaProvider.getChromaConfig()
    }

    override suspend fun saveChromaConfig(chromaConfiguration: ChromaConfiguration) {
        chromaProvider.saveChromaConfig(chromaConfiguration)
    }

    override suspend fun removeChromaConfig(address: String) {
        chromaProvider.removeChromaConfig(address)
    }

    override fun setUpdateLowPowerModeFeature(updateDashboardFeature: () -> Unit) {
        lowPowerModeProvider.setUpdateLowPowerModeFeature(updateDashboardFeature)
    }

    override fun updateRemapState() {
        remapProvider.updateRemapState()
    }

    // Remap calls pass the touch event, function id and side to remapProvider unchanged.
    override suspend fun setRemapAndGetAvailableFunctions(
        touchEventOrdinal: Int,
        remapFunctionId: Int,
        isLeft: Boolean
    ) = remapProvider.setRemapAndGetAvailableFunctions(touchEventOrdinal, remapFunctionId, isLeft)

    override fun getRemapItemByTouchEvent(
        remapTouchEvent: RemapTouchEvent,
        isLeft: Boolean
    ): RemapItem? {
        return remapProvider.getRemapItemByTouchEvent(remapTouchEvent, isLeft)
    }

    override fun getAvailableFunctionsByCategoryAndTouchEvents(
        category: RemapCategory,
        remapTouchEvent: RemapTouchEvent
    ) = remapProvider.getAvailableFunctionsByCategoryAndTouchEvents(category, remapTouchEvent)

    override fun setUpdateVoicePromptFeature(updateSettingFeature: () -> Unit) {
        voicePromptLanguageProvider.setUpdateVoicePromptFeature(updateSettingFeature)
    }

    override fun updateVoicePromptLanguageState() {
        voicePromptLanguageProvider.updateVoicePromptLanguageState()
    }

    override suspend fun updateTutorialGestureType(data: ByteArray, isFromLeftEarbud: Boolean) {
        tutorialProvider.updateTutorialGestureType(data, isFromLeftEarbud)
    }

    override fun startTutorial() {
        tutorialProvider.startTutorial()
    }

    override fun dismissCFUUpdate() {
        cfuAndDfuProvider.dismissCFUUpdate()
    }

    // Each property below reads through to its provider on every access and is never cached here.
    override val ANCFeature: FeatureItem get() = ancProvider.ANCFeature

    override val ancModeState get() = ancProvider.ancModeState

    override val autoStandbyFeature: FeatureItem get() = autoStandByProvider.autoStandbyFeature

    override val autoStandbyState get() = autoStandByProvider.autoStandbyState

    override val batteryFeature: Battery get() = batteryProvider.batteryFeature

    override val batteryState get() = batteryProvider.batteryState

    override val cfuUpdateURL: String get() = cfuAndDfuProvider.cfuUpdateURL

    override val chromaConfigFlow get() = chromaProvider.chromaConfigFlow

    override val chromaFeature: FeatureItem get() = chromaProvider.chromaFeature

    override val chromaState get() = chromaProvider.chromaState

    override val customBandMaxValue: Int get() = customEqualizerProvider.customBandMaxValue

    override val customBandStepValue: Int get() = customEqualizerProvider.customBandStepValue

    override val customEqualizerState get() = customEqualizerProvider.customEqualizerState

    override fun getDNDModeFeature(): FeatureItem = dndModeProvider.getDNDModeFeature()

    override val deviceSupportedGestures: List<RemapTouchEvent> get() = tutorialProvider.deviceSupportedGestures

    override val equalizerFeature: FeatureItem get() = equalizerProvider.equalizerFeature

    override val equalizerState get() = equalizerProvider.equalizerState

    // This status decides whether the voice prompt settings row is built or removed.
    override val firmwareStatus: FirmwareStatus get() = cfuAndDfuProvider.firmwareStatus

    override val firmwareUpdateSettings: FirmwareUpdateSettings? get() = cfuAndDfuProvider.firmwareUpdateSettings

    override val firmwareUpdateState get() = cfuAndDfuProvider.firmwareUpdateState

    override val firmwareVersionBytes: ByteArray get() = firmwareVersionProvider.firmwareVersionBytes

    override fun getFirmwareVersionFeature(
        productName: String,
        editionName: String,
        firmwareVersion: String
    ): FeatureItem {
        return firmwareVersionProvider.getFirmwareVersionFeature(productName, editionName, firmwareVersion)
    }

    override val firmwareVersions get() = firmwareVersionProvider.firmwareVersions

    override val gameModeFeature: FeatureItem get() = gameModeProvider.gameModeFeature

    override val getTutorialImageResId: Int get() = tutorialProvider.getTutorialImageResId

    override val lowPowerModeFeature: FeatureItem get() = lowPowerModeProvider.lowPowerModeFeature

    override val quickConnectFeature: FeatureItem get() = quickConnectProvider.quickConnectFeature

    override val quickConnectState get() = quickConnectProvider.quickConnectState

    override val readSettingsInDashboard: Boolean get() = true

    override val releaseNotesState get() = cfuAndDfuProvider.releaseNotesState

    override val remapFeature: FeatureItem get() = remapProvider.remapFeature

    override val remapState get() = remapProvider.remapState

    override val serialNumber: String get() = serialNumberReader.serialNumber

    override val shouldShowOnBoardingScreen get() = onBoardingProvider.shouldShowOnBoardingScreen

    override val showCustomEq get() = equalizerProvider.showCustomEq

    override val showWarningDialog: Boolean get() = voicePromptLanguageProvider.showWarningDialog

    override val supportedVoicePromptValues: List<VoicePromptLanguageModel> get() {
        return voicePromptLanguageProvider.supportedVoicePromptValues
    }

    override val tutorialFeature: FeatureItem get() = tutorialProvider.tutorialFeature

    override val tutorialGestureType get() = tutorialProvider.tutorialGestureType

    override val tutorialType: TutorialType get() = tutorialProvider.tutorialType

    override val voicePromptFeature: FeatureItem get() = voicePromptLanguageProvider.voicePromptFeature

    override val voicePromptLanguageState get() = voicePromptLanguageProvider.voicePromptLanguageState

    override fun initUI() {
        // Only the equalizer provider is told about initUI.
        equalizerProvider.initUI()
    }

    override val isStopped get() = tutorialProvider.isStopped

    // Runs inside the BLE provider's non-suspending callback, so it uses tryEmit, which never
    // suspends. If a lagging collector has filled all ten buffer slots, the notification is not
    // delivered.
    inner class DataCallback : DataReceivedCallback {
        override fun onDataReceived(device: BluetoothDevice, data: Data) {
            val bytes = data.value
            // Payloads under three bytes are dropped, so the collector can read indices 0 to 2
            // without bounds checks.
            if (bytes.size < 3) {
                Timber.d("[DataReceivedCallback] Notification -> invalid data received -> bytes: ${bytes.toHexString()}")
                return
            }
            Timber.d("[DataReceivedCallback] Notification -> valid data received -> device: ${device.address} | bytes: ${bytes.toHexString()}")
            notifications.tryEmit(device to data)
        }
    }

    companion object {
        /**
         * This order becomes the dashboard order through featureIds. Each id here has a branch in
         * getFeatureListItem, and an id added without one yields null.
         */
        fun getSupportedFeatures(): List<FeatureIds> {
            return listOf(
                FeatureIds.FEATURE_QUICK_CONNECT,
                FeatureIds.FEATURE_ANC,
                FeatureIds.FEATURE_DND,
                FeatureIds.FEATURE_GAMING_MODE,
                FeatureIds.FEATURE_LOW_POWER_MODE,
                FeatureIds.FEATURE_EQ,
                FeatureIds.FEATURE_REMAP,
                FeatureIds.FEATURE_CHROMA
            )
         }

        /**
         * Each id here has a branch in getSettingFeatureItem, and this order is the order in which
         * the settings list is first built.
         */
        fun getSupportedFeaturesSetting(): List<FeatureIds> {
            return listOf(
                FeatureIds.FEATURE_AUTO_STANDBY,
                FeatureIds.FEATURE_VOICE_PROMPT_LANGUAGE,
                FeatureIds.FEATURE_TUTORIAL,
            )
        }

        /**
         * Three ANC modes in the order off, on, ambient, each keyed by its ANCModeEnum id. The
         * list is built once as a constructor default for ancProvider.
         */
        fun getSupportedAnc(textUtils: TextUtils): ArrayList<ANCMode> {
            return arrayListOf(
                ANCMode(
                    ANCModeEnum.OFF.id,
                    textUtils.getString(R.string.switch_off),
                    textUtils.getString(R.string.anc_off_desc),
                    R.drawable.ic_anc_off,
                    enabled = true,
                    analyticsName = "ANC Off"
                ),
                ANCMode(
                    ANCModeEnum.ON.id,
                    textUtils.getString(R.string.switch_on),
                    textUtils.getString(R.string.anc_on_desc),
                    R.drawable.ic_anc_on,
                    true,
                    enabled = true,
                    analyticsName = "ANC On"
                ),
                ANCMode(
                    ANCModeEnum.AMBIENT_FF.id,
                    textUtils.getString(R.string.ANC_MODE_AMBIENT),
                    textUtils.getString(R.string.anc_ambient_desc),
                    R.drawable.ic_anc_ambient,
                    enabled = true,
                    analyticsName = "Ambient"
                )
            )
        }

        /**
         * Five presets whose id and pid come from the matching equalizer mode constant. Only the
         * last one is marked isCustom.
         */
        fun getSupportedEqualizers(textUtils: TextUtils): ArrayList<Equalizer> {
            return arrayListOf(
                Equalizer(
                    EqualizerSealedClass.AmeliaT2V2Equalizer.Mode.DEFAULT.id,
                    pid = EqualizerSealedClass.AmeliaT2V2Equalizer.Mode.DEFAULT.pid,
                    title = textUtils.getString(R.string.eq_default),
                    iconResId = R.drawable.ic_eq_flat,
                    analyticsName = "Default"
                ),
                Equalizer(
                    EqualizerSealedClass.AmeliaT2V2Equalizer.Mode.AMPLIFIED.id,
                    pid = EqualizerSealedClass.AmeliaT2V2Equalizer.Mode.AMPLIFIED.pid,
                    title = textUtils.getString(R.string.eq_amplified),
                    iconResId = R.drawable.ic_eq_amplified,
                    analyticsName = "Amplified"
                ),
                Equalizer(
                    EqualizerSealedClass.AmeliaT2V2Equalizer.Mode.ENHANCED_BASS.id,
                    pid = EqualizerSealedClass.AmeliaT2V2Equalizer.Mode.ENHANCED_BASS.pid,
                    title = textUtils.getString(R.string.eq_enhanced_bass),
                    iconResId = R.drawable.ic_eq_enhanced_bass,
                    analyticsName = "Enhanced Bass"
                ),
                Equalizer(
                    EqualizerSealedClass.AmeliaT2V2Equalizer.Mode.FPS_ENHANCED_FOOTSTEPS.id,
                    pid = EqualizerSealedClass.AmeliaT2V2Equalizer.Mode.FPS_ENHANCED_FOOTSTEPS.pid,
                    title = textUtils.getString(R.string.eq_FPS_enhanced_footsteps),
                    iconResId = R.drawable.ic_eq_fps,
                    analyticsName = "FPS (Enhanced Footsteps)"
                ),
                Equalizer(
                    id = EqualizerSealedClass.AmeliaT2V2Equalizer.Mode.CUSTOM.id,
                    pid = EqualizerSealedClass.AmeliaT2V2Equalizer.Mode.CUSTOM.pid,
                    title = textUtils.getString(R.string.custom),
                    iconResId = R.drawable.ic_eq_custom,
                    isCustom = true,
                    analyticsName = "Custom"
                )
            )
        }
    }
}
