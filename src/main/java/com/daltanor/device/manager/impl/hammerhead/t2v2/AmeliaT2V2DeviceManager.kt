/*
 * Manages a two-earbud device reached through a primary and a secondary BLE provider, and
 * delegates most feature interfaces to provider objects built as constructor defaults. Both
 * providers feed packets through DataCallback into one shared flow. There, tutorial gestures are
 * handled first, repeated packets are dropped, and each remaining packet is sent on by its first
 * byte to a parse-and-refresh step. readDeviceSettings reads each feature and then runs its setup
 * step, which refreshes state and rows and registers change callbacks. The read-write handlers are
 * shared by the providers and by getFeatureListItem, so all of them read the same state, and
 * sendAction maps UI rows, chosen by index, to provider actions.
 */
package com.daltanor.device.manager.impl.hammerhead.t2v2

import com.daltanor.device.manager.customequalizer.FlowWrapper
import android.bluetooth.BluetoothDevice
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
import com.daltanor.common.domain.repository.NavigatorRepository
import com.daltanor.common.utils.ClassicMacUtils
import com.daltanor.common.utils.ColorUtils
import com.daltanor.common.utils.PairingHelper
import com.daltanor.common.utils.SharedPreferencesUtils
import com.daltanor.common.utils.TextUtils
import com.daltanor.common.utils.toHexString
import com.daltanor.device.action.ANCAction
import com.daltanor.device.action.ChromaRGBUIAction
import com.daltanor.device.action.DfuUIAction
import com.daltanor.device.action.FeatureAction
import com.daltanor.device.action.GameModeUIAction
import com.daltanor.device.action.QuickConnectUIAction
import com.daltanor.device.action.SettingFeatureAction
import com.daltanor.device.action.VoicePromptAction
import com.daltanor.device.manager.AutoStandbyProvider
import com.daltanor.device.manager.DashboardProvider
import com.daltanor.device.manager.DfuProvider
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
import com.daltanor.device.manager.chroma.ChromaEffectReadWriteHandler
import com.daltanor.device.manager.chroma.ChromaEffectReadWriteHandlerImpl
import com.daltanor.device.manager.chroma.ChromaModeHelper
import com.daltanor.device.manager.chroma.ChromaProvider
import com.daltanor.device.manager.customequalizer.AmeliaCustomEqualizerProviderImpl
import com.daltanor.device.manager.customequalizer.CustomEqualizerProvider
import com.daltanor.device.manager.customequalizer.CustomEqualizerReadWriteHandler
import com.daltanor.device.manager.customequalizer.P3CustomEqualizerReadWriteHandlerImpl
import com.daltanor.device.manager.dfu.AudioWiseDfuReadWriteHandlerImpl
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
import com.daltanor.device.manager.impl.common.dfu.AudioWiseDfuProviderImpl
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
import com.daltanor.device.model.FirmwareStatus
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
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import com.dorlaren.model.ChromaConfiguration
import timber.log.Timber

/**
 * Milliseconds (10 s) to wait after a quick-connect selection before the quick-connect state is
 * read again; see the OptionSelect branch of sendAction.
 */
private const val QUICK_CONNECT_CONNECTION_TIME: Long = 10000L

/**
 * Defaults are evaluated in parameter order, so a default may use any parameter above it:
 * voicePromptLanguageReader takes firmwareVersionReader, and batteryProvider takes
 * batteryStatusReader. A handler passed in by the caller therefore also reaches the default
 * providers built from it. gameModeReadWriteHandler goes to both gameModeProvider and
 * quickConnectProvider, and it is also read by getFeatureListItem. Each `by` delegate is fixed
 * once, at construction, including the ExtraConfigProvider that the factory returns for
 * cloudDevice.
 */
class AmeliaT2V2DeviceManager(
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
    private val sharedPreferencesUtils: SharedPreferencesUtils,
    private val classicMacUtils: ClassicMacUtils,
    private val pairingHelper: PairingHelper,
    private val analyticsHelper: AnalyticsHelper,
    private val appEnvironmentDiskCache: AppEnvironmentDiskCache,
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
    private val voicePromptLanguageReader: VoicePromptLanguageReader = AudioWiseVoicePromptLanguageReaderImpl(
        firmwareVersionReader = firmwareVersionReader
    ),
    private val extraConfigProviderFactory: ExtraConfigProviderFactory,
    private val firmwareVersionProvider: FirmwareVersionProvider = CustomFirmwareVersionProviderImpl(
        textUtils,
        firmwareVersionReader
    ),
    private val serialNumberReader: RazerDeviceSerialNumberReader = RazerDeviceSerialNumberReaderImpl(
        primaryRazerBleManager
    ),
    private val batteryProvider: BatteryProvider = BatteryProviderImpl(primaryRazerBleManager, batteryStatusReader),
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
    private val quickConnectReadWriteHandler: QuickConnectReadWriteHandler = QuickConnectReadWriteHandlerImpl(),
    private val quickConnectProvider: QuickConnectProvider = QuickConnectProviderImpl(
        primaryRazerBleManager,
        gameModeReadWriteHandler,
        quickConnectReadWriteHandler,
        coroutineScopes,
        textUtils
    ),
    private val dfuProvider: DfuProvider = AudioWiseDfuProviderImpl(
        dataRepository,
        cloudDevice,
        AudioWiseDfuReadWriteHandlerImpl(crcUtils),
        primaryRazerBleManager,
        secondaryRazerBleManager,
        firmwareManager,
        cloudDeviceDiskCache,
        firmwareManifestDiskCache,
        coroutineScopes,
        sharedPreferencesUtils,
        knownDevicesDiskCache,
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
    private val remapProvider: RemapProvider = AmeliaT1V2RemapProviderImpl(
        primaryRazerBleManager,
        secondaryRazerBleManager,
        coroutineScopes = coroutineScopes,
        textUtils = textUtils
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
), DashboardProvider, ExtraConfigProvider by extraConfigProviderFactory.provideExtraConfigProvider(cloudDevice),
    SettingProvider,
    FirmwareVersionProvider by firmwareVersionProvider,
    BatteryProvider by batteryProvider,
    AutoStandbyProvider by autoStandByProvider,
    ANCProvider by ancProvider,
    GameModeProvider by gameModeProvider,
    QuickConnectProvider by quickConnectProvider,
    DfuProvider by dfuProvider,
    VoicePromptLanguageProvider by voicePromptLanguageProvider,
    EqualizerProvider by equalizerProvider,
    CustomEqualizerProvider by customEqualizerProvider,
    ChromaProvider by chromaProvider,
    RemapProvider by remapProvider,
    RazerDeviceSerialNumberReader by serialNumberReader,
    TutorialProvider by tutorialProvider,
    OnBoardingProvider by onBoardingProvider
{

    // Assigned only when a quick-connect option is first chosen, so any use must check
    // ::quickConnectJob.isInitialized first, as sendAction does.
    private lateinit var quickConnectJob: Job

    // Has no replay and five buffer slots. DataCallback uses the non-suspending tryEmit and
    // ignores its result, so a packet that arrives while five are already waiting for the
    // collector is dropped.
    private val notifications = MutableSharedFlow<Pair<BluetoothDevice, Data>>(extraBufferCapacity = 5)

    // Each BLE provider gets its own DataCallback, but both emit into the same notifications flow.
    // The flow is collected in coroutineScopes.default, one packet at a time.
    init {
        Timber.d("registerDataReceivedCallback")
        primaryRazerBleManager.setDataReceivedCallback(DataCallback())
        secondaryRazerBleManager.setDataReceivedCallback(DataCallback())

        notifications
            .onEach { (device, data) ->
                var isChromaFromLeft = false

                // Works out which earbud sent the packet. If the sender matches the primary's MAC,
                // the side is the primary's own isLeft. If the address matches neither provider,
                // the flag stays false and the packet counts as coming from the right.
                if (primaryRazerBleManager.macAddress == device.address) {
                    Timber.d("Primary Device Notification Received")
                    Timber.d("primary isLeft = ${primaryRazerBleManager.isLeft()}")

                    isChromaFromLeft = primaryRazerBleManager.isLeft()
                }

                // The secondary is taken to be the other side of the primary. So if the primary
                // reports isLeft() = true, a packet from the secondary is marked as right.
                if (secondaryRazerBleManager.macAddress == device.address) {
                    Timber.d("Secondary Device Notification Received")
                    Timber.d("secondary isLeft = ${!primaryRazerBleManager.isLeft()}")

                    isChromaFromLeft = !primaryRazerBleManager.isLeft()

                }

                // Holds at least three bytes, because DataCallback drops anything shorter. That
                // makes bytes[0] here and bytes[2] in the battery check readable.
                val bytes = data.value

                // Tutorial gesture notifications
                if (bytes[0] == 0x62.toByte() || bytes[0] == 0xe1.toByte()) {
                    Timber.d("[init] Notification ${if (isChromaFromLeft) "left" else "right"} -> tutorial gesture: ${bytes.toHexString()}")
                    // Runs before the distinct filter below, so a gesture packet identical to the
                    // one before it still reaches the tutorial.
                    updateTutorialGestureType(bytes, isChromaFromLeft)
                }
            }
            .distinctUntilChangedBy { it.second }
            .onEach { (_, data) ->
                val bytes = data.value

                // Only packets whose Data is unequal to the previous packet's Data get here,
                // whichever earbud sent them; two equal packets from left then right count once.
                // Battery data is used only when bytes[2] is in 0..100. Byte is signed, so 0x64
                // (100) passes, while 0x65 and 0xFF (-1) are skipped without touching state.
                if (bytes[0] == 0x22.toByte()) {
                    Timber.d("Battery notification received ${bytes.toHexString()}")
                    if (bytes[2] in 0..100) {
                        parseBattery(bytes)
                        updateBatteryState()
                    }
                }

                if (bytes[0] == 0x12.toByte()) {
                    Timber.d("ANC mode notification received ${bytes.toHexString()}")
                    parseANCMode(bytes)
                    updateANCModeState()
                    // The ANC row is rebuilt from the handler state that parseANCMode has just
                    // updated.
                    updateFeatureListItem(listOf(FeatureIds.FEATURE_ANC))
                }

                if (bytes[0] == 0x14.toByte()) {
                    Timber.d("Game mode notification received ${bytes.toHexString()}")
                    parseGameMode(bytes)
                    // Both rows are refreshed, because the quick-connect row's enabled flag
                    // depends on the game mode (see getFeatureListItem).
                    updateFeatureListItem(listOf(FeatureIds.FEATURE_GAMING_MODE, FeatureIds.FEATURE_QUICK_CONNECT))
                }

                if (bytes[0] == 0x2D.toByte()) {
                    Timber.d("Quick connect notification received ${bytes.toHexString()}")
                    updateQuickConnectList(bytes)
                    updateQuickConnectState()
                    updateFeatureListItem(listOf(FeatureIds.FEATURE_QUICK_CONNECT))
                }

                if (bytes[0] == 0x40.toByte()) {
                    Timber.d("Chroma effect notification received ${bytes.toHexString()}")
                    parseChromaEffect(bytes)
                    // The delay suspends the single collector, so packets that arrive in the
                    // meantime wait in the buffer for these 50 ms.
                    delay(50)
                    updateChromaConfig()
                    updateFeatureListItem(listOf(FeatureIds.FEATURE_CHROMA))
                }

                // Brightness does not refresh the dashboard row, because the chroma row's switch
                // reflects only the effect, not the brightness.
                if (bytes[0] == 0x41.toByte()) {
                    Timber.d("Chroma brightness notification received ${bytes.toHexString()}")
                    parseChromaBrightness(bytes)
                    delay(50)
                    updateChromaConfig()
                }

            }.launchIn(coroutineScopes.default)
    }

    // Builds a new list from the companion on every read. Rows shown in the UI are held separately
    // in listItems, and sendAction indexes into that list.
    override val featureIds: List<FeatureIds>
        get() = getSupportedFeatures()

    override val readSettingsInDashboard: Boolean
        get() = true

    // Takes a row template and adds live state read from the shared handlers, so calling it again
    // after a notification reflects the latest parsed values. Features not in the list return
    // null.
    override fun getFeatureListItem(
        feature: FeatureIds,
        forceDisabled: Boolean
    ): FeatureItem? {
        return when (feature) {
            FeatureIds.FEATURE_ANC -> ANCFeature
            FeatureIds.FEATURE_GAMING_MODE -> {
                // The switch is on only when the handler reports GameModeEnum.ENABLED.
                gameModeFeature.copy(
                    widgets = listOf(FeatureItemWidget.Switch(stateOn = gameModeReadWriteHandler.getGameMode() == GameModeEnum.ENABLED))
                )
            }
            FeatureIds.FEATURE_QUICK_CONNECT -> {
                // Enabled only when game mode is DISABLED and at least one quick-connect device is
                // known. With game mode ENABLED, the row is disabled even if devices are listed.
                quickConnectFeature.copy(
                    enabled = (gameModeReadWriteHandler.getGameMode() == GameModeEnum.DISABLED)
                            && (quickConnectReadWriteHandler.quickConnectDeviceList.isNotEmpty())
                )
            }
            FeatureIds.FEATURE_EQ -> equalizerFeature
            FeatureIds.FEATURE_REMAP -> remapFeature
            FeatureIds.FEATURE_CHROMA -> {
                // The switch is on for any effect that does not equal a new ChromaEffect.OFF().
                chromaFeature.copy(
                    widgets = listOf(FeatureItemWidget.Switch(stateOn = chromaEffectReadWriteHandler.chromaEffect != ChromaEffect.OFF()))
                )
            }
            else -> null
        }
    }

    // A null return means the row is not added, or, if it already exists, is left as it is (see
    // updateSettingFeatureItem).
    private fun getSettingFeatureItem(feature: FeatureIds): FeatureItem? {
        return when (feature) {
            FeatureIds.FEATURE_AUTO_STANDBY -> autoStandbyFeature
            FeatureIds.FEATURE_VOICE_PROMPT_LANGUAGE -> {
                // Reads firmwareStatus at call time, so the result can change once the firmware
                // check in readDeviceSettings has run.
                if (firmwareStatus == FirmwareStatus.FIRMWARE_NOT_AVAILABLE)
                    null
                else
                    voicePromptFeature
            }
            FeatureIds.FEATURE_TUTORIAL -> tutorialFeature
            else -> null
        }
    }

    // These helpers live in the companion, so they can be called from constructor defaults before
    // the instance exists, as getSupportedAnc and getSupportedEqualizers are.
    companion object {
        /**
         * Three modes. Only ON sets selected = true, so ON is the pre-selected mode until the
         * device reports its state.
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
                    id = ANCModeEnum.AMBIENT_02.id,
                    title = textUtils.getString(R.string.ANC_MODE_AMBIENT),
                    description = textUtils.getString(R.string.anc_ambient_desc),
                    iconResId = R.drawable.ic_anc_ambient,
                    enabled = true,
                    analyticsName = "Ambient"
                )
            )
        }

        /**
         * Six presets, handed to EqualizerProviderImpl in this order. Only CUSTOM sets isCustom
         * and an explicit enabled = true; the other five keep Equalizer's defaults for these
         * fields.
         */
        fun getSupportedEqualizers(textUtils: TextUtils): ArrayList<Equalizer> {
            val equalizers: ArrayList<Equalizer> = arrayListOf()

            equalizers.add(
                Equalizer(
                    id = EqualizerSealedClass.AmeliaT2V22ndGenEqualizer.Mode.DEFAULT.id,
                    pid = EqualizerSealedClass.AmeliaT2V22ndGenEqualizer.Mode.DEFAULT.pid,
                    iconResId = R.drawable.ic_eq_flat,
                    title = textUtils.getString(R.string.eq_default),
                    analyticsName = "Default"
                )
            )
            equalizers.add(
                Equalizer(
                    id = EqualizerSealedClass.AmeliaT2V22ndGenEqualizer.Mode.AMPLIFIED.id,
                    pid = EqualizerSealedClass.AmeliaT2V22ndGenEqualizer.Mode.AMPLIFIED.pid,
                    iconResId = R.drawable.ic_eq_amplified,
                    title = textUtils.getString(R.string.eq_amplified),
                    analyticsName = "Amplified"
                )
            )
            equalizers.add(
                Equalizer(
                    id = EqualizerSealedClass.AmeliaT2V22ndGenEqualizer.Mode.ENHANCED_BASS.id,
                    pid = EqualizerSealedClass.AmeliaT2V22ndGenEqualizer.Mode.ENHANCED_BASS.pid,
                    iconResId = R.drawable.ic_eq_enhanced_bass,
                    title = textUtils.getString(R.string.eq_enhanced_bass),
                    analyticsName = "Enhanced Bass"
                )
            )
            equalizers.add(
                Equalizer(
                    id = EqualizerSealedClass.AmeliaT2V22ndGenEqualizer.Mode.ENHANCED_CLARITY.id,
                    pid = EqualizerSealedClass.AmeliaT2V22ndGenEqualizer.Mode.ENHANCED_CLARITY.pid,
                    iconResId = R.drawable.ic_eq_enhanced_clarity,
                    title = textUtils.getString(R.string.eq_enhanced_clarity),
                    analyticsName = "Enhanced Clarity"
                )
            )
            equalizers.add(
                Equalizer(
                    id = EqualizerSealedClass.AmeliaT2V22ndGenEqualizer.Mode.VOCAL.id,
                    pid = EqualizerSealedClass.AmeliaT2V22ndGenEqualizer.Mode.VOCAL.pid,
                    iconResId = R.drawable.ic_eq_vocal,
                    title = textUtils.getString(R.string.eq_vocal),
                    analyticsName = "Vocal"
                )
            )
            equalizers.add(
                Equalizer(
                    id = EqualizerSealedClass.AmeliaT2V22ndGenEqualizer.Mode.CUSTOM.id,
                    pid = EqualizerSealedClass.AmeliaT2V22ndGenEqualizer.Mode.CUSTOM.pid,
                    iconResId = R.drawable.ic_eq_custom,
                    title = textUtils.getString(R.string.custom),
                    isCustom = true,
                    enabled = true,
                    analyticsName = "Custom"
                )
            )

            return equalizers
        }

        /**
         * Supplies featureIds for the dashboard rows that getFeatureListItem can build.
         */
        fun getSupportedFeatures(): List<FeatureIds> {
            return listOf(
                FeatureIds.FEATURE_QUICK_CONNECT,
                FeatureIds.FEATURE_ANC,
                FeatureIds.FEATURE_GAMING_MODE,
                FeatureIds.FEATURE_EQ,
                FeatureIds.FEATURE_REMAP,
                FeatureIds.FEATURE_CHROMA
            )
        }

        /**
         * Setting rows that updateSettingFeatureItem builds, in this order, when the settings list
         * is first filled.
         */
        fun getSupportedFeaturesSetting(): List<FeatureIds> {
            return listOf(
                FeatureIds.FEATURE_AUTO_STANDBY,
                FeatureIds.FEATURE_VOICE_PROMPT_LANGUAGE,
                FeatureIds.FEATURE_TUTORIAL
            )
        }
    }

    // Forwards notifications of at least three bytes to the notification flow.
    inner class DataCallback : DataReceivedCallback {
        /**
         * Both BLE providers call this. Packets under three bytes are logged and dropped, so the
         * collector can index up to bytes[2] without a size check.
         */
        override fun onDataReceived(
            device: BluetoothDevice,
            data: Data
        ) {
            val bytes = data.value
            if (bytes.size < 3) {
                Timber.d("Invalid data received: bytes=${bytes.toHexString()}")
                return
            }
            Timber.d("Valid data received: device=${device.address} bytes=${bytes.toHexString()}")
            notifications.tryEmit(device to data)
        }
    }

    // Refreshes state and the row now, then registers a callback so later ANC changes refresh the
    // row as well.
    private fun setupANC() {
        updateANCModeState()
        updateFeatureListItem(listOf(FeatureIds.FEATURE_ANC))
        setUpdateANCFeature {
            updateFeatureListItem(listOf(FeatureIds.FEATURE_ANC))
        }
    }

    // Registers the refresh callback first, then reads state and refreshes the settings row.
    private fun setupAutoStandBy() {
        setUpdateAutoStandbyFeature {
            updateSettingFeatureItem(listOf(FeatureIds.FEATURE_AUTO_STANDBY))
        }
        updateAutoStandbyState()
        updateSettingFeatureItem(listOf(FeatureIds.FEATURE_AUTO_STANDBY))
    }

    private fun setupBattery() {
        updateBatteryState()
    }

    private suspend fun setupChroma() {
        updateChromaConfig()
        updateFeatureListItem(listOf(FeatureIds.FEATURE_CHROMA))
        setUpdateChromaFeature {
            updateFeatureListItem(listOf(FeatureIds.FEATURE_CHROMA))
        }
    }

    // Refreshes both preset and custom equalizer state before the row is rebuilt. Later equalizer
    // changes reach the row through the callback.
    private fun setupEqualizer() {
        setUpdateEqualizerFeature {
            updateFeatureListItem(listOf(FeatureIds.FEATURE_EQ))
        }
        updateEqualizerState()
        updateCustomEqualizerState()
        updateFeatureListItem(listOf(FeatureIds.FEATURE_EQ))
    }

    // Only registers the callback, since readGameMode has already run. The callback refreshes both
    // rows, because quick connect depends on game mode.
    private fun setupGameMode() {
        setUpdateGameModeFeature {
            updateFeatureListItem(listOf(FeatureIds.FEATURE_GAMING_MODE, FeatureIds.FEATURE_QUICK_CONNECT))
        }
    }

    private fun setupQuickConnect() {
        updateQuickConnectState()
        updateFeatureListItem(listOf(FeatureIds.FEATURE_QUICK_CONNECT))
        setUpdateQuickConnectFeature {
            updateFeatureListItem(listOf(FeatureIds.FEATURE_QUICK_CONNECT))
        }
    }

    // Voice prompt is left out here. It is set up at the end of readDeviceSettings, after the
    // firmware check.
    private fun setupSettingsFeatures() {
        setupAutoStandBy()
        setupTutorial()
    }

    private fun setupTutorial() {
        updateSettingFeatureItem(listOf(FeatureIds.FEATURE_TUTORIAL))
    }

    private fun setupVoicePrompt() {
        // With firmware available, registers the callback and adds or updates the row. Otherwise
        // it removes any existing voice-prompt row and publishes the list only if a row was
        // actually removed.
        if (firmwareStatus != FirmwareStatus.FIRMWARE_NOT_AVAILABLE) {
            setUpdateVoicePromptFeature {
                updateSettingFeatureItem(listOf(FeatureIds.FEATURE_VOICE_PROMPT_LANGUAGE))
            }
            updateVoicePromptLanguageState()
            updateSettingFeatureItem(listOf(FeatureIds.FEATURE_VOICE_PROMPT_LANGUAGE))
        } else if (settingsListItems.removeIf { it.id == FeatureIds.FEATURE_VOICE_PROMPT_LANGUAGE }) {
            // A row added before the check, from the last connection's status, is taken out.
            _settingsListItemState.update { it.copy(featureItems = settingsListItems.toList()) }
        }
    }

    // Forwards only to equalizerProvider; no other delegate's initUI is called from here.
    override fun initUI() {
        equalizerProvider.initUI()
    }

    override suspend fun getChromaConfig(): ChromaConfiguration? {
        return chromaProvider.getChromaConfig()
    }

    // razerDevice must be a RazerDevice.TWSDevice, or the casts throw ClassCastException. The
    // primary connects before the secondary, and the secondary connects only if present. The
    // onboarding check gets the address of the primary if it is flagged isPrimary, else the
    // secondary's; with no secondary in that case it gets an empty string.
    override suspend fun connect(razerDevice: RazerDevice) {
        _razerDevice = razerDevice

        connectDevice(primaryRazerBleManager, (_razerDevice as RazerDevice.TWSDevice).primaryDevice)

        (_razerDevice as RazerDevice.TWSDevice).secondaryDevice?.let {
            connectDevice(secondaryRazerBleManager, it)
        }

        val device = _razerDevice as RazerDevice.TWSDevice
        val mac = if (device.primaryDevice.isPrimary) {
            device.primaryDevice.address
        } else {
            device.secondaryDevice?.address ?: ""
        }

        checkIfNeedToShowOnBoardingScreen(mac)
    }

    // Needs both addresses. A TWS device with no secondary gives "" and returns before anything is
    // paired. Otherwise the classic MAC derived from the two BLE addresses is saved to the
    // known-devices cache before system pairing is requested.
    override suspend fun pairDevice() {
        if (_razerDevice == null) {
            Timber.d("[readDeviceSettings] _razerDevice is null")
            return
        }

        val primaryAddress = (_razerDevice as RazerDevice.TWSDevice).primaryDevice.address
        val secondaryAddress = (_razerDevice as RazerDevice.TWSDevice).secondaryDevice?.address ?: ""

        if (primaryAddress.isEmpty() || secondaryAddress.isEmpty()) {
            return
        }

        val classicMacAddress = classicMacUtils.getClassicMacAddress(primaryAddress, secondaryAddress)
        Timber.d("[readDeviceSettings] classicMacAddress: $classicMacAddress")

        _razerDevice?.let {
            knownDevicesDiskCache.updateClassicMacAddress(it, classicMacAddress)
        }

        pairingHelper.pairToAndroidSystemIfRequired(classicMacAddress)
    }

    // Each feature is read from the device before its setup step, so setups publish the values
    // just read. setupSettingsFeatures fills the settings rows using firmwareStatus as it is at
    // that moment. setupVoicePrompt runs after checkFirmwareUpdateRequired and re-checks
    // firmwareStatus, so a voice-prompt row added too early can be removed.
    override suspend fun readDeviceSettings() {
        Timber.d("[readDeviceSettings] -> Started")
        primaryRazerBleManager.readAllSettings()

        readFirmwareVersion()

        updateFeatureListItem()

        readBattery()
        setupBattery()

        readGameMode()
        setupGameMode()

        readQuickConnect()
        setupQuickConnect()

        readANCMode()
        setupANC()

        readEqualizer()
        readCustomEqualizer()
        setupEqualizer()

        readChromaEffect()
        readChromaBrightness()
        setupChroma()


        readAutoStandBy()
        readVoicePromptLanguage()
        setupSettingsFeatures()

        // firmwareVersions comes from the delegated FirmwareVersionProvider and is passed on as an
        // array.
        val versions = firmwareVersions

        checkFirmwareUpdateRequired(versions.toTypedArray())

        setupVoicePrompt()
        Timber.d("[readDeviceSettings] read settings -> Ended")
    }

    override fun sendAction(action: SettingFeatureAction) {
        // Setting actions are not handled by this device
    }

    // checkListItemSize returning true is treated as an invalid index and ends the call. In
    // sendAction(FeatureAction), a false result guards each list access. The chosen entry's id is
    // sent as a voice-prompt install through the DFU path.
    override fun sendAction(action: VoicePromptAction) {
        when (action) {
            is VoicePromptAction.OnVoicePromptSelected -> {
                if (checkListItemSize(supportedVoicePromptValues, action.index)) {
                    return
                }
                sendAction(DfuUIAction.InstallVoicePrompt(supportedVoicePromptValues[action.index].id))
            }
        }
    }

    // Indexes refer to the rows currently in listItems, not to getSupportedFeatures, so an action
    // resolves to whatever row is at that position.
    override fun sendAction(action: FeatureAction) {
        when (action) {
            is FeatureAction.Tap -> {
                if (!checkListItemSize(listItems, action.index)) {
                    // do nothing
                }
            }
            is FeatureAction.ToggleChanged -> {
                if (!checkListItemSize(listItems, action.index)) {
                    val item = listItems[action.index]

                    val id = item.id

                    when (id) {
                        FeatureIds.FEATURE_GAMING_MODE -> {
                            sendAction(GameModeUIAction.SetGameMode(action.isChecked))
                        }
                        FeatureIds.FEATURE_CHROMA -> {
                            // The dashboard toggle maps straight to ChromaEffect.ON() or
                            // ChromaEffect.OFF(); any other effect can only be set elsewhere.
                            val newEffect: ChromaEffect = if (action.isChecked) {
                                ChromaEffect.ON()
                            } else {
                                ChromaEffect.OFF()
                            }

                            sendAction(ChromaRGBUIAction.SetChromaEffect(newEffect))
                        }

                        else -> Timber.d("feature: $id")
                    }
                }
            }
            is FeatureAction.OptionSelect -> {
                if (!checkListItemSize(listItems, action.featureIndex)) {
                    val item = listItems[action.featureIndex]

                    val id = item.id

                    when (id) {
                        FeatureIds.FEATURE_QUICK_CONNECT -> {
                            // Cancels a pending delayed re-read, so only the latest selection's
                            // refresh runs. Example: choosing A, then B 3 s later, cancels A's
                            // job, and one re-read happens 10 s after B.
                            if (::quickConnectJob.isInitialized && quickConnectJob.isActive) {
                                quickConnectJob.cancel()
                            }

                            sendAction(QuickConnectUIAction.SetQuickConnect(action.index))

                            // After QUICK_CONNECT_CONNECTION_TIME, re-reads the quick-connect
                            // state on the io scope and refreshes the row, whether or not a
                            // notification has arrived meanwhile.
                            quickConnectJob = coroutineScopes.io.launch {
                                delay(QUICK_CONNECT_CONNECTION_TIME)

                                readQuickConnect()
                                updateQuickConnectState()
                                updateFeatureListItem(listOf(FeatureIds.FEATURE_QUICK_CONNECT))
                            }
                        }
                        FeatureIds.FEATURE_ANC -> {
                            // The option index is passed unchanged as the ANC mode index.
                            sendAction(ANCAction.SetANCMode(action.index))
                        }

                        else -> Timber.d("feature: $id")
                    }
                }
            }
            is FeatureAction.Slide -> {
                if (!checkListItemSize(listItems, action.featureIndex)) {
                    val item = listItems[action.featureIndex]

                    val id = item.id

                    when (id) {
                        // The slider level is passed unchanged as the ANC level.
                        FeatureIds.FEATURE_ANC -> {
                            sendAction(ANCAction.SetANCLevel(action.level))
                        }
                        else -> Timber.d("feature: $id")
                    }
                }
            }
            // InstallFirmware and ViewReleaseNotes are matched as single objects and forwarded to
            // the DFU actions of the same names.
            FeatureAction.InstallFirmware -> {
                sendAction(DfuUIAction.InstallFirmware)
            }
            FeatureAction.ViewReleaseNotes -> {
                sendAction(DfuUIAction.ViewReleaseNotes)
            }
            else -> Timber.d("action: $action")
        }
    }

    // On the first fill, every supported setting is built and `items` is ignored. After that, only
    // the given ids are rebuilt, or all supported settings if `items` is empty. An existing row is
    // replaced in place and a missing one is appended. A null item leaves an existing row
    // unchanged, which is why setupVoicePrompt removes its row itself.
    private fun updateSettingFeatureItem(items: List<FeatureIds> = emptyList()) {
        val currentListItems = settingsListItems

        if (currentListItems.isEmpty()) {
            getSupportedFeaturesSetting().forEach { feature ->
                getSettingFeatureItem(feature)?.let { featureItem ->
                    currentListItems.add(featureItem)
                }
            }
        } else {
            val supportedFeatures = if (items.isEmpty()) getSupportedFeaturesSetting() else items
            supportedFeatures.forEach { feature ->
                val index = currentListItems.indexOfFirst { it.id == feature }

                if (index == -1) {
                    getSettingFeatureItem(feature)?.let { featureItem ->
                        currentListItems.add(featureItem)
                    }
                } else {
                    getSettingFeatureItem(feature)?.let { featureItem ->
                        currentListItems[index] = featureItem
                    }
                }
            }
        }

        // Publishes a copy of the list, so the emitted state does not change when
        // settingsListItems is changed later.
        _settingsListItemState.update { lastState ->
            lastState.copy(featureItems = settingsListItems.toList())
        }
    }


    // Forwarded explicitly to dfuProvider on every read, so the status is always the provider's
    // current value.
    override val firmwareStatus: FirmwareStatus get() {
        return dfuProvider.firmwareStatus
    }

    override suspend fun updateFirmwareUpdateState(firmwareUpdateState: FirmwareUpdateState) {
        dfuProvider.updateFirmwareUpdateState(firmwareUpdateState)
    }

    // Returns the tutorial provider's flow itself.
    override val isStopped: Flow<Boolean> get() {
        return tutorialProvider.isStopped
    }


    // Forwards chroma config removal for the given address to chromaProvider.
    override suspend fun removeChromaConfig(address: String) {
        chromaProvider.removeChromaConfig(address)
    }

    override suspend fun saveChromaConfig(chromaConfiguration: ChromaConfiguration) {
        chromaProvider.saveChromaConfig(chromaConfiguration)
    }

    // Only chromaProvider receives onCreate here.
    override fun onCreate() {
        chromaProvider.onCreate()
    }

    // Returns the chroma provider's shared flow itself.
    override val chromaConfigFlow: kotlinx.coroutines.flow.SharedFlow<ChromaConfiguration> get() {
        return chromaProvider.chromaConfigFlow
    }

}
