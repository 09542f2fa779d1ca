/*
 * Manages a pair of true-wireless earbuds reached through two BLE providers. It is one object that
 * implements every dashboard, settings and feature-provider interface by passing each call to a
 * per-feature provider built in the constructor. Notifications from either earbud go through
 * DataCallback into one shared replaying flow. Tutorial gestures are handled for every
 * notification, while battery, ANC, wear and fit-test frames are handled only when the payload
 * differs from the one before. connect stores the device that readDeviceSettings and pairDevice
 * later read. readDeviceSettings reads each feature, sets up its dashboard or settings row, and
 * registers callbacks that refresh that row when the feature changes later.
 */
package com.daltanor.device.manager.impl.hammerhead.t1

import com.daltanor.device.manager.customequalizer.FlowWrapper
import io.github.g00fy2.versioncompare.Version
import android.bluetooth.BluetoothDevice
import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.bluetooth.data.datasource.common.Data
import com.daltanor.bluetooth.data.datasource.common.DataReceivedCallback
import com.daltanor.bluetooth.data.datasource.common.TWSBleProvider
import com.daltanor.bluetooth.data.datasource.common.reader.AutoPauseMode
import com.daltanor.bluetooth.data.datasource.common.reader.EqualizerSealedClass
import com.daltanor.bluetooth.data.datasource.common.reader.RazerAutoPauseReaderImpl
import com.daltanor.bluetooth.utils.CRCUtils
import com.daltanor.common.R
import com.daltanor.common.di.CoroutineScopes
import com.daltanor.common.domain.model.ANCMode
import com.daltanor.common.domain.model.Equalizer
import com.daltanor.common.domain.model.FeatureIds
import com.daltanor.common.domain.model.FeatureItem
import com.daltanor.common.domain.model.FeatureItemWidget
import com.daltanor.common.domain.model.RazerDevice
import com.daltanor.common.domain.model.TutorialType
import com.daltanor.common.domain.model.VoicePromptLanguageModel
import com.daltanor.common.domain.repository.NavigatorRepository
import com.daltanor.common.utils.ClassicMacUtils
import com.daltanor.common.utils.PairingHelper
import com.daltanor.common.utils.SharedPreferencesUtils
import com.daltanor.common.utils.TextUtils
import com.daltanor.common.utils.toHexString
import com.daltanor.device.action.ANCAction
import com.daltanor.device.action.AutoPauseUIAction
import com.daltanor.device.action.CustomEqualizerUIAction
import com.daltanor.device.action.DfuUIAction
import com.daltanor.device.action.EqualizerUIAction
import com.daltanor.device.action.FeatureAction
import com.daltanor.device.action.QuickSettingUIAction
import com.daltanor.device.action.ReleaseNotesUIAction
import com.daltanor.device.action.RemapUIAction
import com.daltanor.device.action.SettingFeatureAction
import com.daltanor.device.action.VoicePromptAction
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
import com.daltanor.device.manager.autopause.AmeliaAutoPauseProviderImpl
import com.daltanor.device.manager.autopause.AmeliaAutoPauseWriterImpl
import com.daltanor.device.manager.autopause.AutoPauseProvider
import com.daltanor.device.manager.autopause.AutoPauseReadWriteHandler
import com.daltanor.device.manager.autopause.AutoPauseReadWriteHandlerImpl
import com.daltanor.device.manager.battery.BatteryProvider
import com.daltanor.device.manager.battery.BatteryProviderImpl
import com.daltanor.device.manager.battery.BatteryStatusReader
import com.daltanor.device.manager.battery.TWSBatteryStatusReaderImpl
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
import com.daltanor.device.manager.fittest.AmeliaFitTestProviderImpl
import com.daltanor.device.manager.fittest.FitTestProvider
import com.daltanor.device.manager.impl.common.RazerDeviceManager
import com.daltanor.device.manager.impl.common.dfu.AudioWiseDfuProviderImpl
import com.daltanor.device.manager.onboarding.AmeliaOnBoardingProvider
import com.daltanor.device.manager.quicksetting.AmeliaT1QuickSettingProviderImpl
import com.daltanor.device.manager.quicksetting.QuickSettingProvider
import com.daltanor.device.manager.remap.AmeliaT1RemapProviderImpl
import com.daltanor.device.manager.remap.RemapProvider
import com.daltanor.device.manager.serial.RazerDeviceSerialNumberReader
import com.daltanor.device.manager.serial.RazerDeviceSerialNumberReaderImpl
import com.daltanor.device.manager.tutorial.AmeliaTutorialProviderImpl
import com.daltanor.device.manager.tutorial.TutorialProvider
import com.daltanor.device.manager.voiceprompt.AmeliaVoicePromptProviderImpl
import com.daltanor.device.manager.voiceprompt.AudioWiseVoicePromptLanguageReaderImpl
import com.daltanor.device.manager.voiceprompt.VoicePromptLanguageProvider
import com.daltanor.device.manager.voiceprompt.VoicePromptLanguageReader
import com.daltanor.device.manager.wearstatus.TWSWearStatusReaderImpl
import com.daltanor.device.manager.wearstatus.WearStatusProvider
import com.daltanor.device.manager.wearstatus.WearStatusProviderImpl
import com.daltanor.device.manager.wearstatus.WearStatusReader
import com.daltanor.device.model.Battery
import com.daltanor.device.model.FirmwareStatus
import com.daltanor.device.model.remap.RemapCategory
import com.daltanor.device.model.remap.RemapTouchEvent
import com.daltanor.device.state.EarbudWearState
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
import timber.log.Timber

/**
 * Default arguments may refer only to parameters declared before them, so keep the order:
 * firmwareVersionReader must come before voicePromptLanguageReader and firmwareVersionProvider,
 * and the readers before the providers that wrap them. Some defaults are shared between providers.
 * wearStatusReader goes to both wearStatusProvider and ancProvider. autoPauseReadWriteHandler goes
 * to autoPauseProvider and is also read directly by getSettingFeatureItem. Replacing one of these
 * alone can split that shared state. The custom-equalizer default pairs ten band labels with ten
 * byte values.
 */
class AmeliaT1DeviceManager(
    private val textUtils: TextUtils,
    private val navigatorRepository: NavigatorRepository,
    private val dataRepository: DataRepository,
    private val cloudDevice: CloudDevice,
    private val primaryRazerBleManager: TWSBleProvider,
    private val secondaryRazerBleManager: BleProvider,
    private val firmwareManager: ZipFirmwareManagerRepository,
    private val knownDevicesDiskCache: KnownDevicesDiskCache,
    private val cloudDeviceDiskCache: CloudDeviceDiskCache,
    private val firmwareManifestDiskCache: FirmwareManifestDiskCache,
    private val crcUtils: CRCUtils,
    private val coroutineScopes: CoroutineScopes,
    private val sharedPreferencesUtils: SharedPreferencesUtils,
    private val classicMacUtils: ClassicMacUtils,
    private val pairingHelper: PairingHelper,
    private val appEnvironmentDiskCache: AppEnvironmentDiskCache,
    private val wearStatusReader: WearStatusReader = TWSWearStatusReaderImpl(),
    private val ancModeReadWriteHandler: ANCModeReadWriteHandler = ANCModeReadWriteHandlerImpl(),
    private val analyticsHelper: AnalyticsHelper,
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
    private val batteryProvider: BatteryProvider = BatteryProviderImpl(primaryRazerBleManager, batteryStatusReader),
    private val wearStatusProvider: WearStatusProvider = WearStatusProviderImpl(
        primaryRazerBleManager,
        wearStatusReader
    ),
    private val autoPauseReadWriteHandler: AutoPauseReadWriteHandler = AutoPauseReadWriteHandlerImpl(
        RazerAutoPauseReaderImpl(),
        AmeliaAutoPauseWriterImpl()
    ),
    private val autoPauseProvider: AutoPauseProvider = AmeliaAutoPauseProviderImpl(
        primaryRazerBleManager,
        coroutineScopes,
        textUtils,
        autoPauseReadWriteHandler
    ),
    private val serialNumberReader: RazerDeviceSerialNumberReader = RazerDeviceSerialNumberReaderImpl(
        primaryRazerBleManager
    ),
    private val ancProvider: ANCProvider = ANCProviderImpl(
        primaryRazerBleManager,
        wearStatusReader,
        coroutineScopes,
        textUtils,
        analyticsHelper,
        ancModeReadWriteHandler,
        getSupportedAnc(textUtils)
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
    private val remapProvider: RemapProvider = AmeliaT1RemapProviderImpl(
        primaryRazerBleManager,
        secondaryRazerBleManager,
        coroutineScopes = coroutineScopes,
        textUtils = textUtils
    ),
    private val tutorialProvider: TutorialProvider = AmeliaTutorialProviderImpl(
        primaryRazerBleManager,
        coroutineScopes = coroutineScopes,
        textUtils = textUtils
    ),
    private val fitTestProvider: FitTestProvider = AmeliaFitTestProviderImpl(
        primaryRazerBleManager,
        coroutineScopes,
        textUtils,
        sharedPreferencesUtils
    ),
    private val onBoardingProvider: OnBoardingProvider = AmeliaOnBoardingProvider(sharedPreferencesUtils),
    private val quickSettingProvider: QuickSettingProvider = AmeliaT1QuickSettingProviderImpl(
        primaryRazerBleManager,
        coroutineScopes,
        textUtils
    ),
) : RazerDeviceManager(
    navigatorRepository = navigatorRepository,
    razerBleManager = primaryRazerBleManager,
    secondaryRazerBleManager = secondaryRazerBleManager,
    coroutineScopes = coroutineScopes
), DashboardProvider,
    ExtraConfigProvider,
    SettingProvider,
    FirmwareVersionProvider,
    BatteryProvider,
    WearStatusProvider,
    AutoPauseProvider,
    ANCProvider,
    DfuProvider,
    RazerDeviceSerialNumberReader,
    VoicePromptLanguageProvider,
    EqualizerProvider,
    CustomEqualizerProvider,
    RemapProvider,
    TutorialProvider,
    FitTestProvider,
    QuickSettingProvider,
    OnBoardingProvider {

    // Built once per manager from the cloud description. extraConfigState and initConfiguration
    // forward to it.
    private val extraConfigProvider = extraConfigProviderFactory
        .provideExtraConfigProvider(cloudDevice)

    // tryEmit never suspends. Up to five notifications are replayed, so frames that arrive after
    // init registers the callbacks, but before the collector starts, still reach it. When replay
    // and extra capacity (ten in all) are full and the collector is behind, tryEmit returns false
    // and that notification is dropped.
    private val notifications = MutableSharedFlow<Pair<BluetoothDevice, Data>>(replay = 5, extraBufferCapacity = 5)

    companion object {

        // A new list is built on each call from localized strings. ON is the only entry created
        // with selected = true. All three entries are enabled, and the order sets the index used
        // by the list.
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
                ),
            )
        }

        // Six modes in display order, none preselected. Only DEFAULT sets a shortTitle, and only
        // CUSTOM sets isCustom = true. Ids and pids come from the AmeliaT1Equalizer mode table, so
        // this list must stay in step with that table.
        fun getSupportedEqualizers(textUtils: TextUtils): ArrayList<Equalizer> {
            return arrayListOf(
                Equalizer(
                    id = EqualizerSealedClass.AmeliaT1Equalizer.Mode.DEFAULT.id,
                    pid = EqualizerSealedClass.AmeliaT1Equalizer.Mode.DEFAULT.pid,
                    iconResId = R.drawable.ic_eq_thx,
                    title = textUtils.getString(R.string.eq_default_thx),
                    shortTitle = textUtils.getString(R.string.eq_default),
                    selected = false,
                    analyticsName = "Default (THX)"
                ),
                Equalizer(
                    id = EqualizerSealedClass.AmeliaT1Equalizer.Mode.AMPLIFIED.id,
                    pid = EqualizerSealedClass.AmeliaT1Equalizer.Mode.AMPLIFIED.pid,
                    iconResId = R.drawable.ic_eq_amplified,
                    title = textUtils.getString(R.string.eq_amplified),
                    selected = false,
                    analyticsName = "Amplified"
                ),
                Equalizer(
                    id = EqualizerSealedClass.AmeliaT1Equalizer.Mode.ENHANCED_BASS.id,
                    pid = EqualizerSealedClass.AmeliaT1Equalizer.Mode.ENHANCED_BASS.pid,
                    iconResId = R.drawable.ic_eq_enhanced_bass,
                    title = textUtils.getString(R.string.eq_enhanced_bass),
                    selected = false,
                    analyticsName = "Enhanced Bass"
                ),
                Equalizer(
                    id = EqualizerSealedClass.AmeliaT1Equalizer.Mode.ENHANCED_CLARITY.id,
                    pid = EqualizerSealedClass.AmeliaT1Equalizer.Mode.ENHANCED_CLARITY.pid,
                    iconResId = R.drawable.ic_eq_enhanced_clarity,
                    title = textUtils.getString(R.string.eq_enhanced_clarity),
                    selected = false,
                    analyticsName = "Enhanced Clarity"
                ),
                Equalizer(
                    id = EqualizerSealedClass.AmeliaT1Equalizer.Mode.VOCAL.id,
                    pid = EqualizerSealedClass.AmeliaT1Equalizer.Mode.VOCAL.pid,
                    iconResId = R.drawable.ic_eq_vocal,
                    title = textUtils.getString(R.string.eq_vocal),
                    selected = false,
                    analyticsName = "Vocal"
                ),
                Equalizer(
                    id = EqualizerSealedClass.AmeliaT1Equalizer.Mode.CUSTOM.id,
                    pid = EqualizerSealedClass.AmeliaT1Equalizer.Mode.CUSTOM.pid,
                    iconResId = R.drawable.ic_eq_custom,
                    title = textUtils.getString(R.string.custom),
                    selected = false,
                    isCustom = true,
                    analyticsName = "Custom"
                )
            )
        }

        // Dashboard feature order. getFeatureListItem returns a row for exactly these four ids, so
        // adding an id here also needs a branch there, or its row resolves to null.
        fun getSupportedFeatures(): List<FeatureIds> {
            return listOf(
                FeatureIds.FEATURE_QUICK_SETTING,
                FeatureIds.FEATURE_ANC,
                FeatureIds.FEATURE_EQ,
                FeatureIds.FEATURE_REMAP,
            )
        }

        // Settings rows in display order. updateSettingFeatureItem adds them in this order when
        // the list is empty, and getSettingFeatureItem maps each of these four ids.
        fun getSupportedFeaturesSetting(): List<FeatureIds> {
            return listOf(
                FeatureIds.FEATURE_AUTO_PLAY_PAUSE,
                FeatureIds.FEATURE_FIT_TEST,
                FeatureIds.FEATURE_VOICE_PROMPT_LANGUAGE,
                FeatureIds.FEATURE_TUTORIAL
            )
        }
    }

    // An inner class, so each instance writes into this manager's notifications flow. The same
    // class receives data from both the primary and the secondary earbud.
    inner class DataCallback : DataReceivedCallback {
        override fun onDataReceived(device: BluetoothDevice, data: Data) {
            val bytes = data.value
            // The length check guarantees that handleInitNotification and handleInitData can read
            // indices 0 to 2 without bounds checks. For example, a two-byte frame 22 02 is logged
            // and dropped here.
            if (bytes.size < 3) {
                Timber.d("[DataReceivedCallback] Notification -> invalid data received -> bytes: ${bytes.toHexString()}")
                return
            }
            Timber.d("[DataReceivedCallback] Notification -> valid data received -> device: ${device.address} | bytes: ${bytes.toHexString()}")
            // The sender is emitted with the payload so that the collector can tell which earbud
            // it came from.
            notifications.tryEmit(device to data)
        }
    }

    init {
        Timber.d("registerDataReceivedCallback")

        // Both providers get their callbacks before the collector is launched. The replay buffer
        // covers frames that arrive in between.
        primaryRazerBleManager.setDataReceivedCallback(DataCallback())
        secondaryRazerBleManager.setDataReceivedCallback(DataCallback())

        // Order matters. handleInitNotification runs for every frame, so repeated tutorial
        // gestures are each seen. distinctUntilChangedBy then drops a frame whose Data equals the
        // previous one before handleInitData runs. Two identical battery frames in a row update
        // the state only once, even if they came from different earbuds.
        notifications
            .onEach { (device, data) ->
                handleInitNotification(device, data)
            }
            .distinctUntilChangedBy { it.second }
            .onEach { handleInitData(it.second.value) }
            .launchIn(coroutineScopes.default)
    }

    // Works out which side sent the frame, then passes tutorial gesture frames, those whose first
    // byte is 0x62 or 0xE1, to the tutorial provider with that side.
    private suspend fun handleInitNotification(device: BluetoothDevice, data: Data) {
        // If the sender matches neither provider's MAC address, isLeft stays false and the frame
        // is treated as coming from the right earbud.
        var isLeft = false
        val macAddress = primaryRazerBleManager.macAddress
        val address = device.address
        // The primary earbud reports its own side.
        if (macAddress == address) {
            Timber.d("[init] Notification -> device address: $address | primary isLeft: ${primaryRazerBleManager.isLeft()}")
            isLeft = primaryRazerBleManager.isLeft()
        }
        // The secondary earbud is taken to be the opposite side of the primary. For example, if
        // the primary says isLeft() is true, a frame from the secondary is marked right. If both
        // addresses match, this check runs last and wins.
        if (secondaryRazerBleManager.macAddress == address) {
            Timber.d("[init] Notification -> device address: $address | secondary isLeft: ${primaryRazerBleManager.isLeft()}")
            isLeft = !primaryRazerBleManager.isLeft()
        }
        val bytes = data.value
        if (bytes[0] == 0x62.toByte() || bytes[0] == 0xE1.toByte()) {
            Timber.d("[init] Notification ${if (isLeft) "left" else "right"} -> tutorial gesture: ${bytes.toHexString()}")
            updateTutorialGestureType(bytes, isLeft)
        }
    }

    // The first byte, and sometimes the second, picks the handler. The listed prefixes are all
    // different, so at most one branch runs per frame. Frames with other prefixes are ignored
    // here.
    private suspend fun handleInitData(bytes: ByteArray) {
        if (bytes[0] == 0x22.toByte() && bytes[1] == 0x02.toByte()) {
            Timber.d("[init] Notification -> battery: ${bytes.toHexString()}")
            // Bytes are signed, so only raw values 0x00 to 0x64 pass. For example, 0x65 (101) or
            // 0x80 (which reads as -128) leaves the battery state unchanged.
            if (bytes[2] in 0..100) {
                parseBattery(bytes)
                updateBatteryState()
            }
        }
        // After parsing, both the ANC state and its dashboard row are refreshed, so the tile
        // follows changes made on the earbuds.
        if (bytes[0] == 0x12.toByte() && bytes[1] == 0x02.toByte()) {
            Timber.d("[init] Notification -> anc mode: ${bytes.toHexString()}")
            parseANCMode(bytes)
            updateANCModeState()
            updateFeatureListItem(listOf(FeatureIds.FEATURE_ANC))
        }
        // Quick-setting frames are only logged, and no state changes.
        if (bytes[0] == 0x2B.toByte()) {
            Timber.d("[init] Notification -> quick settings: ${bytes.toHexString()}")
        }
        // The ANC state is refreshed here as well. ancProvider shares wearStatusReader with the
        // wear-status provider, so its state is rebuilt after a wear change.
        if (bytes[0] == 0x50.toByte()) {
            Timber.d("[init] Notification -> wear status: ${bytes.toHexString()}")
            parseWearStatus(bytes)
            updateEarbudWearState(bytes)
            updateANCModeState()
        }
        // Fit-test frames go to the fit-test provider without a parse step in this class.
        if (bytes[0] == 0x51.toByte()) {
            Timber.d("[init] Notification -> fit test: ${bytes.toHexString()}")
            updateEarbudFitState(bytes)
        }
    }

    override fun sendAction(action: AutoPauseUIAction) {
        autoPauseProvider.sendAction(action)
    }

    override fun sendAction(action: CustomEqualizerUIAction) {
        customEqualizerProvider.sendAction(action)
    }

    override fun sendAction(action: DfuUIAction) {
        dfuProvider.sendAction(action)
    }

    override fun sendAction(action: EqualizerUIAction) {
        equalizerProvider.sendAction(action)
    }

    override fun sendAction(action: QuickSettingUIAction) {
        quickSettingProvider.sendAction(action)
    }

    // Release-notes actions are handled by the DFU provider, not by a separate provider.
    override fun sendAction(action: ReleaseNotesUIAction) {
        dfuProvider.sendAction(action)
    }

    override fun sendAction(action: RemapUIAction) {
        remapProvider.sendAction(action)
    }

    // The ANC dashboard tile is built by ancProvider each time it is read. getFeatureListItem
    // returns it for FEATURE_ANC.
    override val ANCFeature: FeatureItem get() = ancProvider.ANCFeature

    override val ancModeState get() = ancProvider.ancModeState

    override fun sendAction(action: ANCAction) {
        ancProvider.sendAction(action)
    }

    override fun setUpdateANCFeature(updateDashboardFeature: () -> Unit) {
        ancProvider.setUpdateANCFeature(updateDashboardFeature)
    }

    override suspend fun parseANCMode(ancModeBytes: ByteArray) {
        ancProvider.parseANCMode(ancModeBytes)
    }

    override suspend fun readANCMode() {
        ancProvider.readANCMode()
    }

    // It receives whatever versions the caller passes in. readDeviceSettings passes
    // firmwareVersions after readFirmwareVersion has filled them.
    override suspend fun checkFirmwareUpdateRequired(firmwareVersions: Array<Version>) =
        dfuProvider.checkFirmwareUpdateRequired(firmwareVersions)

    // forceDisabled is not used here. Any id outside the four dashboard features gives null.
    override fun getFeatureListItem(feature: FeatureIds, forceDisabled: Boolean): FeatureItem? {
        return when (feature) {
            FeatureIds.FEATURE_ANC -> ANCFeature
            FeatureIds.FEATURE_REMAP -> remapFeature
            FeatureIds.FEATURE_EQ -> equalizerFeature
            FeatureIds.FEATURE_QUICK_SETTING -> quickSettingFeature
            else -> null
        }
    }

    // The checkListItemSize result is taken to mean the index is out of range: when it returns
    // true, the handler returns early.
    override fun sendAction(action: FeatureAction) {
        // A tap only runs the bounds check and takes no further action.
        if (action is FeatureAction.Tap) {
            checkListItemSize(listItems, action.index)
        } else if (action is FeatureAction.OptionSelect) {
            // action.featureIndex picks the dashboard row, and action.index is the option within
            // that row. That option index is passed on unchanged to the quick-setting or ANC
            // provider.
            if (checkListItemSize(listItems, action.featureIndex)) return
            val feature = listItems[action.featureIndex]
            when (feature.id) {
                FeatureIds.FEATURE_QUICK_SETTING -> sendAction(QuickSettingUIAction.SetQuickSetting(action.index))
                FeatureIds.FEATURE_ANC -> sendAction(ANCAction.SetANCMode(action.index))

                else -> {
                    Timber.d("feature: ${feature.id}")
                }
            }
        } else if (action == FeatureAction.InstallFirmware) {
            sendAction(DfuUIAction.InstallFirmware)
        } else if (action == FeatureAction.ViewReleaseNotes) {
            sendAction(DfuUIAction.ViewReleaseNotes)
        } else {
            Timber.d("action: $action")
        }
    }

    override val releaseNotesState get() = dfuProvider.releaseNotesState

    override val firmwareStatus: FirmwareStatus get() = dfuProvider.firmwareStatus

    override suspend fun updateFirmwareUpdateState(firmwareUpdateState: FirmwareUpdateState) =
        dfuProvider.updateFirmwareUpdateState(firmwareUpdateState)

    override fun continueTutorial() {
        tutorialProvider.continueTutorial()
    }

    override val earBudFitState get() = fitTestProvider.earBudFitState

    override val earBudWearState get() = fitTestProvider.earBudWearState

    override val earBudWearMode: EarbudWearState
        get() = fitTestProvider.earBudWearMode
    override val fitTestFeature: FeatureItem get() = fitTestProvider.fitTestFeature

    override val shouldShowFitTestDialog
        get() = fitTestProvider.shouldShowFitTestDialog

    override fun startFitTest() {
        fitTestProvider.startFitTest()
    }

    override fun stopFitTest() {
        fitTestProvider.stopFitTest()
    }

    override suspend fun updateEarbudFitState(fitTestBytes: ByteArray) =
        fitTestProvider.updateEarbudFitState(fitTestBytes)

    override fun readEarbudFitStatus() {
        fitTestProvider.readEarbudFitStatus()
    }

    override suspend fun checkIfNeedToShowFitTestDialog(macAddress: String) =
        fitTestProvider.checkIfNeedToShowFitTestDialog(macAddress)

    override suspend fun updateEarbudWearState(wearStateBytes: ByteArray) =
        fitTestProvider.updateEarbudWearState(wearStateBytes)

    override val firmwareUpdateSettings: FirmwareUpdateSettings? get() = dfuProvider.firmwareUpdateSettings

    override suspend fun readFirmwareVersion() = firmwareVersionProvider.readFirmwareVersion()

    override suspend fun readSerialNumber() = serialNumberReader.readSerialNumber()

    override val serialNumber: String
        get() = serialNumberReader.serialNumber

    override val extraConfigState
        get() = extraConfigProvider.extraConfigState

    override suspend fun initConfiguration() {
        extraConfigProvider.initConfiguration()
    }

    override val getTutorialImageResId: Int get() = tutorialProvider.getTutorialImageResId

    // Always true for this device. Settings are read as part of the dashboard flow.
    override val readSettingsInDashboard: Boolean
        get() = true

    override fun startTutorial() {
        tutorialProvider.startTutorial()
    }

    override fun stopTutorial() {
        tutorialProvider.stopTutorial()
    }

    override val tutorialGestureType
        get() = tutorialProvider.tutorialGestureType

    override val tutorialType: TutorialType get() = tutorialProvider.tutorialType

    override val deviceSupportedGestures: List<RemapTouchEvent>
        get() = tutorialProvider.deviceSupportedGestures

    override val tutorialFeature: FeatureItem
        get() = tutorialProvider.tutorialFeature

    override suspend fun updateTutorialGestureType(data: ByteArray, isFromLeftEarbud: Boolean) =
        tutorialProvider.updateTutorialGestureType(data, isFromLeftEarbud)

    override val remapState get() = remapProvider.remapState

    override val remapFeature: FeatureItem get() = remapProvider.remapFeature

    override fun updateRemapState() {
        remapProvider.updateRemapState()
    }

    override fun getRemapItemByTouchEvent(
        remapTouchEvent: RemapTouchEvent,
        isLeft: Boolean
    ) = remapProvider.getRemapItemByTouchEvent(remapTouchEvent, isLeft)

    override suspend fun setRemapAndGetAvailableFunctions(
        touchEventOrdinal: Int,
        remapFunctionId: Int,
        isLeft: Boolean
    ) = remapProvider.setRemapAndGetAvailableFunctions(touchEventOrdinal, remapFunctionId, isLeft)

    override fun getAvailableFunctionsByCategoryAndTouchEvents(
        category: RemapCategory,
        remapTouchEvent: RemapTouchEvent
    ) = remapProvider.getAvailableFunctionsByCategoryAndTouchEvents(category, remapTouchEvent)

    override suspend fun parseBattery(batteryStatusBytes: ByteArray) =
        batteryProvider.parseBattery(batteryStatusBytes)

    override suspend fun readBattery() = batteryProvider.readBattery()

    override val batteryState get() = batteryProvider.batteryState

    override fun updateBatteryState() {
        batteryProvider.updateBatteryState()
    }

    override val batteryFeature: Battery
        get() = batteryProvider.batteryFeature

    override fun getFirmwareVersionFeature(
        productName: String,
        editionName: String,
        firmwareVersion: String
    ) = firmwareVersionProvider.getFirmwareVersionFeature(
        productName,
        editionName,
        firmwareVersion
    )

    override val firmwareUpdateState
        get() = dfuProvider.firmwareUpdateState
    override val firmwareVersionBytes: ByteArray
        get() = firmwareVersionProvider.firmwareVersionBytes
    override val firmwareVersions
        get() = firmwareVersionProvider.firmwareVersions
    // Returns a new list from getSupportedFeatures on each read.
    override val featureIds: List<FeatureIds> get() = getSupportedFeatures()

    override val autoPauseFeature: FeatureItem
        get() = autoPauseProvider.autoPauseFeature

    override suspend fun parseAutoPause(autoPauseBytes: ByteArray) =
        autoPauseProvider.parseAutoPause(autoPauseBytes)

    override suspend fun readAutoPause() = autoPauseProvider.readAutoPause()

    override fun setUpdateAutoPauseFeature(updateSettingFeature: () -> Unit) =
        autoPauseProvider.setUpdateAutoPauseFeature(updateSettingFeature)

    // Precondition: razerDevice must be a RazerDevice.TWSDevice, or the casts below throw
    // ClassCastException. The device is stored before connecting, so pairDevice and
    // readDeviceSettings can read it.
    override suspend fun connect(razerDevice: RazerDevice) {
        _razerDevice = razerDevice
        // The primary earbud is always connected first. The secondary is connected only when the
        // device has one.
        connectDevice(
            primaryRazerBleManager,
            (_razerDevice as RazerDevice.TWSDevice).primaryDevice,
        )
        val secondaryDevice = (_razerDevice as RazerDevice.TWSDevice).secondaryDevice
        if (secondaryDevice != null) {
            connectDevice(
                secondaryRazerBleManager,
                secondaryDevice,
            )
        }
        // The onboarding check uses the address of whichever device is flagged isPrimary. If the
        // primary device is not flagged and there is no secondary device, the check gets an empty
        // string.
        checkIfNeedToShowOnBoardingScreen(
            leftEarbudMacAddress = when {
                (_razerDevice as RazerDevice.TWSDevice).primaryDevice.isPrimary -> (_razerDevice as RazerDevice.TWSDevice).primaryDevice.address

                else -> (_razerDevice as RazerDevice.TWSDevice).secondaryDevice?.address ?: ""
            }
        )
    }

    override val showWarningDialog: Boolean
        get() = voicePromptLanguageProvider.showWarningDialog

    override val supportedVoicePromptValues: List<VoicePromptLanguageModel>
        get() = voicePromptLanguageProvider.supportedVoicePromptValues

    override suspend fun readVoicePromptLanguage() =
        voicePromptLanguageProvider.readVoicePromptLanguage()

    override val voicePromptLanguageState
        get() = voicePromptLanguageProvider.voicePromptLanguageState

    override fun setUpdateVoicePromptFeature(updateSettingFeature: () -> Unit) =
        voicePromptLanguageProvider.setUpdateVoicePromptFeature(updateSettingFeature)

    override fun updateVoicePromptLanguageState() {
        voicePromptLanguageProvider.updateVoicePromptLanguageState()
    }

    override val voicePromptFeature: FeatureItem
        get() = voicePromptLanguageProvider.voicePromptFeature

    override suspend fun parseCustomEqualizer(bytes: ByteArray) =
        customEqualizerProvider.parseCustomEqualizer(bytes)

    override suspend fun readCustomEqualizer() = customEqualizerProvider.readCustomEqualizer()

    override val customEqualizerState
        get() = customEqualizerProvider.customEqualizerState

    override val customBandMaxValue: Int
        get() = customEqualizerProvider.customBandMaxValue

    override val customBandStepValue: Int
        get() = customEqualizerProvider.customBandStepValue

    override fun updateCustomEqualizerState() {
        customEqualizerProvider.updateCustomEqualizerState()
    }

    override val showCustomEq
        get() = equalizerProvider.showCustomEq

    // One full read-and-setup pass. Each feature is read from the earbuds before its state and row
    // are built, so the rows show the values just read.
    override suspend fun readDeviceSettings() {
        Timber.d("[readDeviceSettings] read settings -> started")

        // Bulk settings are read from the primary before the per-feature reads below.
        primaryRazerBleManager.readAllSettings()

        // Firmware versions are read first. The update check near the end uses them through
        // firmwareVersions.
        readFirmwareVersion()
        updateFeatureListItem()
        // Battery
        readBattery()
        setupBattery()
        // Quick Setting
        readQuickSetting()
        setUpQuickSetting()
        // Wear Status
        readWearStatus()
        // ANC
        readANCMode()
        setupANC()
        // Equalizer
        readEqualizer()
        readCustomEqualizer()
        setupEqualizer()
        readVoicePromptLanguage()
        readAutoPause()
        // Features in Settings
        setupSettingsFeatures()

        // Uses the same isPrimary rule as connect to pick the address for the fit-test check. If
        // connect has not stored a TWS device, the check gets an empty string.
        val address = _razerDevice
        val deviceAddress = when (address) {
            is RazerDevice.TWSDevice -> {
                if (address.primaryDevice.isPrimary) {
                    address.primaryDevice.address
                } else {
                    address.secondaryDevice?.address ?: ""
                }
            }

            else -> ""
        }
        checkIfNeedToShowFitTestDialog(deviceAddress)
        // Runs after every read so that the versions are filled in. Because calls here run in
        // order, setupVoicePrompt reads firmwareStatus only after this call returns.
        checkFirmwareUpdateRequired(firmwareVersions.toTypedArray())
        // Voice prompt is set up separately from setupSettingsFeatures. Its row may appear or be
        // removed depending on firmwareStatus, so it runs last.
        setupVoicePrompt()

        Timber.d("[readDeviceSettings] read settings -> ended")
    }

    // The state is built, then the row is refreshed, then a callback is registered so later
    // quick-setting changes refresh only that row.
    private fun setUpQuickSetting() {
        updateQuickSettingState()
        updateFeatureListItem(listOf(FeatureIds.FEATURE_QUICK_SETTING))
        setUpdateQuickSettingFeature { updateFeatureListItem(listOf(FeatureIds.FEATURE_QUICK_SETTING)) }

    }

    private fun setupBattery() {
        updateBatteryState()
    }

    // The callback is registered before the first refresh, so changes after this point rebuild the
    // auto-pause settings row.
    private fun setupAutoPause() {
        setUpdateAutoPauseFeature {
            updateSettingFeatureItem(
                listOf(FeatureIds.FEATURE_AUTO_PLAY_PAUSE)
            )
        }
        updateSettingFeatureItem(
            listOf(FeatureIds.FEATURE_AUTO_PLAY_PAUSE)
        )
    }

    // Follows the same state, row, then callback order as the quick-setting setup, for the ANC
    // tile.
    private fun setupANC() {
        updateANCModeState()
        updateFeatureListItem(listOf(FeatureIds.FEATURE_ANC))
        setUpdateANCFeature { updateFeatureListItem(listOf(FeatureIds.FEATURE_ANC)) }
    }

    // Both the preset and custom equalizer states are built before the EQ row is refreshed, so the
    // tile reflects both.
    private fun setupEqualizer() {
        updateEqualizerState()
        updateCustomEqualizerState()
        updateFeatureListItem(listOf(FeatureIds.FEATURE_EQ))
        setUpdateEqualizerFeature { updateFeatureListItem(listOf(FeatureIds.FEATURE_EQ)) }
    }

    private fun setupFitTest() {
        updateSettingFeatureItem(
            listOf(FeatureIds.FEATURE_FIT_TEST)
        )
    }

    private fun setupTutorial() {
        updateSettingFeatureItem(
            listOf(FeatureIds.FEATURE_TUTORIAL)
        )
    }

    // With firmware available, the order is: register the row-refresh callback, build the state,
    // then insert or refresh the settings row.
    private fun setupVoicePrompt() {
        if (firmwareStatus != FirmwareStatus.FIRMWARE_NOT_AVAILABLE) {
            setUpdateVoicePromptFeature {
                updateSettingFeatureItem(
                    listOf(FeatureIds.FEATURE_VOICE_PROMPT_LANGUAGE)
                )
            }
            updateVoicePromptLanguageState()
            updateSettingFeatureItem(
                listOf(FeatureIds.FEATURE_VOICE_PROMPT_LANGUAGE)
            )
        } else if (settingsListItems.removeIf { it.id == FeatureIds.FEATURE_VOICE_PROMPT_LANGUAGE }) {
            // A row added before the check, from the last connection's status, is taken out.
            _settingsListItemState.update { it.copy(featureItems = settingsListItems.toList()) }
        }
    }

    // Covers three of the four settings rows. The voice-prompt row is handled by setupVoicePrompt
    // after the firmware check.
    private fun setupSettingsFeatures() {
        setupAutoPause()
        setupFitTest()
        setupTutorial()
    }

    // Only a toggle on the auto-pause row has an effect. It is sent as SetAutoPause with the new
    // switch state. Toggles on other rows and other actions are only logged.
    override fun sendAction(action: SettingFeatureAction) {
        if (action is SettingFeatureAction.ToggleChanged) {
            // action.index points into settingsListItems. Removing the voice-prompt row shifts the
            // indexes of the rows after it.
            if (checkListItemSize(settingsListItems, action.index)) return
            val feature = settingsListItems[action.index]
            when (feature.id) {
                FeatureIds.FEATURE_AUTO_PLAY_PAUSE -> {
                    sendAction(
                        AutoPauseUIAction.SetAutoPause(
                            isOn = action.isChecked
                        )
                    )
                }

                else -> {
                    Timber.d("feature: ${feature.id}")
                }
            }
        } else {
            Timber.d("action: $action")
        }
    }

    // The index refers to supportedVoicePromptValues and is bounds-checked first. The chosen
    // language is installed through the DFU provider by its id.
    override fun sendAction(action: VoicePromptAction) {
        when (action) {
            is VoicePromptAction.OnVoicePromptSelected -> {
                if (checkListItemSize(supportedVoicePromptValues, action.index)) return
                val voicePromptSelected = supportedVoicePromptValues[action.index]
                sendAction(DfuUIAction.InstallVoicePrompt(languageId = voicePromptSelected.id))
            }
        }
    }

    override val equalizerState
        get() = equalizerProvider.equalizerState

    override fun getEqualizerListItems() {
        equalizerProvider.getEqualizerListItems()
    }

    override val equalizerFeature: FeatureItem
        get() = equalizerProvider.equalizerFeature

    override fun updateEqualizerState() {
        equalizerProvider.updateEqualizerState()
    }

    override fun setUpdateEqualizerFeature(updateDashboardFeature: () -> Unit) {
        equalizerProvider.setUpdateEqualizerFeature(updateDashboardFeature)
    }

    override suspend fun parseEqualizer(bytes: ByteArray) {
        equalizerProvider.parseEqualizer(bytes)
    }

    override suspend fun readEqualizer() {
        equalizerProvider.readEqualizer()
    }

    override fun initUI() {
        equalizerProvider.initUI()
    }

    override val isStopped
        get() = tutorialProvider.isStopped

    override suspend fun checkIfNeedToShowOnBoardingScreen(leftEarbudMacAddress: String) =
        onBoardingProvider.checkIfNeedToShowOnBoardingScreen(leftEarbudMacAddress)

    override val shouldShowOnBoardingScreen
        get() = onBoardingProvider.shouldShowOnBoardingScreen

    override suspend fun parseWearStatus(wearStatusBytes: ByteArray) =
        wearStatusProvider.parseWearStatus(wearStatusBytes)

    override suspend fun readWearStatus() =
        wearStatusProvider.readWearStatus()

    override val wearStatusState
        get() = wearStatusProvider.wearStatusState

    override fun updateWearStatusState() {
        wearStatusProvider.updateWearStatusState()
    }

    override val wearStatusFeature
        get() = wearStatusProvider.wearStatusFeature

    // Runs only when both earbud addresses are known and non-empty. If no device has been stored,
    // the primary address is null and the method does nothing.
    override suspend fun pairDevice() {
        val primaryDeviceAddress = _razerDevice?.let {
            (it as RazerDevice.TWSDevice).primaryDevice.address
        }
        val secondaryDeviceAddress = _razerDevice?.let {
            (it as RazerDevice.TWSDevice).secondaryDevice?.address
        } ?: ""
        if (primaryDeviceAddress?.isNotEmpty() == true && secondaryDeviceAddress.isNotEmpty()) {
            // The classic Bluetooth MAC address is derived from the two BLE addresses, for example
            // the primary's and then the secondary's address in that order.
            val classicMacAddress =
                classicMacUtils.getClassicMacAddress(primaryDeviceAddress, secondaryDeviceAddress)
            Timber.d("[readDeviceSettings] classicMacAddress: $classicMacAddress")
            _razerDevice?.let {
                // The derived address is saved to the known-devices cache before system pairing is
                // started, so the cache has it even if pairing does not finish.
                knownDevicesDiskCache.updateClassicMacAddress(
                    razerDevice = it,
                    address = classicMacAddress
                )
            }
            // Pairs with the system only if the helper decides it is needed.
            pairingHelper.pairToAndroidSystemIfRequired(classicMacAddress)

        }
    }

    override fun updateANCModeState() {
        ancProvider.updateANCModeState()
    }

    override val quickSettingFeature: FeatureItem
        get() = quickSettingProvider.quickSettingFeature

    override val quickSettingState
        get() = quickSettingProvider.quickSettingState

    override fun updateQuickSettingState() {
        quickSettingProvider.updateQuickSettingState()
    }

    override suspend fun readQuickSetting() {
        quickSettingProvider.readQuickSetting()
    }

    override fun setUpdateQuickSettingFeature(updateDashboardFeature: () -> Unit) {
        quickSettingProvider.setUpdateQuickSettingFeature(updateDashboardFeature)
    }

    // Maps a settings id to its row, or null when the row should not be shown. Any id outside the
    // four settings features gives null.
    private fun getSettingFeatureItem(feature: FeatureIds): FeatureItem? {
        when (feature) {
            FeatureIds.FEATURE_AUTO_PLAY_PAUSE -> {
                // The feature's widgets are replaced with one switch. Its on state is read from
                // the shared autoPauseReadWriteHandler (on only when autoPause is ENABLED), not
                // from the provider's feature.
                return autoPauseFeature.copy(
                    widgets = listOf(FeatureItemWidget.Switch(stateOn = autoPauseReadWriteHandler.autoPause == AutoPauseMode.ENABLED))
                )
            }

            FeatureIds.FEATURE_FIT_TEST -> {
                return fitTestFeature
            }

            // The row is hidden when no firmware is available. Elsewhere, this null only prevents
            // the row from being added. It does not remove a row that is already in the list.
            FeatureIds.FEATURE_VOICE_PROMPT_LANGUAGE -> {
                return if (firmwareStatus == FirmwareStatus.FIRMWARE_NOT_AVAILABLE) {
                    null
                } else {
                    voicePromptFeature
                }
            }

            FeatureIds.FEATURE_TUTORIAL -> {
                return tutorialFeature
            }

            else -> {
                return null
            }
        }
    }

    // Edits the inherited settingsListItems in place and then publishes a copy. The items argument
    // is ignored when the list is empty.
    private fun updateSettingFeatureItem(items: List<FeatureIds> = emptyList()) {
        val features = settingsListItems
        // The first call builds every supported settings row in getSupportedFeaturesSetting order
        // and skips ids that map to null. For example, a first call with [FEATURE_FIT_TEST] still
        // adds auto-pause, fit test, voice prompt (if firmware is available) and tutorial.
        if (features.isEmpty()) {
            getSupportedFeaturesSetting().forEach { feature ->
                getSettingFeatureItem(feature)?.let {
                    features.add(it)
                }
            }
        } else {
            // An empty list refreshes every supported settings feature
            (items.ifEmpty { getSupportedFeaturesSetting() }).forEach { feature ->
                val index = features.indexOfFirst { it.id == feature }
                // A requested id with no row yet is appended at the end, so its position depends
                // on when it first appears.
                if (index == -1) {
                    getSettingFeatureItem(feature)?.let {
                        features.add(it)
                    }
                } else {
                    // An existing row is replaced in place and keeps its index. If the new value
                    // is null, the old row stays unchanged.
                    getSettingFeatureItem(feature)?.let {
                        features[index] = it
                    }
                }
            }
        }
        // Publishes a toList() copy so the published state is not changed by later in-place edits
        // to settingsListItems.
        _settingsListItemState.update {
            it.copy(
                featureItems = features.toList()
            )
        }
    }

}
