/*
 * Drives a pair of true-wireless earbuds over two BLE links, with each device feature exposed
 * through an interface delegated to a provider object built in the constructor. Raw packets from
 * either link pass through DataCallback into one shared flow. The collector started in init sorts
 * them by first byte into tutorial, battery, ANC, game mode, quick connect, low power, DND and
 * chroma parsers, then refreshes UI state. pairDevice does nothing until connect has stored the
 * device, and readDeviceSettings reads each setting before installing the hooks that rebuild
 * dashboard rows. The sendAction overloads forward user choices to the providers and set an
 * explanatory note in the common state.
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
import com.daltanor.common.domain.model.FeatureIds.FEATURE_ANC
import com.daltanor.common.domain.model.FeatureIds.FEATURE_AUTO_STANDBY
import com.daltanor.common.domain.model.FeatureIds.FEATURE_CHROMA
import com.daltanor.common.domain.model.FeatureIds.FEATURE_DND
import com.daltanor.common.domain.model.FeatureIds.FEATURE_EQ
import com.daltanor.common.domain.model.FeatureIds.FEATURE_GAMING_MODE
import com.daltanor.common.domain.model.FeatureIds.FEATURE_LOW_POWER_MODE
import com.daltanor.common.domain.model.FeatureIds.FEATURE_QUICK_CONNECT
import com.daltanor.common.domain.model.FeatureIds.FEATURE_TUTORIAL
import com.daltanor.common.domain.model.FeatureIds.FEATURE_VOICE_PROMPT_LANGUAGE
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
import com.daltanor.device.action.DNDUIAction
import com.daltanor.device.action.DfuUIAction
import com.daltanor.device.action.FeatureAction
import com.daltanor.device.action.GameModeUIAction
import com.daltanor.device.action.LowPowerModeUIAction
import com.daltanor.device.action.QuickConnectUIAction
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
import com.daltanor.device.manager.remap.AmeliaT2V2XboxRemapProviderImpl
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

/**
 * Default arguments may refer to earlier parameters, so one handler instance, such as
 * gameModeReadWriteHandler, is handed to its provider, to quickConnectProvider and to this class's
 * own row builders. A replacement provider should therefore be built on the same handler instances
 * passed here. The custom equalizer default pairs ten band labels with ten byte values, one per
 * label. Each `by` clause forwards that interface's members to the object named, and
 * ExtraConfigProvider comes from the factory for this cloudDevice.
 */
class AmeliaT2V2XboxDeviceManager(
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
    private val firmwareVersionReader: FirmwareVersionReader = MultiFirmwareVersionReaderImpl(
        bleProvider = primaryRazerBleManager
    ),
    private val batteryStatusReader: BatteryStatusReader = TWSBatteryStatusReaderImpl(),
    private val voicePromptLanguageReader: VoicePromptLanguageReader = AudioWiseVoicePromptLanguageReaderImpl(
        firmwareVersionReader = firmwareVersionReader
    ),
    private val extraConfigProviderFactory: ExtraConfigProviderFactory,
    private val firmwareVersionProvider: FirmwareVersionProvider = CustomFirmwareVersionProviderImpl(
        textUtils, firmwareVersionReader
    ),
    private val serialNumberReader: RazerDeviceSerialNumberReader = RazerDeviceSerialNumberReaderImpl(
        primaryRazerBleManager
    ),
    private val batteryProvider: BatteryProvider = BatteryProviderImpl(
        primaryRazerBleManager, batteryStatusReader
    ),
    private val autoStandByProvider: AutoStandbyProvider = AmeliaAutoStandbyProviderImpl(
        primaryRazerBleManager, coroutineScopes, textUtils,
        navigatorRepository = navigatorRepository, analyticsHelper = analyticsHelper
    ),
    private val ancProvider: ANCProvider = ANCProviderImpl(
        primaryRazerBleManager, null,
        coroutineScopes, textUtils, analyticsHelper,
        ancModeReadWriteHandler,
        getSupportedAnc(textUtils)
    ),
    private val gameModeProvider: GameModeProvider = RazerGameModeProviderImpl(
        primaryRazerBleManager, coroutineScopes,
        gameModeReadWriteHandler, textUtils, analyticsHelper
    ),
    private val dndModeProvider: DNDModeProvider = P3DNDProviderImpl(
        primaryRazerBleManager, dndModeReadWriteHandler, coroutineScopes, textUtils
    ),
    private val quickConnectReadWriteHandler: QuickConnectReadWriteHandler = QuickConnectReadWriteHandlerImpl(),
    private val quickConnectProvider: QuickConnectProvider = QuickConnectProviderImpl(
        primaryRazerBleManager, gameModeReadWriteHandler,
        quickConnectReadWriteHandler, coroutineScopes, textUtils
    ),
    private val cfuAndDfuProvider: CFUAndDfuProvider = AmeliaT2V2AudioWiseCfuAndDfuProviderImpl(
        dataRepository, cloudDevice, AudioWiseDfuReadWriteHandlerImpl(crcUtils), primaryRazerBleManager,
        secondaryRazerBleManager, firmwareManager, knownDevicesDiskCache, cloudDeviceDiskCache,
        firmwareManifestDiskCache, navigatorRepository, coroutineScopes, sharedPreferencesUtils,
        cfuUpdateManager, appEnvironmentDiskCache
    ),
    private val voicePromptLanguageProvider: VoicePromptLanguageProvider = AmeliaVoicePromptProviderImpl(
        primaryRazerBleManager, voicePromptLanguageReader, cloudDevice.deviceKey, textUtils, coroutineScopes
    ),
    private val equalizerProvider: EqualizerProvider = EqualizerProviderImpl(
        primaryRazerBleManager,
        EqualizerReadWriteHandlerImpl(
            P3EqualizerReaderImpl(), P3EqualizerWriterImpl(),
        ),
        getSupportedEqualizers(textUtils),
        coroutineScopes,
        textUtils,
        analyticsHelper,
    ),
    private val customEqualizerProvider: CustomEqualizerProvider = AmeliaCustomEqualizerProviderImpl(
        primaryRazerBleManager,
        customEqualizerReadWriteHandler,
        coroutineScopes,
    ),
    private val chromaProvider: ChromaProvider = AmeliaT1V2ChromaProviderImpl(
        primaryRazerBleManager, coroutineScopes, textUtils, chromaConfigDiskCache,
        chromaColorListDiskCache, chromaEffectReadWriteHandler, chromaModeHelper, colorUtils, analyticsHelper
    ),
    private val lowPowerModeProvider: LowPowerModeProvider = AmeliaLowPowerModeProviderImpl(
        primaryRazerBleManager, lowPowerModeReadWriteHandler, coroutineScopes, textUtils
    ),
    private val remapProvider: RemapProvider = AmeliaT2V2XboxRemapProviderImpl(
        primaryRazerBleManager, secondaryRazerBleManager,
        coroutineScopes = coroutineScopes, textUtils = textUtils
    ),
    private val tutorialProvider: TutorialProvider = AmeliaT1V2TutorialProviderImpl(
        primaryRazerBleManager, coroutineScopes = coroutineScopes, textUtils = textUtils
    ),
    private val onBoardingProvider: OnBoardingProvider = AmeliaOnBoardingProvider(sharedPreferencesUtils)
) : RazerDeviceManager(
    navigatorRepository,
    primaryRazerBleManager,
    secondaryRazerBleManager,
    coroutineScopes
),
    DashboardProvider,
    ExtraConfigProvider by extraConfigProviderFactory.provideExtraConfigProvider(cloudDevice),
    SettingProvider,
    FirmwareVersionProvider by firmwareVersionProvider,
    BatteryProvider by batteryProvider,
    AutoStandbyProvider by autoStandByProvider,
    ANCProvider by ancProvider,
    GameModeProvider by gameModeProvider,
    RazerDeviceSerialNumberReader by serialNumberReader,
    DNDModeProvider by dndModeProvider,
    QuickConnectProvider by quickConnectProvider,
    CFUAndDfuProvider by cfuAndDfuProvider,
    VoicePromptLanguageProvider by voicePromptLanguageProvider,
    EqualizerProvider by equalizerProvider,
    CustomEqualizerProvider by customEqualizerProvider,
    LowPowerModeProvider by lowPowerModeProvider,
    ChromaProvider by chromaProvider,
    RemapProvider by remapProvider,
    TutorialProvider by tutorialProvider,
    OnBoardingProvider by onBoardingProvider {

    // Builders used from constructor defaults and from featureIds. They must be static because
    // default arguments are evaluated before the instance exists. Each call builds a fresh list,
    // so a caller changing one list does not affect later calls.
    companion object {
        /**
         * Minimum firmware, compared by isLowPowerModeSupport against the first entry of
         * firmwareVersions, below which the low power read, setup and dashboard row are all
         * skipped.
         */
        private const val MIN_LOW_POWER_MODE_SUPPORT_FW_VERSION = "01.00.14.06"

        /**
         * Three ANC choices, off, on and ambient, all enabled and with on preselected. Titles and
         * descriptions come from textUtils at call time, so they use the strings current when the
         * default ANC provider is constructed.
         */
        fun getSupportedAnc(textUtils: TextUtils): ArrayList<ANCMode> = arrayListOf(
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

        /**
         * Five presets, ending with Custom, in the order they are offered. Each id and pid is
         * copied from the matching AmeliaT2V2Equalizer mode rather than written here, so changing
         * a mode's values in the sealed class changes them here too. analyticsName is a fixed
         * English label, unlike the localized title.
         */
        fun getSupportedEqualizers(textUtils: TextUtils): ArrayList<Equalizer> {
            val defaultEq = EqualizerSealedClass.AmeliaT2V2Equalizer.Mode.DEFAULT
            val amplifiedEq = EqualizerSealedClass.AmeliaT2V2Equalizer.Mode.AMPLIFIED
            val enhancedBassEq = EqualizerSealedClass.AmeliaT2V2Equalizer.Mode.ENHANCED_BASS
            val fpsEq = EqualizerSealedClass.AmeliaT2V2Equalizer.Mode.FPS_ENHANCED_FOOTSTEPS
            val customEq = EqualizerSealedClass.AmeliaT2V2Equalizer.Mode.CUSTOM
            return arrayListOf(
                Equalizer(
                    id = defaultEq.id,
                    pid = defaultEq.pid,
                    title = textUtils.getString(R.string.eq_default),
                    iconResId = R.drawable.ic_eq_flat,
                    analyticsName = "Default"
                ),
                Equalizer(
                    id = amplifiedEq.id,
                    pid = amplifiedEq.pid,
                    title = textUtils.getString(R.string.eq_amplified),
                    iconResId = R.drawable.ic_eq_amplified,
                    analyticsName = "Amplified"
                ),
                Equalizer(
                    id = enhancedBassEq.id,
                    pid = enhancedBassEq.pid,
                    title = textUtils.getString(R.string.eq_enhanced_bass),
                    iconResId = R.drawable.ic_eq_enhanced_bass,
                    analyticsName = "Enhanced Bass"
                ),
                Equalizer(
                    id = fpsEq.id,
                    pid = fpsEq.pid,
                    title = textUtils.getString(R.string.eq_FPS_enhanced_footsteps),
                    iconResId = R.drawable.ic_eq_fps,
                    analyticsName = "FPS (Enhanced Footsteps)"
                ),
                Equalizer(
                    id = customEq.id,
                    pid = customEq.pid,
                    title = textUtils.getString(R.string.custom),
                    iconResId = R.drawable.ic_eq_custom,
                    analyticsName = "Custom"
                )
            )
        }

        /**
         * Dashboard feature order returned by featureIds. FEATURE_LOW_POWER_MODE is listed even
         * though getFeatureListItem returns null for it on firmware older than
         * MIN_LOW_POWER_MODE_SUPPORT_FW_VERSION.
         */
        fun getSupportedFeatures(): List<FeatureIds> = listOf(
            FeatureIds.FEATURE_QUICK_CONNECT,
            FeatureIds.FEATURE_ANC,
            FeatureIds.FEATURE_DND,
            FeatureIds.FEATURE_GAMING_MODE,
            FeatureIds.FEATURE_LOW_POWER_MODE,
            FeatureIds.FEATURE_EQ,
            FeatureIds.FEATURE_REMAP,
            FeatureIds.FEATURE_CHROMA
        )

        /**
         * Settings order used by updateSettingFeatureItem, both for the first fill and whenever it
         * is called with no ids.
         */
        fun getSupportedFeaturesSetting(): List<FeatureIds> = listOf(
            FeatureIds.FEATURE_AUTO_STANDBY,
            FeatureIds.FEATURE_VOICE_PROMPT_LANGUAGE,
            FeatureIds.FEATURE_TUTORIAL
        )
    }

    // Pending delayed re-read after a quick connect selection. It is kept so that a newer
    // selection can cancel it and restart the 10 second wait.
    private var quickConnectJob: Job? = null

    // Device notifications forwarded from both earbuds
    private val notifications = MutableSharedFlow<Pair<BluetoothDevice, Data>>(extraBufferCapacity = 5)

    // Both links feed the same flow, and the collector is launched once for the manager's lifetime
    // in the default scope. The flow has no replay, so a packet emitted before the collector
    // subscribes is dropped.
    init {
        Timber.d("registerDataReceivedCallback")
        // Each link gets its own callback object, but both emit into the same notifications flow.
        // The BluetoothDevice in each pair is therefore the only way to tell which earbud a packet
        // came from.
        primaryRazerBleManager.setDataReceivedCallback(DataCallback())
        secondaryRazerBleManager.setDataReceivedCallback(DataCallback())

        notifications
            .onEach {
                // Starts as false, so a packet whose address matches neither link is treated as
                // coming from the right earbud. For example, if primary.isLeft() is true, a packet
                // from the primary address gives true and one from the secondary address gives
                // false.
                var isFromLeftEarbud = false
                if (primaryRazerBleManager.macAddress == it.first.address) {
                    Timber.d("[init] Notification -> device address: ${it.first.address} " +
                            "| primary isLeft: ${primaryRazerBleManager.isLeft()}")
                    isFromLeftEarbud = primaryRazerBleManager.isLeft()
                }
                if (secondaryRazerBleManager.macAddress == it.first.address) {
                    Timber.d("[init] Notification -> device address: ${it.first.address} " +
                            "| secondary isLeft: ${primaryRazerBleManager.isLeft()}")
                    // The secondary link is taken to be the opposite side from the primary, so its
                    // side is derived from the primary's isLeft rather than asked of the secondary
                    // itself.
                    isFromLeftEarbud = !primaryRazerBleManager.isLeft()
                }
                // value holds at least three bytes here, because DataCallback drops shorter
                // arrays. That is why bytes[0] and bytes[2] below cannot go out of range.
                val bytes = it.second.value
                // This check runs before distinctUntilChangedBy, so the same gesture repeated
                // twice in a row still reaches updateTutorialGestureType each time. Only a leading
                // 98 or 0xE1 selects this branch.
                if (bytes[0] == 98.toByte() || bytes[0] == 0xE1.toByte()) {
                    Timber.d("[init] Notification ${ if (isFromLeftEarbud) "left" else "right" }" +
                            " -> tutorial gesture: ${bytes.toHexString()}")
                    updateTutorialGestureType(bytes, isFromLeftEarbud)
                }
            }
            .distinctUntilChangedBy { it.second }
            .onEach {
                // From here on, a packet whose Data equals the one just before it is skipped, so
                // an identical status packet sent twice in a row is parsed only once. The branches
                // below test bytes[0] independently, but since each tests a different value, a
                // packet matches at most one of them.
                val bytes = it.second.value
                if (bytes[0] == 34.toByte()) {
                    Timber.d("[init] Notification -> battery: ${bytes.toHexString()}")
                    // bytes[2] is a signed Byte, so only 0 through 100 pass. For example, 0x64
                    // (100) is parsed, while 0x65 (101) and anything from 0x80 up, which reads as
                    // negative, are ignored with no state update.
                    if (bytes[2] in 0 until 101) {
                        parseBattery(batteryStatusBytes = bytes)
                        updateBatteryState()
                    }
                }
                if (bytes[0] == 18.toByte()) {
                    Timber.d("[init] Notification -> anc mode: ${bytes.toHexString()}")
                    parseANCMode(ancModeBytes = bytes)
                    updateANCModeState()
                    updateFeatureListItem(listOf(FEATURE_ANC))
                }
                if (bytes[0] == 43.toByte()) {
                    Timber.d("[init] Notification -> game mode: ${bytes.toHexString()}")
                    parseGameMode(gameModeBytes = bytes)
                    // Both rows are rebuilt here, matching the hook installed by setupGameMode, so
                    // a change from the device and a change through the provider refresh the same
                    // rows.
                    updateFeatureListItem(listOf(FEATURE_GAMING_MODE, FEATURE_QUICK_CONNECT))
                }
                if (bytes[0] == 45.toByte()) {
                    Timber.d("[init] Notification -> quick connect hex: ${bytes.toHexString()}")
                    updateQuickConnectList(quickConnectBytes = bytes)
                    updateQuickConnectState()
                    updateFeatureListItem(listOf(FEATURE_QUICK_CONNECT))
                }
                if (bytes[0] == 47.toByte()) {
                    Timber.d("[init] Notification -> low power mode: ${bytes.toHexString()}")
                    parseLowPowerMode(bytes)
                    updateFeatureListItem(listOf(FEATURE_LOW_POWER_MODE))
                }
                if (bytes[0] == 39.toByte()) {
                    Timber.d("[init] Notification -> dnd mode: ${bytes.toHexString()}")
                    parseDNDMode(dndModeBytes = bytes)
                    updateFeatureListItem(listOf(FEATURE_DND))
                }
                if (bytes[0] == 64.toByte()) {
                    Timber.d("[init] Notification -> chroma effect: ${bytes.toHexString()}")
                    parseChromaEffect(chromaEffectBytes = bytes)
                    // The 50 ms pause runs inside the collector, so every later packet waits
                    // behind it. With only five buffered slots and tryEmit in DataCallback, a
                    // burst arriving during these pauses can be dropped.
                    delay(50)
                    updateChromaConfig()
                    updateFeatureListItem(listOf(FEATURE_CHROMA))
                }
                // Brightness reloads the chroma config but rebuilds no row, unlike the effect
                // branch. The chroma row's switch in getFeatureListItem depends only on the
                // effect.
                if (bytes[0] == 65.toByte()) {
                    Timber.d("[init] Notification -> chroma brightness: ${bytes.toHexString()}")
                    parseChromaBrightness(chromaBrightnessBytes = bytes)
                    delay(50)
                    updateChromaConfig()
                }
            }
            .launchIn(coroutineScopes.default)
    }

    override val featureIds: List<FeatureIds>
        get() = getSupportedFeatures()

    override val readSettingsInDashboard: Boolean
        get() = true

    // The steps run strictly in order. The firmware version is read first because
    // isLowPowerModeSupport and checkFirmwareUpdateRequired both read firmwareVersions. Each
    // feature's read comes before its setup, so the first row built uses the handler value just
    // read. setupVoicePrompt comes after checkFirmwareUpdateRequired because it decides from
    // firmwareStatus.
    override suspend fun readDeviceSettings() {
        Timber.d("[readDeviceSettings] read settings -> started")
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
        readChromaEffect()
        readChromaBrightness()
        setupChroma()
        readDNDMode()
        setupDNDMode()
        readEqualizer()
        readCustomEqualizer()
        setupEqualizer()
        // On older firmware, or when no version was read, both the read and the setup are skipped,
        // and getFeatureListItem gives no low power row either.
        if (isLowPowerModeSupport()) {
            readLowPowerMode()
            setupLowerPowerMode()
        }
        readAutoStandBy()
        readVoicePromptLanguage()
        setupSettingsFeatures()
        // toTypedArray passes a snapshot of the versions read at the start of this method.
        checkFirmwareUpdateRequired(firmwareVersions.toTypedArray())
        setupVoicePrompt()
        Timber.d("[readDeviceSettings] read settings -> ended")
    }

    private fun setupBattery() {
        updateBatteryState()
    }

    private fun setupQuickConnect() {
        updateQuickConnectState()
        updateFeatureListItem(listOf(FEATURE_QUICK_CONNECT))
        setUpdateQuickConnectFeature {
            updateFeatureListItem(listOf(FEATURE_QUICK_CONNECT))
        }
    }

    private fun setupANC() {
        updateANCModeState()
        updateFeatureListItem(listOf(FEATURE_ANC))
        setUpdateANCFeature {
            updateFeatureListItem(listOf(FEATURE_ANC))
        }
    }

    private suspend fun setupChroma() {
        updateChromaConfig()
        updateFeatureListItem(listOf(FEATURE_CHROMA))
        setUpdateChromaFeature {
            updateFeatureListItem(listOf(FEATURE_CHROMA))
        }
    }

    // The first build covers only the game mode row, but the hook rebuilds quick connect too. This
    // matches the game mode branch of the notification collector.
    private fun setupGameMode() {
        updateFeatureListItem(listOf(FEATURE_GAMING_MODE))
        setUpdateGameModeFeature {
            updateFeatureListItem(listOf(FEATURE_GAMING_MODE, FEATURE_QUICK_CONNECT))
        }
    }

    private fun setupLowerPowerMode() {
        updateFeatureListItem(listOf(FEATURE_LOW_POWER_MODE))
        setUpdateLowPowerModeFeature {
            updateFeatureListItem(listOf(FEATURE_LOW_POWER_MODE))
        }
    }

    // Here the hook is installed before the state update and the first row build, the reverse of
    // setupQuickConnect and setupANC. As a result, any call of the hook made during
    // updateEqualizerState already reaches the row.
    private fun setupEqualizer() {
        setUpdateEqualizerFeature {
            updateFeatureListItem(listOf(FEATURE_EQ))
        }
        updateEqualizerState()
        updateFeatureListItem(listOf(FEATURE_EQ))
        updateCustomEqualizerState()
    }

    private fun setupDNDMode() {
        updateFeatureListItem(listOf(FEATURE_DND))
        setUpdateDNDModeFeature {
            updateFeatureListItem(listOf(FEATURE_DND))
        }
    }

    // Auto standby runs first, then tutorial. The first call into updateSettingFeatureItem fills
    // the whole settings list, including the voice prompt row if firmwareStatus at that moment
    // allows it.
    private fun setupSettingsFeatures() {
        setupAutoStandBy()
        setupTutorial()
    }

    private fun setupAutoStandBy() {
        setUpdateAutoStandbyFeature {
            updateSettingFeatureItem(listOf(FEATURE_AUTO_STANDBY))
        }
        updateAutoStandbyState()
        updateSettingFeatureItem(listOf(FEATURE_AUTO_STANDBY))
    }

    // Tutorial installs no provider hook, so its row is built only here and by later calls of
    // updateSettingFeatureItem that cover all ids.
    private fun setupTutorial() {
        updateSettingFeatureItem(listOf(FEATURE_TUTORIAL))
    }

    // Requires a RazerDevice.TWSDevice. Any other subtype fails the cast with ClassCastException
    // after _razerDevice has already been set. The secondary link is connected only when a
    // secondary device is present, and always after the primary.
    override suspend fun connect(razerDevice: RazerDevice) {
        _razerDevice = razerDevice
        connectDevice(primaryRazerBleManager, (_razerDevice!! as RazerDevice.TWSDevice).primaryDevice)
        (_razerDevice!! as RazerDevice.TWSDevice).secondaryDevice?.let {
            connectDevice(secondaryRazerBleManager, it)
        }
        // The address passed on is the primary device's when its isPrimary flag is set, otherwise
        // the secondary's, or an empty string when there is no secondary.
        val leftEarbudMacAddress =
            (_razerDevice!! as RazerDevice.TWSDevice).run {
                if (primaryDevice.isPrimary) primaryDevice.address
                else secondaryDevice?.address.orEmpty()
            }
        checkIfNeedToShowOnBoardingScreen(leftEarbudMacAddress = leftEarbudMacAddress)
    }

    // Both addresses must be non-empty, so a device without a secondary is never paired here. The
    // classic address is computed by classicMacUtils from the two BLE addresses, stored with the
    // known device, and then passed to pairingHelper.
    override suspend fun pairDevice() {
        if (_razerDevice == null) return
        val primaryAddress = (_razerDevice!! as RazerDevice.TWSDevice).primaryDevice.address
        val secondaryAddress = (_razerDevice!! as RazerDevice.TWSDevice).secondaryDevice?.address.orEmpty()
        if (primaryAddress.isNotEmpty() && secondaryAddress.isNotEmpty()) {
            val classicMacAddress = classicMacUtils.getClassicMacAddress(primaryAddress, secondaryAddress)
            Timber.d("[readDeviceSettings] classicMacAddress: $classicMacAddress")
            _razerDevice?.let {
                knownDevicesDiskCache.updateClassicMacAddress(it, classicMacAddress)
            }
            pairingHelper.pairToAndroidSystemIfRequired(classicMacAddress)
        }
    }

    override fun sendAction(action: SettingFeatureAction) {
    }

    // A true result from checkListItemSize ends the call before supportedVoicePromptValues is
    // indexed. An accepted index installs that entry's id through the DFU action path.
    override fun sendAction(action: VoicePromptAction) {
        when (action) {
            is VoicePromptAction.OnVoicePromptSelected -> {
                if (checkListItemSize(supportedVoicePromptValues, action.index)) return
                sendAction(DfuUIAction.InstallVoicePrompt(supportedVoicePromptValues[action.index].id))
            }
        }
    }

    // Option and toggle branches pick the feature by listItems[index].id. The index must therefore
    // refer to the list as it is currently held, not to the companion feature order, since rows
    // can be absent.
    override fun sendAction(action: FeatureAction) {
        when(action) {
            is FeatureAction.Tap -> {
                checkListItemSize(listItems, action.index)
            }
            is FeatureAction.OptionSelect -> {
                // A true result from checkListItemSize skips the selection, so only an index it
                // accepts reaches listItems.
                if (!checkListItemSize(listItems, action.featureIndex)) {
                    val featureItem = listItems[action.featureIndex]
                    when(featureItem.id) {
                        FEATURE_ANC -> {
                            sendAction(ANCAction.SetANCMode(action.index))
                            // The note is set right after sending, from the low power handler's
                            // value at that moment. With low power enabled it becomes the
                            // off-explanation text; otherwise the note is cleared to an empty
                            // string.
                            val currentMessage = if (lowPowerModeReadWriteHandler.lowPowerMode
                                == LowPowerModeEnum.ENABLED) textUtils.getString(R.string.low_power_is_off_explanation)
                            else ""
                            this._commonState.update {
                                it.copy(note = currentMessage)
                            }
                        }
                        FEATURE_QUICK_CONNECT -> {
                            // Cancelling the previous job means a run of selections leads to a
                            // single re-read 10 s after the last one. For example, selections at 0
                            // s and 4 s give one read at about 14 s, not reads at both 10 s and 14
                            // s.
                            quickConnectJob?.let {
                                if (it.isActive) it.cancel()
                            }
                            sendAction(QuickConnectUIAction.SetQuickConnect(action.index))
                            quickConnectJob = coroutineScopes.io.launch {
                                delay(10000)
                                readQuickConnect()
                                updateQuickConnectState()
                                updateFeatureListItem(listOf(FEATURE_QUICK_CONNECT))
                            }
                        }
                        else -> {
                            Timber.d("Else block => $featureItem")
                        }
                    }
                }
            }
            is FeatureAction.ToggleChanged -> {
                if (!checkListItemSize(listItems, action.index)) {
                    val featureItem = listItems[action.index]
                    when(featureItem.id) {
                        FeatureIds.FEATURE_CHROMA -> {
                            // Turning chroma on sets the same note as an ANC selection. Turning it
                            // off sends OFF and leaves the existing note unchanged.
                            if (action.isChecked) {
                                sendAction(ChromaRGBUIAction.SetChromaEffect(ChromaEffect.ON()))
                                val currentMessage = if (lowPowerModeReadWriteHandler.lowPowerMode
                                    == LowPowerModeEnum.ENABLED) textUtils.getString(R.string.low_power_is_off_explanation)
                                else ""
                                this._commonState.update {
                                    it.copy(note = currentMessage)
                                }
                            } else {
                                sendAction(ChromaRGBUIAction.SetChromaEffect(ChromaEffect.OFF()))
                            }
                        }
                        FeatureIds.FEATURE_DND -> sendAction(DNDUIAction.SetDND(action.isChecked))
                        FeatureIds.FEATURE_GAMING_MODE -> sendAction(GameModeUIAction.SetGameMode(action.isChecked))
                        FeatureIds.FEATURE_LOW_POWER_MODE -> {
                            sendAction(LowPowerModeUIAction.SetLowPowerMode(action.isChecked))
                            if (action.isChecked) {
                                sendAction(ChromaRGBUIAction.ReadChromaEffect)
                            }
                            // Note rules, checked case by case: on with chroma not OFF or with ANC
                            // ON gives the on-explanation; on with chroma OFF and ANC not ON gives
                            // an empty note; off always gives the off-explanation, overriding the
                            // first test. Both values are whatever the handlers hold at this
                            // moment, right after ReadChromaEffect is sent.
                            var currentMessage = ""
                            if (chromaEffectReadWriteHandler.chromaEffect != ChromaEffect.OFF() ||
                                ancModeReadWriteHandler.ancMode == ANCModeEnum.ON) {
                                currentMessage = textUtils.getString(R.string.low_power_is_on_explanation)
                            }
                            if (!action.isChecked) {
                                currentMessage = textUtils.getString(R.string.low_power_is_off_explanation)
                            }
                            this._commonState.update {
                                it.copy(note = currentMessage)
                            }
                        }
                        else -> {
                            Timber.d("[sendAction] action -> feature: ${featureItem.id}")
                        }
                    }
                }
            }
            // Firmware install and release notes go straight to the DFU action path. Any other
            // unmatched FeatureAction is only logged.
            FeatureAction.InstallFirmware -> sendAction(DfuUIAction.InstallFirmware)
            FeatureAction.ViewReleaseNotes -> sendAction(DfuUIAction.ViewReleaseNotes)
            else -> Timber.d("[sendAction] action -> $action")
        }
    }

    // With no firmware version read yet, the feature counts as unsupported. Calling this before
    // readFirmwareVersion therefore hides low power.
    private fun isLowPowerModeSupport(): Boolean {
        return if (firmwareVersions.isEmpty()) false
        else firmwareVersions[0].isAtLeast(MIN_LOW_POWER_MODE_SUPPORT_FW_VERSION)
    }

    // Game mode, DND, low power and chroma rows are copies given a fresh Switch whose state is
    // read from the matching handler, so each call reflects current handler values. Quick connect
    // is a plain copy, and the ANC, EQ and remap rows are returned as held. Low power on old
    // firmware, and any id not handled here, gives null.
    override fun getFeatureListItem(feature: FeatureIds, forceDisabled: Boolean): FeatureItem? {
        return when (feature) {
            FeatureIds.FEATURE_QUICK_CONNECT -> {
                val isDisabled = gameModeReadWriteHandler.getGameMode() == GameModeEnum.DISABLED
                        && !quickConnectReadWriteHandler.quickConnectDeviceList.isEmpty()
                quickConnectFeature.copy()
            }

            FeatureIds.FEATURE_ANC -> ANCFeature
            FeatureIds.FEATURE_DND -> getDNDModeFeature().copy(
                widgets = listOf(
                    FeatureItemWidget.Switch(stateOn = dndModeReadWriteHandler.dndMode == DNDModeEnum.ENABLED)
                )
            )
            FeatureIds.FEATURE_GAMING_MODE -> gameModeFeature.copy(
                widgets = listOf(
                    FeatureItemWidget.Switch(stateOn = gameModeReadWriteHandler.getGameMode() == GameModeEnum.ENABLED)
                )
            )
            FeatureIds.FEATURE_LOW_POWER_MODE -> {
                if (!isLowPowerModeSupport()) null
                else lowPowerModeFeature.copy(
                    widgets = listOf(
                        FeatureItemWidget.Switch(
                            stateOn = lowPowerModeReadWriteHandler.lowPowerMode == LowPowerModeEnum.ENABLED
                        )
                    )
                )
            }
            FeatureIds.FEATURE_EQ -> equalizerFeature
            FeatureIds.FEATURE_REMAP -> remapFeature
            // Any effect other than ChromaEffect.OFF() counts as on, so the switch relies on
            // ChromaEffect's equals matching a freshly built OFF().
            FeatureIds.FEATURE_CHROMA -> chromaFeature.copy(
                widgets = listOf(
                    FeatureItemWidget.Switch(
                        stateOn = chromaEffectReadWriteHandler.chromaEffect != ChromaEffect.OFF()
                    )
                )
            )
            else -> null
        }
    }

    // Voice prompt returns null while firmwareStatus is FIRMWARE_NOT_AVAILABLE, and a null keeps
    // the row out of the list built by updateSettingFeatureItem.
    private fun getSettingFeatureItem(feature: FeatureIds): FeatureItem? {
        return when (feature) {
            FeatureIds.FEATURE_AUTO_STANDBY -> autoStandbyFeature
            FeatureIds.FEATURE_VOICE_PROMPT_LANGUAGE -> {
                if (firmwareStatus == FirmwareStatus.FIRMWARE_NOT_AVAILABLE) null
                else voicePromptFeature
            }
            FeatureIds.FEATURE_TUTORIAL -> tutorialFeature
            else -> null
        }
    }

    // Only when firmware is available is the hook installed and the row added or refreshed.
    // Otherwise the state is republished only if a row was actually removed.
    private fun setupVoicePrompt() {
        if (firmwareStatus != FirmwareStatus.FIRMWARE_NOT_AVAILABLE) {
            setUpdateVoicePromptFeature {
                updateSettingFeatureItem(listOf(FEATURE_VOICE_PROMPT_LANGUAGE))
            }
            updateVoicePromptLanguageState()
            updateSettingFeatureItem(listOf(FEATURE_VOICE_PROMPT_LANGUAGE))
        } else if (settingsListItems.removeIf { it.id == FeatureIds.FEATURE_VOICE_PROMPT_LANGUAGE }) {
            // A row added before the check, from the last connection's status, is taken out.
            _settingsListItemState.update { it.copy(featureItems = settingsListItems.toList()) }
        }
    }

    // An empty settings list is filled with every setting in companion order, ignoring items.
    // After that, the given ids, or all ids when items is empty, are replaced in place, or
    // appended at the end if absent. A null from getSettingFeatureItem never removes an existing
    // row. Example: a first fill with voice prompt null gives [auto standby, tutorial], and a
    // later call for voice prompt appends it as the third row.
    private fun updateSettingFeatureItem(items: List<FeatureIds> = emptyList()) {
        if (settingsListItems.isEmpty()) {
            getSupportedFeaturesSetting().forEach {
                getSettingFeatureItem(it)?.run {
                    settingsListItems.add(this)
                }
            }
        } else {
            (items.ifEmpty { getSupportedFeaturesSetting() })
                .forEach { featureId ->
                    val index = settingsListItems.indexOfFirst { it.id == featureId }
                    if (index == -1) {
                        getSettingFeatureItem(featureId)?.let {
                            settingsListItems.add(it)
                        }
                    } else {
                        getSettingFeatureItem(featureId)?.let {
                            settingsListItems[index] = it
                        }
                    }
                }
        }
        // toList publishes a snapshot, so later edits to settingsListItems do not change a state
        // that has already been emitted.
        _settingsListItemState.update { state ->
            state.copy(featureItems = settingsListItems.toList())
        }
    }

    // Filters packets on the Bluetooth callback side before they enter the shared flow, so the
    // collector never sees a packet shorter than three bytes.
    inner class DataCallback : DataReceivedCallback {
        override fun onDataReceived(device: BluetoothDevice, data: Data) {
            val bytes = data.value
            if (bytes.size < 3) {
                Timber.d("[DataReceivedCallback] Notification -> invalid data received -> bytes: ${bytes.toHexString()}")
                return
            }
            Timber.d("[DataReceivedCallback] Notification -> valid data received -> device: ${device.address}" +
                    " | bytes: ${bytes.toHexString()}")
            // tryEmit never suspends the Bluetooth callback. When the five-slot buffer is full it
            // returns false, and the packet is lost without a log.
            notifications.tryEmit(Pair(device, data))
        }
    }
}
