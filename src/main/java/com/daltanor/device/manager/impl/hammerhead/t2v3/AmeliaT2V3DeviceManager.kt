package com.daltanor.device.manager.impl.hammerhead.t2v3

import android.bluetooth.BluetoothDevice
import android.content.Context
import androidx.compose.ui.graphics.Color
import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.bluetooth.data.datasource.common.Data
import com.daltanor.bluetooth.data.datasource.common.TWSBleProvider
import com.daltanor.bluetooth.data.datasource.common.reader.AutoPauseMode
import com.daltanor.bluetooth.data.datasource.common.reader.AutoStandBySealedClass
import com.daltanor.bluetooth.data.datasource.common.reader.EqualizerSealedClass
import com.daltanor.bluetooth.domain.repository.ble.V4CommonWriteBytesCommand
import com.daltanor.bluetooth.utils.V4ProtocolUtils
import com.daltanor.common.R
import com.daltanor.common.di.CoroutineScopes
import com.daltanor.common.domain.model.ANCMode
import com.daltanor.common.domain.model.AutoStandBy
import com.daltanor.common.domain.model.Connection.StateOption
import com.daltanor.common.domain.model.Equalizer
import com.daltanor.common.domain.model.EqualizerBand
import com.daltanor.common.domain.model.EqualizerBandColor
import com.daltanor.common.domain.model.FeatureIds
import com.daltanor.common.domain.model.FeatureItem
import com.daltanor.common.domain.model.FeatureItemWidget
import com.daltanor.common.domain.model.InputSource
import com.daltanor.common.domain.model.RazerDevice
import com.daltanor.common.domain.repository.NavigatorRepository
import com.daltanor.common.utils.LocaleUtils
import com.daltanor.common.utils.PairingHelper
import com.daltanor.common.utils.SharedPreferencesUtils
import com.daltanor.common.utils.TextUtils
import com.daltanor.common.utils.toHexString
import com.daltanor.data.datasource.firmware.manager.BinFileFirmwareManagerImplRepository
import com.daltanor.device.action.ANCAction
import com.daltanor.device.action.AutoPauseUIAction
import com.daltanor.device.action.AutoStandbyUIAction
import com.daltanor.device.action.DNDUIAction
import com.daltanor.device.action.DfuUIAction
import com.daltanor.device.action.FeatureAction
import com.daltanor.device.action.InputSourceUIAction
import com.daltanor.device.action.QuickConnectUIAction
import com.daltanor.device.action.ReleaseNotesUIAction
import com.daltanor.device.action.SettingFeatureAction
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
import com.daltanor.device.manager.anc.V2P4AncModeProviderImpl
import com.daltanor.device.manager.anc.V2P4AncModeReaderImpl
import com.daltanor.device.manager.anc.V2P4AncModeWriterImpl
import com.daltanor.device.manager.audio.mute.AudioMuteProvider
import com.daltanor.device.manager.audio.mute.AudioMuteProviderImpl
import com.daltanor.device.manager.audio.mute.AudioMuteReadWriteHandlerImpl
import com.daltanor.device.manager.audio.mute.P4AudioMuteReaderImpl
import com.daltanor.device.manager.audio.prompt.AudioPromptEnum
import com.daltanor.device.manager.audio.prompt.AudioPromptProvider
import com.daltanor.device.manager.audio.prompt.AudioPromptProviderImpl
import com.daltanor.device.manager.audio.prompt.P4AudioPromptReadWriteHandler
import com.daltanor.device.manager.audio.prompt.P4AudioPromptReadWriteHandlerImpl
import com.daltanor.device.manager.autopause.AmeliaAutoPauseProviderImpl
import com.daltanor.device.manager.autopause.AutoPauseProvider
import com.daltanor.device.manager.autopause.AutoPauseReadWriteHandler
import com.daltanor.device.manager.autopause.AutoPauseReadWriteHandlerImpl
import com.daltanor.device.manager.autopause.P4AutoPauseReaderImpl
import com.daltanor.device.manager.autopause.P4AutoPauseWriterImpl
import com.daltanor.device.manager.autosleep.AutoSleepProvider
import com.daltanor.device.manager.autosleep.AutoSleepProviderImpl
import com.daltanor.device.manager.autosleep.AutoSleepReadWriteHandler
import com.daltanor.device.manager.autosleep.P4AutoSleepReadWriteHandlerImpl
import com.daltanor.device.manager.autosleep.P4AutoSleepReaderImpl
import com.daltanor.device.manager.autosleep.P4AutoSleepWriterImpl
import com.daltanor.device.manager.autostandby.AutoStandByReadWriteHandlerImpl
import com.daltanor.device.manager.autostandby.P4AutoStandByWriterImpl
import com.daltanor.device.manager.autostandby.V2P4AutoStandByReaderImpl
import com.daltanor.device.manager.autostandby.V2P4AutoStandbyProviderImpl
import com.daltanor.device.manager.battery.BatteryProvider
import com.daltanor.device.manager.battery.BatteryProviderImpl
import com.daltanor.device.manager.battery.BatteryStatusReader
import com.daltanor.device.manager.battery.P4TWSBatteryMapper
import com.daltanor.device.manager.battery.P4TWSBatteryStatusReaderImpl
import com.daltanor.device.manager.connection.EarbudConnectionEnum
import com.daltanor.device.manager.connection.EarbudConnectionProvider
import com.daltanor.device.manager.connection.EarbudConnectionProviderImpl
import com.daltanor.device.manager.connection.EarbudConnectionReadWriteHandler
import com.daltanor.device.manager.connection.EarbudConnectionReadWriteHandlerImpl
import com.daltanor.device.manager.connection.P4EarbudConnectionReaderImpl
import com.daltanor.device.manager.donotdisturb.DNDModeEnum
import com.daltanor.device.manager.donotdisturb.DNDModeProvider
import com.daltanor.device.manager.donotdisturb.DNDModeReadWriteHandler
import com.daltanor.device.manager.donotdisturb.P4DNDModeReadWriteHandlerImpl
import com.daltanor.device.manager.donotdisturb.P4DNDModeReaderImpl
import com.daltanor.device.manager.donotdisturb.P4DNDModeWriterImpl
import com.daltanor.device.manager.donotdisturb.P4DNDProviderImpl
import com.daltanor.device.manager.equalizer.v2.V2EqualizerProvider
import com.daltanor.device.manager.equalizer.v2.V2EqualizerProviderImpl
import com.daltanor.device.manager.equalizer.v2.V2P4EqualizerReadWriteHandlerImpl
import com.daltanor.device.manager.equalizer.v2.V2P4EqualizerReaderImpl
import com.daltanor.device.manager.equalizer.v2.V2P4EqualizerWriterImpl
import com.daltanor.device.manager.firmwareversion.V2P4FirmwareVersionProvider
import com.daltanor.device.manager.firmwareversion.V2P4FirmwareVersionProviderImpl
import com.daltanor.device.manager.firmwareversion.V2P4FirmwareVersionReader
import com.daltanor.device.manager.firmwareversion.V2P4MultiFirmwareVersionReaderImpl
import com.daltanor.device.manager.fittest.FitTestProvider
import com.daltanor.device.manager.fittest.P4EarbudFitTestProviderImpl
import com.daltanor.device.manager.gesture.GestureStateEnum
import com.daltanor.device.manager.gesture.GestureStateProvider
import com.daltanor.device.manager.gesture.GestureStateProviderImpl
import com.daltanor.device.manager.gesture.P4GestureStateReadWriteHandler
import com.daltanor.device.manager.gesture.P4GestureStateReadWriteHandlerImpl
import com.daltanor.device.manager.impl.common.RazerDeviceManager
import com.daltanor.device.manager.impl.common.dfu.LorvevelDfuProviderImpl
import com.daltanor.device.manager.inputsource.InputSourceEnum
import com.daltanor.device.manager.inputsource.InputSourceProvider
import com.daltanor.device.manager.inputsource.InputSourceProviderImpl
import com.daltanor.device.manager.inputsource.InputSourceReadWriteHandler
import com.daltanor.device.manager.inputsource.InputSourceReadWriteHandlerImpl
import com.daltanor.device.manager.inputsource.P4InputSourceWriterImpl
import com.daltanor.device.manager.mic.state.MicMuteProvider
import com.daltanor.device.manager.mic.state.MicMuteProviderImpl
import com.daltanor.device.manager.mic.state.MicMuteReadWriteHandler
import com.daltanor.device.manager.mic.state.P4MicMuteReaderImpl
import com.daltanor.device.manager.mic.state.P4MicStateReadWriteHandlerImpl
import com.daltanor.device.manager.onboarding.AmeliaOnBoardingProvider
import com.daltanor.device.manager.quickconnect.P4QuickConnectProviderImpl
import com.daltanor.device.manager.quickconnect.P4QuickConnectReaderImpl
import com.daltanor.device.manager.quickconnect.P4QuickConnectWriterImpl
import com.daltanor.device.manager.quickconnect.QuickConnectProvider
import com.daltanor.device.manager.quickconnect.QuickConnectReadWriteHandlerImpl
import com.daltanor.device.manager.serial.RazerDeviceSerialNumberReader
import com.daltanor.device.manager.serial.V2P4RazerDeviceSerialNumberReaderImpl
import com.daltanor.device.manager.tutorial.V2AmeliaTutorialProvider
import com.daltanor.device.manager.tutorial.V2AmeliaTutorialProviderImpl
import com.daltanor.device.manager.wearstatus.P4TWSWearStatusReaderImpl
import com.daltanor.device.manager.wearstatus.WearStatusProvider
import com.daltanor.device.manager.wearstatus.WearStatusProviderImpl
import com.daltanor.device.manager.wearstatus.WearStatusReader
import com.daltanor.device.model.Audio
import com.daltanor.device.model.Gesture
import com.daltanor.device.model.MicSettings
import com.daltanor.device.model.TutorialFeature
import com.daltanor.device.model.TutorialGesture
import com.daltanor.device.model.TutorialGestureGroup
import com.daltanor.device.model.V2EqualizerAction
import com.daltanor.device.model.V2EqualizerSettings
import com.daltanor.device.model.V2TutorialItem
import com.daltanor.device.model.getTutorialFeatures
import com.daltanor.device.state.FirmwareUpdateSettings
import com.daltanor.device.state.FirmwareUpdateState
import com.daltanor.device.state.ItemComponent
import com.daltanor.device.state.ItemText
import com.daltanor.device.utils.AnalyticsHelper
import com.daltanor.domain.model.cloudmanifest.CloudDevice
import com.daltanor.domain.repository.DataRepository
import com.daltanor.domain.repository.disk.AppEnvironmentDiskCache
import com.daltanor.domain.repository.disk.CloudDeviceDiskCache
import com.daltanor.domain.repository.disk.CloudV2EqualizerLabelDiskCache
import com.daltanor.domain.repository.disk.CloudV2EqualizerListDiskCache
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

class AmeliaT2V3DeviceManager(
    private val context: Context,
    private val textUtils: TextUtils,
    private val navigatorRepository: NavigatorRepository,
    private val dataRepository: DataRepository,
    private val cloudDevice: CloudDevice,
    private val primaryRazerBleManager: TWSBleProvider,
    private val secondaryRazerBleManager: BleProvider,
    private val firmwareManager: BinFileFirmwareManagerImplRepository,
    // cache
    private val knownDevicesDiskCache: KnownDevicesDiskCache,
    private val cloudV2EqualizerListDiskCache: CloudV2EqualizerListDiskCache,
    private val cloudV2EqualizerLabelDiskCache: CloudV2EqualizerLabelDiskCache,
    private val cloudDeviceDiskCache: CloudDeviceDiskCache,
    private val firmwareManifestDiskCache: FirmwareManifestDiskCache,
    // utils
    private val coroutineScopes: CoroutineScopes,
    private val sharedPreferencesUtils: SharedPreferencesUtils,
    private val v4ProtocolUtils: V4ProtocolUtils,
    // helper
    private val pairingHelper: PairingHelper,
    private val analyticsHelper: AnalyticsHelper,
    private val localeUtils: LocaleUtils,
    private val appEnvironmentDiskCache: AppEnvironmentDiskCache,
    // base connection
    private val connectionReadWriteHandler: EarbudConnectionReadWriteHandler = EarbudConnectionReadWriteHandlerImpl(
        P4EarbudConnectionReaderImpl(
            v4ProtocolUtils,
        )
    ),
    private val wearStatusReader: WearStatusReader = P4TWSWearStatusReaderImpl(v4ProtocolUtils),
    private val earbudConnectionProvider: EarbudConnectionProvider = EarbudConnectionProviderImpl(
        primaryRazerBleManager,
        connectionReadWriteHandler
    ),
    private val serialNumberReader: RazerDeviceSerialNumberReader = V2P4RazerDeviceSerialNumberReaderImpl(
        primaryRazerBleManager,
        v4ProtocolUtils
    ),
    // base devices
    private val batteryStatusReader: BatteryStatusReader = P4TWSBatteryStatusReaderImpl(
        v4ProtocolUtils,
        V4CommonWriteBytesCommand(
            data = v4ProtocolUtils.getPayload(byteArrayOf(0, v4ProtocolUtils.getTransactionId(), 0, 0, 0, 0, 7, -128))
        ),
        P4TWSBatteryMapper()
    ),
    private val batteryProvider: BatteryProvider = BatteryProviderImpl(primaryRazerBleManager, batteryStatusReader),
    private val wearStatusProvider: WearStatusProvider = WearStatusProviderImpl(
        primaryRazerBleManager,
        wearStatusReader
    ),
    private val audioMuteProvider: AudioMuteProvider = AudioMuteProviderImpl(
        primaryRazerBleManager,
        AudioMuteReadWriteHandlerImpl(
            P4AudioMuteReaderImpl(
                v4ProtocolUtils,
            )
        )
    ),
    private val micStateReadWriteHandler: MicMuteReadWriteHandler = P4MicStateReadWriteHandlerImpl(
        v4ProtocolUtils,
        P4MicMuteReaderImpl(
            v4ProtocolUtils,
        )
    ),
    private val micMuteProvider: MicMuteProvider = MicMuteProviderImpl(
        primaryRazerBleManager,
        micStateReadWriteHandler,
        MicSettings(true)
    ),
    private val quickConnectReader: P4QuickConnectReaderImpl = P4QuickConnectReaderImpl(v4ProtocolUtils = v4ProtocolUtils),
    private val quickConnectProvider: QuickConnectProvider = P4QuickConnectProviderImpl(
        primaryRazerBleManager,
        quickConnectReadWriteHandler = QuickConnectReadWriteHandlerImpl(
            quickConnectReader,
            P4QuickConnectWriterImpl(v4ProtocolUtils)
        ),
        coroutineScopes = coroutineScopes,
        textUtils = textUtils
    ),
    private val inputSourceReadWriteHandler: InputSourceReadWriteHandler = InputSourceReadWriteHandlerImpl(
        writer = P4InputSourceWriterImpl(v4ProtocolUtils)
    ),
    private val inputSourceProvider: InputSourceProvider = InputSourceProviderImpl(
        primaryRazerBleManager,
        inputSourceReadWriteHandler,
        textUtils,
        getSupportedInputSources(textUtils),
        coroutineScopes,
        analyticsHelper
    ),
    private val ancModeReadWriteHandler: ANCModeReadWriteHandler = ANCModeReadWriteHandlerImpl(
        ancModeReader = V2P4AncModeReaderImpl(v4ProtocolUtils),
        ancModeWriter = V2P4AncModeWriterImpl(v4ProtocolUtils)
    ),
    private val ancProvider: ANCProvider = V2P4AncModeProviderImpl(
        primaryRazerBleManager,
        wearStatusReader,
        coroutineScopes,
        analyticsHelper,
        ancModeReadWriteHandler,
        getSupportedAnc(textUtils),
        textUtils
    ),
    private val equalizerProvider: V2EqualizerProvider = V2EqualizerProviderImpl(
        primaryRazerBleManager,
        localeUtils,
        textUtils,
        dataRepository,
        cloudDevice,
        V2P4EqualizerReadWriteHandlerImpl(
            v4ProtocolUtils,
            V2P4EqualizerReaderImpl(v4ProtocolUtils, byteArrayOf(0x03, v4ProtocolUtils.transactionId, 0x00, 0x00, 0x00, 0x02, 0x18, 0x80.toByte(), 0x00, 0x01), byteArrayOf(0x03, v4ProtocolUtils.transactionId, 0x00, 0x00, 0x00, 0x02, 0x18, 0x81.toByte(), 0x00, 0x01)),
            V2P4EqualizerWriterImpl(v4ProtocolUtils, byteArrayOf(0x03, v4ProtocolUtils.transactionId, 0x00, 0x00, 0x00, 0x04, 0x18, 0x00, 0x00, 0x01, 0x00), byteArrayOf(0x03, v4ProtocolUtils.transactionId, 0x00, 0x00, 0x00, 0x0C, 0x18, 0x01, 0x00, 0x01))
        ),
        cloudV2EqualizerListDiskCache,
        cloudV2EqualizerLabelDiskCache,
        getEqualizerSettings(textUtils),
        analyticsHelper,
        coroutineScopes,
        appEnvironmentDiskCache.getCache().toString()
    ),
    private val dndModeReadWriteHandler: DNDModeReadWriteHandler = P4DNDModeReadWriteHandlerImpl(
        v4ProtocolUtils,
        P4DNDModeReaderImpl(
            v4ProtocolUtils,
        ),
        P4DNDModeWriterImpl(v4ProtocolUtils)
    ),
    private val dndModeProvider: DNDModeProvider = P4DNDProviderImpl(
        primaryRazerBleManager,
        coroutineScopes,
        textUtils,
        dndModeReadWriteHandler
    ),
    private val autoPauseReadWriteHandler: AutoPauseReadWriteHandler = AutoPauseReadWriteHandlerImpl(
        P4AutoPauseReaderImpl(
            v4ProtocolUtils,
        ),
        P4AutoPauseWriterImpl(v4ProtocolUtils)
    ),
    private val autoPauseProvider: AutoPauseProvider = AmeliaAutoPauseProviderImpl(
        primaryRazerBleManager,
        coroutineScopes,
        textUtils,
        autoPauseReadWriteHandler
    ),
    private val firmwareVersionReader: V2P4FirmwareVersionReader = V2P4MultiFirmwareVersionReaderImpl(
        primaryRazerBleManager,
        v4ProtocolUtils,
        V4CommonWriteBytesCommand(
            data = v4ProtocolUtils.getPayload(
                byteArrayOf(0, v4ProtocolUtils.getTransactionId(), 0, 0, 0, 0, 0, -121)
            )
        )
    ),
    private val firmwareVersionProvider: V2P4FirmwareVersionProvider = V2P4FirmwareVersionProviderImpl(
        firmwareVersionReader,
        coroutineScopes
    ),
    private val autoSleepReadWriteHandler: AutoSleepReadWriteHandler = P4AutoSleepReadWriteHandlerImpl(
        v4ProtocolUtils,
        P4AutoSleepReaderImpl(v4ProtocolUtils),
        P4AutoSleepWriterImpl(v4ProtocolUtils)
    ),
    private val autoSleepProvider: AutoSleepProvider = AutoSleepProviderImpl(
        primaryRazerBleManager,
        autoSleepReadWriteHandler
    ),
    private val autoStandByProvider: AutoStandbyProvider = V2P4AutoStandbyProviderImpl(
        primaryRazerBleManager,
        v4ProtocolUtils,
        AutoStandByReadWriteHandlerImpl(
            V2P4AutoStandByReaderImpl(v4ProtocolUtils),
            P4AutoStandByWriterImpl(v4ProtocolUtils)
        ),
        autoSleepReadWriteHandler,
        coroutineScopes,
        textUtils,
        getSupportedAutoStandby(textUtils),
        analyticsHelper
    ),
    private val audioPromptReadWriteHandler: P4AudioPromptReadWriteHandler = P4AudioPromptReadWriteHandlerImpl(
        v4ProtocolUtils
    ),
    private val audioPromptProvider: AudioPromptProvider = AudioPromptProviderImpl(
        primaryRazerBleManager,
        coroutineScopes,
        audioPromptReadWriteHandler,
        textUtils
    ),
    private val gestureStateReadWriteHandler: P4GestureStateReadWriteHandler = P4GestureStateReadWriteHandlerImpl(
        v4ProtocolUtils
    ),
    private val gestureStateProvider: GestureStateProvider = GestureStateProviderImpl(
        primaryRazerBleManager,
        coroutineScopes,
        gestureStateReadWriteHandler,
        textUtils
    ),
    private val fitTestProvider: FitTestProvider = P4EarbudFitTestProviderImpl(
        bleProvider = primaryRazerBleManager,
        v4ProtocolUtils = v4ProtocolUtils,
        coroutineScopes = coroutineScopes,
        textUtils = textUtils,
        sharedPreferencesUtils = sharedPreferencesUtils
    ),
    // the ANC gestures are taught too, as this model has ANC
    private val tutorialProvider: V2AmeliaTutorialProvider = V2AmeliaTutorialProviderImpl(
        textUtils,
        getTutorialFeatures(textUtils = textUtils)
    ),
    // on boarding
    private val onBoardingProvider: OnBoardingProvider = AmeliaOnBoardingProvider(sharedPreferencesUtils),
    // DFU
    private val dfuProvider: DfuProvider = LorvevelDfuProviderImpl(
        context,
        dataRepository,
        cloudDevice,
        primaryRazerBleManager,
        firmwareManager,
        knownDevicesDiskCache,
        cloudDeviceDiskCache,
        firmwareManifestDiskCache,
        coroutineScopes,
        sharedPreferencesUtils,
        appEnvironmentDiskCache,
        getFirmwareUpdateSettings(textUtils)
    ),
    // Extra Config
    private val extraConfigProviderFactory: ExtraConfigProviderFactory
) : RazerDeviceManager(
    navigatorRepository,
    primaryRazerBleManager,
    secondaryRazerBleManager,
    coroutineScopes
),
    DashboardProvider,
    ExtraConfigProvider by extraConfigProviderFactory.provideExtraConfigProvider(
        cloudDevice
    ),
    RazerDeviceSerialNumberReader by serialNumberReader,
    EarbudConnectionProvider by earbudConnectionProvider,
    WearStatusProvider by wearStatusProvider,
    V2P4FirmwareVersionProvider by firmwareVersionProvider,
    BatteryProvider by batteryProvider,
    AutoSleepProvider by autoSleepProvider,
    AutoStandbyProvider by autoStandByProvider,
    AudioMuteProvider by audioMuteProvider,
    MicMuteProvider by micMuteProvider,
    QuickConnectProvider by quickConnectProvider,
    InputSourceProvider by inputSourceProvider,
    ANCProvider by ancProvider,
    V2EqualizerProvider by equalizerProvider,
    DNDModeProvider by dndModeProvider,
    AutoPauseProvider by autoPauseProvider,
    AudioPromptProvider by audioPromptProvider,
    GestureStateProvider by gestureStateProvider,
    FitTestProvider by fitTestProvider,
    V2AmeliaTutorialProvider by tutorialProvider,
    OnBoardingProvider by onBoardingProvider,
    SettingProvider,
    DfuProvider by dfuProvider {

    private lateinit var quickConnectJob: Job

    // notifications received from both earbuds
    private val notifications = MutableSharedFlow<Pair<BluetoothDevice?, Data>>(replay = 5, extraBufferCapacity = 5)

    init {
        Timber.d("registerDataReceivedCallback")

        primaryRazerBleManager.notifications.onEach {
            val bluetoothDevice = it.first
            val data = it.second
            val bytes = data.value
            if (bytes.size < 3) {
                Timber.d(
                    "[DataReceivedCallback] Notification -> invalid data received -> bytes: ${bytes.toHexString()}"
                )
                return@onEach
            }
            Timber.d(
                "[DataReceivedCallback] Notification -> valid data received -> device: ${bluetoothDevice?.address} | bytes: ${bytes.toHexString()}"
            )

            notifications.tryEmit(bluetoothDevice to data)
        }.launchIn(coroutineScopes.io)

        secondaryRazerBleManager.notifications.onEach {
            val bluetoothDevice = it.first
            val data = it.second
            val bytes = data.value
            if (bytes.size < 3) {
                Timber.d(
                    "[DataReceivedCallback] Notification -> invalid data received -> bytes: ${bytes.toHexString()}"
                )
                return@onEach
            }
            Timber.d(
                "[DataReceivedCallback] Notification -> valid data received -> device: ${bluetoothDevice?.address} | bytes: ${bytes.toHexString()}"
            )

            notifications.tryEmit(bluetoothDevice to data)
        }.launchIn(coroutineScopes.io)

        notifications.onEach {
            if (primaryRazerBleManager.macAddress == it.first?.address) {
                Timber.d(
                    "[init] Notification -> device address: ${it.first?.address} | primary isLeft: ${primaryRazerBleManager.isLeft()}"
                )
                primaryRazerBleManager.isLeft()
            }

            if (secondaryRazerBleManager.macAddress == it.first?.address) {
                Timber.d(
                    "[init] Notification -> device address: ${it.first?.address} | secondary isLeft: ${primaryRazerBleManager.isLeft()}"
                )
                primaryRazerBleManager.isLeft()
            }
        }.distinctUntilChangedBy { it.second }.onEach {
            val data = it.second
            val bytes = data.value

            // Battery
            if (bytes.isNotify(7, 128)) {
                Timber.d("[init] Notification -> battery: ${bytes.toHexString()}")
                parseBattery(bytes)
                updateBatteryState()
            }

            // Mic mute
            if (bytes.isNotify(132)) {
                Timber.d("[init] Notification -> mic mute: ${bytes.toHexString()}")
                parseMicMute(bytes)
                setupMicMute()
            }

            // Quick connect
            if (bytes.isNotify(24, 135)) {
                Timber.d("[init] Notification -> quick connect hex: ${bytes.toHexString()}")
                parseQuickConnect(bytes)
                updateQuickConnectState()
                updateFeatureListItem(listOf(FeatureIds.FEATURE_QUICK_CONNECT))
            }

            // Quick connect list
            if (bytes.isNotify(24, 136)) {
                Timber.d("[init] Notification -> quick connect hex: ${bytes.toHexString()}")
                updateQuickConnectList(bytes)
                updateQuickConnectState()
                updateFeatureListItem(listOf(FeatureIds.FEATURE_QUICK_CONNECT))
            }

            // DND mode
            if (bytes.isNotify(133)) {
                Timber.d("[init] Notification -> dnd mode: ${bytes.toHexString()}")
                parseDNDMode(bytes)
                updateFeatureListItem(listOf(FeatureIds.FEATURE_DND))
            }

            // ANC mode
            if (bytes.isNotify(134)) {
                Timber.d("[init] Notification -> anc mode: ${bytes.toHexString()}")
                parseANCMode(bytes)
                updateANCModeState()
                updateFeatureListItem(listOf(FeatureIds.FEATURE_ANC))
            }

            // Fit test result
            if (bytes.isNotify(163)) {
                Timber.d("[init] Notification -> fit test: ${bytes.toHexString()}")
                updateEarbudFitState(bytes)
            }

            // Connection
            if (bytes.isNotify(154)) {
                Timber.d("[init] Notification -> connection state: ${bytes.toHexString()}")
                parseEarbudConnection(bytes)
                updateEarbudConnection()
                updateFeatureListItem()
                updateSettingFeatureItem()
                setupMicMute()
                updateFirmwareVersionState()
            }

            // wear status
            if (bytes.isNotify(159)) {
                Timber.d("[init] Notification -> wear state: ${bytes.toHexString()}")
                parseWearStatus(bytes)
                updateEarbudWearState(bytes)
            }
        }.launchIn(coroutineScopes.default)
    }

    // notification header 0x0A 0x60 with the command class at byte 6 and the command id at byte 7
    // (a frame shorter than the 8-byte header is none)
    private fun ByteArray.isNotify(byte1: Int, byte2: Int) =
        size >= 8 && this[0] == 0x0A.toByte() && this[1] == 0x60.toByte() && this[6] == byte1.toByte() && this[7] == byte2.toByte()

    private fun ByteArray.isNotify(byte1: Int) =
        size >= 8 && this[0] == 0x0A.toByte() && this[1] == 0x60.toByte() && this[6] == 24.toByte() && this[7] == byte1.toByte()

    override val readSettingsInDashboard get() = true

    override suspend fun pairDevice() {
        if (_razerDevice == null) return
        pairingHelper.pairToAndroidSystemIfRequired(primaryRazerBleManager.macAddress)
        _razerDevice?.let {
            knownDevicesDiskCache.updateClassicMacAddress(
                it,
                primaryRazerBleManager.macAddress
            )
        }
    }

    override suspend fun connect(razerDevice: RazerDevice) {
        _razerDevice = razerDevice
        connectDevice(primaryRazerBleManager, (_razerDevice as RazerDevice.TWSDevice).primaryDevice)
        checkIfNeedToShowOnBoardingScreen(primaryRazerBleManager.macAddress)
    }

    private fun setupConnectionState() {
        updateEarbudConnection()
    }

    private fun setupAudioMute() {
        updateAudioMuteState()
    }

    private fun setupQuickConnect() {
        updateQuickConnectState()
        updateFeatureListItem(listOf(FeatureIds.FEATURE_QUICK_CONNECT))

        setUpdateQuickConnectFeature {
            updateFeatureListItem(listOf(FeatureIds.FEATURE_QUICK_CONNECT))
        }
    }

    private fun setupDNDMode() {
        updateFeatureListItem(listOf(FeatureIds.FEATURE_DND))

        setUpdateDNDModeFeature {
            updateFeatureListItem(listOf(FeatureIds.FEATURE_DND))
        }
    }

    private fun setupAudioPrompt() {
        updateSettingFeatureItem(listOf(FeatureIds.FEATURE_AUDIO_PROMPT))

        setUpdateAudioPromptFeature {
            updateSettingFeatureItem(listOf(FeatureIds.FEATURE_AUDIO_PROMPT))
        }
    }

    private fun setupAutoPause() {
        updateFeatureListItem(listOf(FeatureIds.FEATURE_AUTO_PLAY_PAUSE))

        setUpdateAutoPauseFeature {
            updateFeatureListItem(listOf(FeatureIds.FEATURE_AUTO_PLAY_PAUSE))
        }
    }

    private fun setupAutoStandBy() {
        setUpdateAutoStandbyFeature {
            updateSettingFeatureItem(listOf(FeatureIds.FEATURE_AUTO_STANDBY))
        }

        updateAutoStandbyState()
        updateSettingFeatureItem(listOf(FeatureIds.FEATURE_AUTO_STANDBY))
    }

    private fun setupGestureState() {
        updateSettingFeatureItem(listOf(FeatureIds.FEATURE_GESTURE_STATE))

        setUpdateGestureStateFeature {
            updateSettingFeatureItem(listOf(FeatureIds.FEATURE_GESTURE_STATE))
        }
    }

    private fun setupTutorial() {
        updateSettingFeatureItem(listOf(FeatureIds.FEATURE_TUTORIAL))
        updateTutorialState()
    }

    private fun setupMicMute() {
        updateMicMute()

        val mic = micMuteProvider.mic.value
        val settings = micMuteProvider.mic.value.settings.copy(true)
        val extra = micMuteProvider.mic.value.extra.copy(
            description = textUtils.getString(R.string.long_press_2_secs),
            subTitle = textUtils.getString(R.string.mic_state_desc3)
        )

        val micStateEnabled =
            connectionReadWriteHandler.earbudConnection == EarbudConnectionEnum.CONNECTED || connectionReadWriteHandler.earbudConnection == EarbudConnectionEnum.DISCONNECTED

        val newMic = mic.copy(
            visible = micStateEnabled,
            settings = settings,
            extra = extra
        )

        updateMicMute(newMic)
    }

    private fun setupANC() {
        updateANCModeState()
        updateFeatureListItem(listOf(FeatureIds.FEATURE_ANC))

        setUpdateANCFeature {
            updateFeatureListItem(listOf(FeatureIds.FEATURE_ANC))
        }
    }

    private fun setupInputSource() {
        updateInputSourceState()
        updateFeatureListItem(listOf(FeatureIds.FEATURE_INPUT_SOURCE))

        setUpdateInputSourceFeature {
            updateFeatureListItem(listOf(FeatureIds.FEATURE_INPUT_SOURCE))
        }
    }

    private fun setupEqualizer() {
        setUpdateEqualizerFeature {
            updateFeatureListItem(listOf(FeatureIds.FEATURE_EQ))
        }

        updateEqualizerState()
        updateFeatureListItem(listOf(FeatureIds.FEATURE_EQ))

        updateCustomEqualizerState()
    }

    private fun setupBattery() {
        updateBatteryState()
    }

    private suspend fun setupSettingsFeatures() {
        // audio prompt
        readAudioPrompt()
        setupAudioPrompt()

        // auto sleep
        readAutoSleep()

        // auto standby
        readAutoStandBy()
        setupAutoStandBy()

        // gesture state
        readGestureState()
        setupGestureState()

        // fit test
        updateSettingFeatureItem(listOf(FeatureIds.FEATURE_FIT_TEST))

        // tutorial
        setupTutorial()
    }

    override suspend fun readDeviceSettings() {
        Timber.d("[readDeviceSettings] read settings -> started")

        // start reading from ble device to be ready to show on dashboard
        primaryRazerBleManager.readAllSettings()

        // firmware version
        readFirmwareVersion()

        // feature list
        updateFeatureListItem()

        // connection
        readEarbudConnection()
        setupConnectionState()

        // battery
        readBattery()
        setupBattery()

        // wear status
        readWearStatus()

        // audio mute
        readAudioMute()
        setupAudioMute()

        // mic state
        readMicMute()
        setupMicMute()

        // quick connect
        readQuickConnect()
        setupQuickConnect()

        // ANC
        readANCMode()
        setupANC()

        // input source
        setupInputSource()

        // equalizer
        readEqualizer()
        readCustomEqualizer()
        setupEqualizer()

        // dnd
        readDNDMode()
        setupDNDMode()

        readAutoPause()
        setupAutoPause()

        // other features
        setupSettingsFeatures()

        if(earbudConnectionProvider.earbudConnectionState.value.state == StateOption.Connected){
            val firmwareVersions = firmwareVersions
            checkFirmwareUpdateRequired(firmwareVersions.toTypedArray())
        }

        Timber.d("[readDeviceSettings] read settings -> ended")
    }

    override fun getFeatureListItem(
        feature: FeatureIds,
        forceDisabled: Boolean
    ): FeatureItem? {
        // enabled only when not forced off and the earbud connection is CONNECTED or DISCONNECTED
        val enabled = forceDisabled.not() && (connectionReadWriteHandler.earbudConnection == EarbudConnectionEnum.CONNECTED || connectionReadWriteHandler.earbudConnection == EarbudConnectionEnum.DISCONNECTED)
        return when (feature) {
            FeatureIds.FEATURE_QUICK_CONNECT -> {
                quickConnectFeature.copy(enabled = enabled)
            }
            FeatureIds.FEATURE_ANC -> {
                ANCFeature.copy(enabled = enabled)
            }
            FeatureIds.FEATURE_INPUT_SOURCE -> {
                inputSourceFeature.copy(enabled = enabled)
            }
            FeatureIds.FEATURE_EQ -> {
                equalizerFeature.copy(enabled = enabled)
            }

            FeatureIds.FEATURE_DND -> {
                getDNDModeFeature().copy(
                    enabled = enabled,
                    widgets = listOf(
                        FeatureItemWidget.Switch(
                            enabled = enabled,
                            stateOn = dndModeReadWriteHandler.dndMode == DNDModeEnum.ENABLED
                        )
                    )
                )
            }

            FeatureIds.FEATURE_AUTO_PLAY_PAUSE -> {
                autoPauseFeature.copy(
                    enabled = enabled,
                    widgets = listOf(
                        FeatureItemWidget.Switch(
                            enabled = enabled,
                            stateOn = autoPauseReadWriteHandler.autoPause == AutoPauseMode.ENABLED
                        )
                    )

                )
            }
            else -> null
        }
    }

    private fun getSettingFeatureItem(
        feature: FeatureIds,
        forceDisable: Boolean
    ): FeatureItem? {
        // enabled only when not forced off and the earbud connection is CONNECTED or DISCONNECTED
        val enabled = forceDisable.not() && (connectionReadWriteHandler.earbudConnection == EarbudConnectionEnum.CONNECTED || connectionReadWriteHandler.earbudConnection == EarbudConnectionEnum.DISCONNECTED)
        return when (feature) {
            FeatureIds.FEATURE_AUDIO_PROMPT -> {
                audioPromptFeature.copy(
                    enabled = enabled,
                    widgets = listOf(
                        FeatureItemWidget.Switch(
                            enabled = enabled,
                            stateOn = audioPromptReadWriteHandler.audioPrompt == AudioPromptEnum.ENABLED
                        )
                    )
                )
            }

            FeatureIds.FEATURE_TUTORIAL -> {
                getTutorialFeature()
            }

            FeatureIds.FEATURE_FIT_TEST -> {
                fitTestFeature.copy(enabled = enabled)
            }

            FeatureIds.FEATURE_AUTO_STANDBY -> {
                autoStandbyFeature.copy(enabled = enabled)
            }

            FeatureIds.FEATURE_GESTURE_STATE -> {
                gestureStateFeature.copy(
                    enabled = enabled,
                    widgets = listOf(
                        FeatureItemWidget.Switch(
                            enabled = enabled,
                            stateOn = gestureStateReadWriteHandler.gestureState == GestureStateEnum.ENABLED
                        )
                    )
                )
            }
            else -> null
        }
    }

    private fun updateSettingFeatureItem(items: List<FeatureIds> = listOf(), forceDisabled: Boolean = false) {
        if (settingsListItems.isEmpty()) {
            getSupportedFeaturesSetting().forEach { feature ->
                val item = getSettingFeatureItem(feature, forceDisabled)
                item?.let { settingsListItems.add(it) }
            }
        } else {
            val supportedFeatures = if (items.isEmpty()) {
                getSupportedFeaturesSetting()
            } else {
                items
            }

            supportedFeatures.forEach { feature ->
                val featureIndex = settingsListItems.indexOfFirst { it.id == feature }
                if (featureIndex == -1) {
                    val item = getSettingFeatureItem(feature, forceDisabled)
                    item?.let { settingsListItems.add(it) }
                } else {
                    val item = getSettingFeatureItem(feature, forceDisabled) ?: return@forEach
                    settingsListItems[featureIndex] = item
                }
            }
        }

        _settingsListItemState.update { it.copy(settingsListItems.toList()) }
    }

    override fun sendAction(action: FeatureAction) {
        when (action) {
            is FeatureAction.OptionSelect -> {
                if (checkListItemSize(listItems, action.featureIndex)) return
                val item = listItems[action.featureIndex]
                when (item.id) {
                    FeatureIds.FEATURE_QUICK_CONNECT -> {
                        if (::quickConnectJob.isInitialized && quickConnectJob.isActive) {
                            quickConnectJob.cancel()
                        }

                        sendAction(
                            QuickConnectUIAction.SetQuickConnect(action.index)
                        )

                        // refresh quick connect state after 10 seconds
                        quickConnectJob = coroutineScopes.io.launch {
                            delay(10000)
                            readQuickConnect()
                            updateQuickConnectState()
                            updateFeatureListItem(listOf(FeatureIds.FEATURE_QUICK_CONNECT))
                        }
                    }

                    FeatureIds.FEATURE_ANC -> {
                        sendAction(
                            ANCAction.SetANCMode(action.index)
                        )
                    }

                    FeatureIds.FEATURE_INPUT_SOURCE -> {
                        sendAction(
                            InputSourceUIAction.SetInputSource(action.index)
                        )
                    }

                    else -> {
                        Timber.d("Else block => $item")
                    }
                }
            }

            is FeatureAction.ToggleChanged -> {
                if (checkListItemSize(listItems, action.index)) return
                val item = listItems[action.index]
                when (item.id) {
                    FeatureIds.FEATURE_DND -> {
                        sendAction(
                            DNDUIAction.SetDND(action.isChecked)
                        )
                    }

                    FeatureIds.FEATURE_AUTO_PLAY_PAUSE -> {
                        sendAction(
                            AutoPauseUIAction.SetAutoPause(action.isChecked)
                        )
                    }

                    else -> {
                        Timber.d("[sendAction] action -> feature: ${item.id}")
                    }
                }
            }

            FeatureAction.InstallFirmware -> sendAction(
                DfuUIAction.InstallFirmware
            )

            FeatureAction.ViewReleaseNotes -> sendAction(
                DfuUIAction.ViewReleaseNotes
            )

            else -> Timber.d("[sendAction] action -> $action")
        }
    }

    override fun sendAction(action: SettingFeatureAction) {
        when (action) {
            is SettingFeatureAction.ToggleChanged -> {
                if (checkListItemSize(settingsListItems, action.index)) return
                val item = settingsListItems[action.index]
                when (item.id) {
                    FeatureIds.FEATURE_AUDIO_PROMPT -> {
                        sendAction(
                            Audio.Prompt.Action.SetState(action.isChecked)
                        )
                    }

                    FeatureIds.FEATURE_GESTURE_STATE -> {
                        sendAction(
                            Gesture.Action.SetState(action.isChecked)
                        )
                    }

                    else -> {
                        Timber.d("[sendAction] action -> feature: ${item.id}")
                    }
                }
            }

            else -> Timber.d("[sendAction] action: $action")
        }
    }

    override val featureIds: List<FeatureIds> get() = getSupportedFeatures()

    companion object {
        fun getSupportedFeatures() = listOf(
            FeatureIds.FEATURE_QUICK_CONNECT,
            FeatureIds.FEATURE_ANC,
            FeatureIds.FEATURE_INPUT_SOURCE,
            FeatureIds.FEATURE_EQ,
            FeatureIds.FEATURE_DND,
            FeatureIds.FEATURE_AUTO_PLAY_PAUSE
        )

        fun getSupportedFeaturesSetting() = listOf(
            FeatureIds.FEATURE_AUTO_STANDBY,
            FeatureIds.FEATURE_AUDIO_PROMPT,
            FeatureIds.FEATURE_GESTURE_STATE,
            FeatureIds.FEATURE_FIT_TEST,
            FeatureIds.FEATURE_TUTORIAL
        )

        fun getEqualizerSettings(textUtils: TextUtils): V2EqualizerSettings {
            val bandColor = EqualizerBandColor(
                colorStops = listOf(
                    Pair(0.55f, Color(0xFF44D62C)),
                    Pair(0.8f, Color(0xFFF7FF00)),
                    Pair(0.95f, Color(0xFFFF0000)),
                ),
                colorRange = listOf(
                    Pair(10.0f..12.0f, Color(0xFFFF0000)),
                    Pair(9.0f..10.0f, Color(0xFFF7FF00)),
                    Pair(0.0f..8.0f, Color(0xFF44D62C)),
                )
            )

            return V2EqualizerSettings(
                list = arrayListOf(
                    Equalizer(
                        id = EqualizerSealedClass.AmeliaT2V3Equalizer.Mode.MUSIC.id,
                        pid = EqualizerSealedClass.AmeliaT2V3Equalizer.Mode.MUSIC.pid,
                        iconResId = R.drawable.ic_eq_music,
                        title = textUtils.getString(R.string.eq_music),
                        selected = true,
                        analyticsName = "Music"
                    ),
                    Equalizer(
                        id = EqualizerSealedClass.AmeliaT2V3Equalizer.Mode.GAME.id,
                        pid = EqualizerSealedClass.AmeliaT2V3Equalizer.Mode.GAME.pid,
                        iconResId = R.drawable.ic_eq_game,
                        title = textUtils.getString(R.string.eq_game),
                        selected = true,
                        analyticsName = "Game"
                    ),
                    Equalizer(
                        id = EqualizerSealedClass.AmeliaT2V3Equalizer.Mode.MOVIE.id,
                        pid = EqualizerSealedClass.AmeliaT2V3Equalizer.Mode.MOVIE.pid,
                        iconResId = R.drawable.ic_eq_movie,
                        title = textUtils.getString(R.string.eq_movie),
                        selected = true,
                        analyticsName = "Movie"
                    ),
                    Equalizer(
                        id = EqualizerSealedClass.AmeliaT2V3Equalizer.Mode.CUSTOM.id,
                        pid = EqualizerSealedClass.AmeliaT2V3Equalizer.Mode.CUSTOM.pid,
                        iconResId = R.drawable.ic_eq_custom,
                        title = textUtils.getString(R.string.custom),
                        selected = true,
                        band = EqualizerBand(
                            values = listOf(6, 6, 6, 6, 6, 6, 6, 6, 6, 6),
                            colors = listOf(
                                bandColor, bandColor, bandColor, bandColor, bandColor,
                                bandColor, bandColor, bandColor, bandColor, bandColor
                            )
                        ),
                        analyticsName = "Custom",
                        isCustom = true
                    )
                ),
                customBandMaxLevel = 12,
                allowReorderList = false,
                allowConfigureList = false,
                hasMultipleCustomEqs = false
            )
        }

        fun getSupportedAnc(textUtils: TextUtils) = arrayListOf(
            ANCMode(
                id = ANCModeEnum.ON.id,
                title = textUtils.getString(R.string.switch_on),
                description = textUtils.getString(R.string.anc_on_desc),
                iconResId = R.drawable.ic_anc_on,
                enabled = true,
                analyticsName = ""
            ),
            ANCMode(
                id = ANCModeEnum.AMBIENT_50.id,
                title = textUtils.getString(R.string.ANC_MODE_AMBIENT),
                description = textUtils.getString(R.string.anc_ambient_desc),
                iconResId = R.drawable.ic_anc_ambient,
                enabled = true,
                analyticsName = "Ambient"
            ),
            ANCMode(
                id = ANCModeEnum.OFF.id,
                title = textUtils.getString(R.string.switch_off),
                description = textUtils.getString(R.string.anc_off_desc),
                iconResId = R.drawable.ic_anc_off,
                enabled = true,
                analyticsName = ""
            ),
        )

        fun getSupportedAutoStandby(textUtils: TextUtils) = arrayListOf(
            AutoStandBy(
                id = AutoStandBySealedClass.AutoStandBySecondBased.Mode.NEVER.id,
                titleText = textUtils.getString(R.string.never),
                analyticsName = "Never",
                selected = false
            ),
            AutoStandBy(
                id = AutoStandBySealedClass.AutoStandBySecondBased.Mode.FIVE_MINS.id,
                titleText = textUtils.getString(R.string.after_5_minutes),
                analyticsName = "After 5 minutes",
                selected = false
            ),
            AutoStandBy(
                id = AutoStandBySealedClass.AutoStandBySecondBased.Mode.FIFTEEN_MINS.id,
                titleText = textUtils.getString(R.string.after_15_minutes),
                analyticsName = "After 15 minutes",
                selected = false
            ),
            AutoStandBy(
                id = AutoStandBySealedClass.AutoStandBySecondBased.Mode.THIRTY_MINS.id,
                titleText = textUtils.getString(R.string.after_30_minutes),
                analyticsName = "After 30 minutes",
                selected = false
            ),
            AutoStandBy(
                id = AutoStandBySealedClass.AutoStandBySecondBased.Mode.FOURTY_FIVE_MINS.id,
                titleText = textUtils.getString(R.string.after_45_minutes),
                analyticsName = "After 45 minutes",
                selected = false
            ),
            AutoStandBy(
                id = AutoStandBySealedClass.AutoStandBySecondBased.Mode.ONE_HOUR.id,
                titleText = textUtils.getString(R.string.after_1_hour),
                analyticsName = "After 1 hour",
                selected = false
            )
        )

        fun getFirmwareUpdateSettings(textUtils: TextUtils) = FirmwareUpdateSettings(
            preUpdateWarning = ItemComponent(
                title = ItemText(
                    text = textUtils.getString(R.string.ensure_the_device_is_paired_in_your_phone_bluetooth_settings)
                )
            )
        )

        fun getSupportedInputSources(textUtils: TextUtils) =
            arrayListOf(
                InputSource(
                    id = InputSourceEnum.BLUETOOTH.id,
                    titleText = textUtils.getString(R.string.input_source_bluetooth),
                    selected = true,
                    analyticsName = "Bluetooth"
                ),
                InputSource(
                    id = InputSourceEnum.WIFI_2_4GHZ.id,
                    titleText = textUtils.getString(R.string.wifi_2_4ghz),
                    selected = false,
                    confirmSelect = true,
                    analyticsName = ""
                )
            )
    }
}
