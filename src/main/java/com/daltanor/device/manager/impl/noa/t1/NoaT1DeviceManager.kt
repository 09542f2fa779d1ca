/*
 * Manages one BLE audio device by composing many per-feature providers and forwarding its
 * interface members to them, through Kotlin interface delegation or through explicit one-line
 * overrides. Incoming frames pass from DataCallback into a shared flow. A single collector
 * dispatches on the first byte to the matching provider's parse method, then refreshes that
 * provider's state and the affected dashboard items. readDeviceSettings reads power first and,
 * unless the device is in standby, reads every feature with readFeatures before building the
 * dashboard and settings lists. The isAllFeatureRead flag joins the two paths: notifications are
 * dropped until readFeatures has finished once, except a power frame while in standby.
 * getFeatureListItem derives each item's enabled flag and description from the power, output
 * source, input source, chroma and synapseConnectState values, and sendAction(FeatureAction) turns
 * taps and toggles on those items back into provider actions.
 */
package com.daltanor.device.manager.impl.noa.t1

import com.daltanor.device.manager.customequalizer.FlowWrapper
import android.bluetooth.BluetoothDevice
import com.daltanor.audio.cloudmanifest.cfu.CFUUpdateManager
import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.bluetooth.data.datasource.common.Data
import com.daltanor.bluetooth.data.datasource.common.DataReceivedCallback
import com.daltanor.bluetooth.data.datasource.common.reader.EqualizerSealedClass
import com.daltanor.common.R
import com.daltanor.common.di.CoroutineScopes
import com.daltanor.common.domain.model.ChromaEffect
import com.daltanor.common.domain.model.Equalizer
import com.daltanor.common.domain.model.FeatureIds
import com.daltanor.common.domain.model.FeatureItem
import com.daltanor.common.domain.model.FeatureItemWidget
import com.daltanor.common.domain.model.InputSource
import com.daltanor.common.domain.model.RazerDevice
import com.daltanor.common.domain.repository.NavigatorRepository
import com.daltanor.common.utils.ColorUtils
import com.daltanor.common.utils.TextUtils
import com.daltanor.common.utils.toHexString
import com.daltanor.device.action.AudioModeUIAction
import com.daltanor.device.action.AudioReactiveUIAction
import com.daltanor.device.action.AutoStandbyUIAction
import com.daltanor.device.action.ChromaRGBUIAction
import com.daltanor.device.action.CustomEqualizerUIAction
import com.daltanor.device.action.EqualizerUIAction
import com.daltanor.device.action.FeatureAction
import com.daltanor.device.action.InputSourceUIAction
import com.daltanor.device.action.OutputSourceUIAction
import com.daltanor.device.action.PowerUIAction
import com.daltanor.device.action.SoundNormalizationUIAction
import com.daltanor.device.manager.AutoStandbyProvider
import com.daltanor.device.manager.DashboardProvider
import com.daltanor.device.manager.ExtraConfigProvider
import com.daltanor.device.manager.ExtraConfigProviderFactory
import com.daltanor.device.manager.audio.mode.AudioModeEnum
import com.daltanor.device.manager.audio.mode.AudioModeProvider
import com.daltanor.device.manager.audio.mode.AudioModeProviderImpl
import com.daltanor.device.manager.audioreactive.AudioReactiveEnum
import com.daltanor.device.manager.audioreactive.AudioReactiveProvider
import com.daltanor.device.manager.audioreactive.AudioReactiveProviderImpl
import com.daltanor.device.manager.audioreactive.AudioReactiveReadWriteHandler
import com.daltanor.device.manager.audioreactive.AudioReactiveReadWriteHandlerImpl
import com.daltanor.device.manager.camera.CameraEnum
import com.daltanor.device.manager.camera.CameraProvider
import com.daltanor.device.manager.camera.CameraProviderImpl
import com.daltanor.device.manager.cfu.CFUProvider
import com.daltanor.device.manager.cfu.CFUProviderImpl
import com.daltanor.device.manager.chroma.ChromaAnalyticsHandler
import com.daltanor.device.manager.chroma.ChromaEffectReadWriteHandler
import com.daltanor.device.manager.chroma.ChromaEffectReadWriteHandlerImpl
import com.daltanor.device.manager.chroma.ChromaModeHelper
import com.daltanor.device.manager.chroma.ChromaProvider
import com.daltanor.device.manager.customequalizer.CustomEqualizerProvider
import com.daltanor.device.manager.customequalizer.CustomEqualizerProviderImpl
import com.daltanor.device.manager.customequalizer.P3CustomEqualizerReadWriteHandlerImpl
import com.daltanor.device.manager.equalizer.EqualizerProvider
import com.daltanor.device.manager.equalizer.EqualizerProviderImpl
import com.daltanor.device.manager.equalizer.EqualizerReadWriteHandlerImpl
import com.daltanor.device.manager.equalizer.P3EqualizerReaderImpl
import com.daltanor.device.manager.equalizer.P3EqualizerWriterImpl
import com.daltanor.device.manager.firmwareversion.CustomFirmwareVersionProviderImpl
import com.daltanor.device.manager.firmwareversion.FirmwareVersionProvider
import com.daltanor.device.manager.firmwareversion.FirmwareVersionReader
import com.daltanor.device.manager.firmwareversion.MultiFirmwareVersionReaderImpl
import com.daltanor.device.manager.impl.common.RazerDeviceManager
import com.daltanor.device.manager.impl.noa.NoaAutoStandbyProviderImpl
import com.daltanor.device.manager.impl.noa.NoaChromaEffectReaderImpl
import com.daltanor.device.manager.impl.noa.NoaChromaEffectWriterImpl
import com.daltanor.device.manager.impl.noa.NoaChromaProviderImpl
import com.daltanor.device.manager.inputsource.InputSourceEnum
import com.daltanor.device.manager.inputsource.InputSourceProvider
import com.daltanor.device.manager.inputsource.InputSourceProviderImpl
import com.daltanor.device.manager.inputsource.InputSourceReadWriteHandler
import com.daltanor.device.manager.inputsource.InputSourceReadWriteHandlerImpl
import com.daltanor.device.manager.media.next.MediaNextProvider
import com.daltanor.device.manager.media.next.MediaNextProviderImpl
import com.daltanor.device.manager.media.playpause.MediaPlayPauseProvider
import com.daltanor.device.manager.media.playpause.MediaPlayPauseProviderImpl
import com.daltanor.device.manager.media.previous.MediaPreviousProvider
import com.daltanor.device.manager.media.previous.MediaPreviousProviderImpl
import com.daltanor.device.manager.media.remote.MediaRemoteProvider
import com.daltanor.device.manager.media.remote.MediaRemoteProviderImpl
import com.daltanor.device.manager.media.volume.MediaDeviceVolumeProvider
import com.daltanor.device.manager.media.volume.MediaDeviceVolumeProviderImpl
import com.daltanor.device.manager.media.volume.MediaSubwooferVolumeProvider
import com.daltanor.device.manager.media.volume.MediaSubwooferVolumeProviderImpl
import com.daltanor.device.manager.media.volume.source.MediaVolumeSourceProvider
import com.daltanor.device.manager.media.volume.source.MediaVolumeSourceProviderImpl
import com.daltanor.device.manager.media.volume.state.MediaVolumeStateProvider
import com.daltanor.device.manager.media.volume.state.MediaVolumeStateProviderImpl
import com.daltanor.device.manager.outputsource.OutputSourceEnum
import com.daltanor.device.manager.outputsource.OutputSourceHeadsetEnum
import com.daltanor.device.manager.outputsource.OutputSourceProvider
import com.daltanor.device.manager.outputsource.OutputSourceProviderImpl
import com.daltanor.device.manager.power.PowerEnum
import com.daltanor.device.manager.power.PowerProvider
import com.daltanor.device.manager.serial.NoaDeviceSerialNumberReaderImpl
import com.daltanor.device.manager.serial.RazerDeviceSerialNumberReader
import com.daltanor.device.manager.soundnormalization.SoundNormalizationEnum
import com.daltanor.device.manager.soundnormalization.SoundNormalizationProvider
import com.daltanor.device.manager.soundnormalization.SoundNormalizationProviderImpl
import com.daltanor.device.manager.soundnormalization.SoundNormalizationReadWriteHandler
import com.daltanor.device.manager.soundnormalization.SoundNormalizationReadWriteHandlerImpl
import com.daltanor.device.manager.synapse.SynapseConnectProvider
import com.daltanor.device.manager.synapse.SynapseConnectProviderImpl
import com.daltanor.device.model.MediaAction
import com.daltanor.device.model.MediaControl
import com.daltanor.device.model.MediaControlType
import com.daltanor.device.model.SynapseState
import com.daltanor.device.state.AudioModeState
import com.daltanor.device.state.InputSourceState
import com.daltanor.device.state.OutputSourceState
import com.daltanor.device.state.PowerState
import com.daltanor.device.utils.AnalyticsHelper
import com.daltanor.domain.model.cloudmanifest.CloudDevice
import com.daltanor.domain.repository.disk.ChromaColorListDiskCache
import com.daltanor.domain.repository.disk.ChromaConfigDiskCache
import com.daltanor.domain.repository.disk.CurrentChromaEffectDiskCache
import com.daltanor.domain.repository.disk.KnownDevicesDiskCache
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import com.dorlaren.model.ChromaConfiguration
import timber.log.Timber
import io.github.g00fy2.versioncompare.Version

/**
 * Kotlin evaluates default constructor arguments left to right, and each default may use only
 * parameters declared above it. So serialNumberReader's default needs powerProvider earlier in the
 * list, chromaProvider's default needs chromaEffectReadWriteHandler, and firmwareVersionProvider's
 * default needs firmwareVersionReader; moving a parameter below one that uses it stops compiling.
 * The sound normalization, audio reactive and chroma effect handlers go into their providers and
 * are also read directly by getFeatureListItem for switch states, so a caller replacing one should
 * pass the same instance in both places. Each `by` clause binds to the constructor value once,
 * including the ExtraConfigProvider that the factory builds from cloudDevice at construction.
 */
class NoaT1DeviceManager(
    private val textUtils: TextUtils,
    private val coroutineScopes: CoroutineScopes,
    private val cloudDevice: CloudDevice,
    private val razerBleManager: BleProvider,
    private val navigatorRepository: NavigatorRepository,
    private val firmwareVersionReader: FirmwareVersionReader = MultiFirmwareVersionReaderImpl(razerBleManager),
    private val colorUtils: ColorUtils,
    private val knownDevicesDiskCache: KnownDevicesDiskCache,
    private val currentChromaEffectDiskCache: CurrentChromaEffectDiskCache,
    private val chromaConfigDiskCache: ChromaConfigDiskCache,
    private val chromaColorListDiskCache: ChromaColorListDiskCache,
    private val chromaModeHelper: ChromaModeHelper,
    private val analyticsHelper: AnalyticsHelper,
    private val cfuUpdateManager: CFUUpdateManager,
    private val inputSourceReadWriteHandler: InputSourceReadWriteHandler = InputSourceReadWriteHandlerImpl(),
    private val audioReactiveReadWriteHandler: AudioReactiveReadWriteHandler = AudioReactiveReadWriteHandlerImpl(),
    private val soundNormalizationReadWriteHandler: SoundNormalizationReadWriteHandler = SoundNormalizationReadWriteHandlerImpl(),
    private val chromaEffectReadWriteHandler: ChromaEffectReadWriteHandler = ChromaEffectReadWriteHandlerImpl(
        chromaEffectReader = NoaChromaEffectReaderImpl(coroutineScopes,
            knownDevicesDiskCache = knownDevicesDiskCache,
            currentChromaEffectDiskCache = currentChromaEffectDiskCache),
        chromaEffectWriter = NoaChromaEffectWriterImpl(knownDevicesDiskCache = knownDevicesDiskCache,
            currentChromaEffectDiskCache = currentChromaEffectDiskCache),
    ),
    private val powerProvider: PowerProvider = NoaT1PowerProviderImpl(razerBleManager, coroutineScopes = coroutineScopes),
    private val serialNumberReader: RazerDeviceSerialNumberReader = NoaDeviceSerialNumberReaderImpl(razerBleManager, powerStateProvider = powerProvider),
    private val cfuProvider: CFUProvider = CFUProviderImpl(cloudDevice, cfuUpdateManager),
    private val equalizerProvider: EqualizerProvider = EqualizerProviderImpl(
        razerBleManager,
        equalizerReadWriteHandler = EqualizerReadWriteHandlerImpl(P3EqualizerReaderImpl(), P3EqualizerWriterImpl()),
        supportedEqualizers = getSupportedEqualizers(textUtils),
        coroutineScopes = coroutineScopes, textUtils = textUtils, analyticsHelper = analyticsHelper
    ),
    private val customEqualizerProvider: CustomEqualizerProvider = CustomEqualizerProviderImpl(
        readWriteHandler = P3CustomEqualizerReadWriteHandlerImpl(
            bands = FlowWrapper(
                arrayListOf("31", "63", "125", "250", "500", "1K", "2K", "4K", "8K", "16K"),
                byteArrayOf(0x06, 0x06, 0x06, 0x06, 0x06, 0x06, 0x06, 0x06, 0x06, 0x06)
            ),
            bandMaxValue = 12,
            bandStepValue = 2),
        razerBleManager, coroutineScopes),
    private val chromaProvider: ChromaProvider = NoaChromaProviderImpl(razerBleManager, coroutineScopes, textUtils,
        chromaConfigDiskCache, chromaColorListDiskCache, chromaEffectReadWriteHandler, chromaModeHelper, colorUtils,
        chromaAnalyticsHandler = ChromaAnalyticsHandler(analyticsHelper)),
    private val inputSourceProvider: InputSourceProvider = InputSourceProviderImpl(razerBleManager,
        readWriteHandler = inputSourceReadWriteHandler,
        textUtils = textUtils,
        inputSources = getSupportedInputSources(textUtils),
        coroutineScopes = coroutineScopes,
        analyticsHelper = analyticsHelper),
    private val audioModeProvider: AudioModeProvider = AudioModeProviderImpl(
        razerBleManager,
        textUtils = textUtils,
        coroutineScopes = coroutineScopes,
        analyticsHelper = analyticsHelper
    ),
    private val soundNormalizationProvider: SoundNormalizationProvider = SoundNormalizationProviderImpl(razerBleManager, soundNormalizationReadWriteHandler,
        textUtils = textUtils, coroutineScopes = coroutineScopes, analyticsHelper = analyticsHelper),
    private val outputSourceProvider: OutputSourceProvider = OutputSourceProviderImpl(razerBleManager,
        textUtils = textUtils, coroutineScopes = coroutineScopes, analyticsHelper = analyticsHelper),
    private val autoStandByProvider: AutoStandbyProvider = NoaAutoStandbyProviderImpl(razerBleManager,
        coroutineScopes = coroutineScopes, textUtils = textUtils, navigatorRepository = navigatorRepository,
        analyticsHelper = analyticsHelper),
    private val audioReactiveProvider: AudioReactiveProvider = AudioReactiveProviderImpl(
        razerBleManager, audioReactiveReadWriteHandler, textUtils, coroutineScopes, analyticsHelper
    ),
    private val cameraProvider: CameraProvider = CameraProviderImpl(
        razerBleManager,
        textUtils = textUtils
    ),
    private val firmwareVersionProvider: FirmwareVersionProvider = CustomFirmwareVersionProviderImpl(
        textUtils, firmwareVersionReader
    ),
    private val mediaVolumeSourceProvider: MediaVolumeSourceProvider = MediaVolumeSourceProviderImpl(),
    private val extraConfigProviderFactory: ExtraConfigProviderFactory,
    private val mediaDeviceVolumeProvider: MediaDeviceVolumeProvider = MediaDeviceVolumeProviderImpl(razerBleManager, coroutineScopes = coroutineScopes),
    private val mediaSubwooferVolumeProvider: MediaSubwooferVolumeProvider = MediaSubwooferVolumeProviderImpl(razerBleManager,
        coroutineScopes = coroutineScopes),
    private val mediaVolumeStateProvider: MediaVolumeStateProvider = MediaVolumeStateProviderImpl(razerBleManager,
        coroutineScopes = coroutineScopes),
    private val mediaPreviousProvider: MediaPreviousProvider = MediaPreviousProviderImpl(razerBleManager, coroutineScopes = coroutineScopes),
    private val mediaNextProvider: MediaNextProvider = MediaNextProviderImpl(razerBleManager, coroutineScopes = coroutineScopes),
    private val mediaPlayPauseProvider: MediaPlayPauseProvider = MediaPlayPauseProviderImpl(razerBleManager,
        coroutineScopes = coroutineScopes),
    private val synapseConnectProvider: SynapseConnectProvider = SynapseConnectProviderImpl(razerBleManager),
    private val mediaRemoteProvider: MediaRemoteProvider = MediaRemoteProviderImpl(getSupportedMediaControls())
) : RazerDeviceManager(
    navigatorRepository = navigatorRepository,
    razerBleManager = razerBleManager,
    coroutineScopes = coroutineScopes
),
    DashboardProvider,
    PowerProvider by powerProvider,
    ChromaProvider by chromaProvider,
    EqualizerProvider by equalizerProvider,
    CustomEqualizerProvider by customEqualizerProvider,
    InputSourceProvider by inputSourceProvider,
    AudioModeProvider by audioModeProvider,
    SoundNormalizationProvider by soundNormalizationProvider,
    OutputSourceProvider by outputSourceProvider,
    AutoStandbyProvider by autoStandByProvider,
    AudioReactiveProvider by audioReactiveProvider,
    CameraProvider by cameraProvider,
    FirmwareVersionProvider by firmwareVersionProvider,
    MediaVolumeSourceProvider by mediaVolumeSourceProvider,
    MediaVolumeStateProvider by mediaVolumeStateProvider,
    MediaDeviceVolumeProvider by mediaDeviceVolumeProvider,
    RazerDeviceSerialNumberReader by serialNumberReader,
    MediaSubwooferVolumeProvider by mediaSubwooferVolumeProvider,
    MediaPreviousProvider by mediaPreviousProvider,
    CFUProvider by cfuProvider,
    MediaNextProvider by mediaNextProvider,
    MediaPlayPauseProvider by mediaPlayPauseProvider,
    MediaRemoteProvider by mediaRemoteProvider,
    SynapseConnectProvider by synapseConnectProvider,
    ExtraConfigProvider by extraConfigProviderFactory.provideExtraConfigProvider(cloudDevice) {

    // Frames flow from DataCallback to the collector in init through this flow; the device is kept
    // in the pair only for logging context. With replay 5 and 5 extra slots, tryEmit never
    // suspends the Bluetooth callback. If the collector is held up, for example by the 50 ms delay
    // after a chroma frame, and all ten slots are full, tryEmit returns false and that frame is
    // lost.
    private val notifications = MutableSharedFlow<Pair<BluetoothDevice, Data>>(replay = 5, extraBufferCapacity = 5)
    // Stays false until readFeatures has run every read to the end. It is private and is set only
    // at the end of readFeatures; nothing in this class sets it back to false. It gates the
    // notification collector and decides whether a wake-up must read all features first.
    private var isAllFeatureRead: Boolean = false

    // The callback is registered before the collector starts. Frames that arrive in between are
    // held by the flow's replay buffer, up to five, and are delivered once the collector
    // subscribes.
    init {
        razerBleManager.setDataReceivedCallback(DataCallback())
        // Consecutive frames whose Data compares equal are handled once, so a repeated identical
        // notification does not trigger a second parse and list refresh. onEach runs sequentially,
        // so each branch, including its delays, finishes before the next frame is looked at.
        notifications
            .distinctUntilChangedBy { it.second }
            .onEach {
                // Indexing byte 0 here cannot go out of range, because DataCallback forwards only
                // frames of three or more bytes.
                val bytes = it.second.value
                Timber.d("[init] Notification -> device: ${razerBleManager.macAddress}")
                Timber.d("[init] Notification -> data hex: ${bytes[0].toHexString()}")

                // Notifications are ignored until every feature has been read once, except a
                // power notification while in standby, so a wake-up can run readFeatures.
                if (!isAllFeatureRead &&
                    !(bytes[0].toInt() == 32 && powerState.value.id == PowerEnum.STANDBY.id)) return@onEach

                // Dispatch on the command id in the first byte of the notification
                when (bytes[0].toInt()) {
                    // The power state is parsed and published before updateFeaturesByPowerState
                    // reads powerState.value. STANDBY disables every dashboard and settings item.
                    // WAKEUP launches the full refresh on another scope, so this collector is not
                    // suspended while features are read. Worked case: the device was in standby
                    // when readDeviceSettings ran, so readFeatures was skipped; a 32 frame passes
                    // the gate, parses to WAKEUP, and the launched block runs readFeatures once.
                    32 -> {
                        Timber.d("[init] Notification -> Power State hex: ${bytes.toHexString()}")
                        parsePower(bytes)
                        updatePowerState()
                        updateFeaturesByPowerState(powerState.value.id)
                    }
                    // Volume frames only refresh the media-control state; no dashboard item
                    // depends on the device volume.
                    17 -> {
                        Timber.d("[init] Notification -> Volume device hex: ${bytes.toHexString()}")
                        parseMediaDeviceVolume(bytes)
                        updateMediaDeviceVolumeState()
                    }
                    // The EQ item is rebuilt after the state update so that its description and
                    // enabled flag use the freshly parsed values.
                    19 -> {
                        Timber.d("[init] Notification -> Equalizer hex: ${bytes.toHexString()}")
                        parseEqualizer(bytes)
                        updateEqualizerState()
                        updateFeatureListItem(listOf(FeatureIds.FEATURE_EQ))
                    }
                    // The 50 ms pause suspends this collector, so later frames wait behind it. The
                    // audio reactive item is refreshed together with chroma because its enabled
                    // flag requires the chroma effect to be other than OFF.
                    64 -> {
                        Timber.d("[init] Notification -> Chroma effect hex: ${bytes.toHexString()} ")
                        parseChromaEffect(bytes)
                        delay(50)
                        updateChromaConfig()
                        updateFeatureListItem(listOf(FeatureIds.FEATURE_CHROMA, FeatureIds.FEATURE_AUDIO_REACTIVE))
                    }
                    // Brightness changes the chroma configuration but not the dashboard item,
                    // which depends only on the effect and synapseConnectState, so no list refresh
                    // follows.
                    65 -> {
                        Timber.d("[init] Notification -> Chroma brightness hex: ${bytes.toHexString()}")
                        parseChromaBrightness(bytes)
                        delay(50)
                        updateChromaConfig()
                    }
                    // Updates the overall volume state shown in the media controls.
                    26 -> {
                        Timber.d("[init] Notification -> Volume state hex: ${bytes.toHexString()}")
                        parseMediaVolumeState(bytes)
                        updateMediaVolumeState()
                    }
                    // Updates the subwoofer volume shown in the media controls.
                    27 -> {
                        Timber.d("[init] Notification -> Volume subwoofer hex: ${bytes.toHexString()}")
                        parseMediaSubwooferVolume(bytes)
                        updateMediaSubwooferVolumeState()
                    }
                    // After a new audio mode, the camera item is recomputed: UNSUPPORTED, STEREO
                    // and ROOM_FILL force the camera to DISABLED, and any other mode resets it to
                    // NOT_TRACKING.
                    28 -> {
                        Timber.d("[init] Notification -> Audio Mode hex: ${bytes.toHexString()}")
                        parseAudioMode(bytes)
                        updateAudioModeState()
                        updateFeatureListItem(listOf(FeatureIds.FEATURE_AUDIO_MODE))
                        updateFeatureCameraByAudioMode()
                    }
                    // The input source also feeds the audio reactive item, which is enabled only
                    // while the source is BLUETOOTH.
                    98 -> {
                        Timber.d("[init] Notification -> Input Source hex: ${bytes.toHexString()}")
                        parseInputSource(bytes)
                        updateInputSourceState()
                        updateFeatureListItem(listOf(FeatureIds.FEATURE_INPUT_SOURCE, FeatureIds.FEATURE_AUDIO_REACTIVE))
                    }
                    // Publishes the parsed connection flag through synapseConnectState, which
                    // getFeatureListItem reads to lock or unlock the chroma item.
                    99 -> {
                        Timber.d("[init] Notification -> Synapse connection hex: ${bytes.toHexString()}")
                        parseSynapseConnect(bytes)
                        updateSynapseConnectState()
                    }
                    // The headset frame sets headsetPlugStateId, and the OUTPUT_SOURCE item is
                    // enabled only while it equals PLUGGED, so that item is rebuilt here.
                    100 -> {
                        Timber.d("[init] Notification -> Headset Mode hex: ${bytes.toHexString()}")
                        parseOutputSourceHeadset(bytes)
                        updateOutputSourceState()
                        updateFeatureListItem(listOf(FeatureIds.FEATURE_OUTPUT_SOURCE))
                    }
                    // Changing the output source rebuilds the three items whose enabled flag
                    // requires SOUNDBAR and whose description names the headset when HEADSET is
                    // active: EQ, audio mode and sound normalization.
                    101 -> {
                        Timber.d("[init] Notification -> Output source hex: ${bytes.toHexString()}")
                        parseOutputSource(bytes)
                        updateOutputSourceState()
                        updateFeatureListItem(listOf(
                            FeatureIds.FEATURE_OUTPUT_SOURCE,
                            FeatureIds.FEATURE_EQ,
                            FeatureIds.FEATURE_AUDIO_MODE,
                            FeatureIds.FEATURE_SOUND_NORMALIZATION))
                    }
                    // The log reads bytes[3] for the status. updateFeatureCamera then either
                    // parses the frame or forces DISABLED, depending on the current audio mode.
                    102 -> {
                        Timber.d("[init] Notification -> Camera State hex: ${bytes.toHexString()} | status: ${bytes[3].toInt()}")
                        updateFeatureCamera(bytes)
                    }
                    else -> Unit
                }
            }
            .launchIn(coroutineScopes.default)
    }

    // Builds a new list from the companion's getSupportedFeatures on every read, so the dashboard
    // ids always follow that function's order.
    override val featureIds: List<FeatureIds>
        get() = getSupportedFeatures()

    override val readSettingsInDashboard: Boolean
        get() = false

    // An inner class, so that it can reach the notifications flow of this manager instance.
    inner class DataCallback : DataReceivedCallback {
        override fun onDataReceived(device: BluetoothDevice, data: Data) {
            val bytes = data.value
            // Frames shorter than three bytes are only logged. For example, a two-byte frame never
            // reaches the collector, which indexes byte 0 and in one branch byte 3.
            if (bytes.size < 3) {
                Timber.d("Invalid data received: bytes=${bytes.toHexString()}")
            } else {
                Timber.d("Valid data received: device=${device.address} bytes=${bytes.toHexString()}")
                // Forwards the whole Data object. The collector's distinctUntilChangedBy compares
                // on it, not on the device.
                notifications.tryEmit(Pair(device, data))
            }
        }
    }

    // The order matters. Power is read first because every later step branches on powerState or
    // uses it to enable items. In standby, only the dashboard skeleton and the power callback are
    // set up, and feature reading is left to the WAKEUP path in updateFeaturesByPowerState.
    override suspend fun readDeviceSettings() {
        Timber.d("[readAllSettings] Read all settings -> Start")
        // With stateOnly true, setupPower reads power from the device and publishes it, so the
        // standby check below sees the device's current value.
        setupPower(true)
        updateFeatureListItem()
        updateSettingFeatureListItem()
        // In standby, readFeatures is skipped, so isAllFeatureRead stays false and only a power
        // notification can get through the collector's gate.
        if (powerState.value.id == PowerEnum.STANDBY.id) {
            setupDashboardFeatures()
        } else {
            // The features are read before the setup calls so that the state flows those calls
            // publish already hold device values. The CFU check runs last and uses the cloud
            // manifest's device id converted to Int.
            readFeatures()
            setupSettingsFeatures()
            setupDashboardFeatures()
            updateMediaControls()
            checkForCFUUpdate(cloudDevice.deviceId.toInt())
            Timber.d("[readAllSettings] Read all settings -> Ended")
        }
    }

    // These explicit overrides forward to the same delegates that the class-level `by` clauses
    // use, so calling them behaves like the delegated members. The notification collector and the
    // setup methods go through them.
    override suspend fun readChromaEffect() = chromaProvider.readChromaEffect()
    override fun parseChromaEffect(chromaEffectBytes: ByteArray) = chromaProvider.parseChromaEffect(chromaEffectBytes)

    override suspend fun readChromaBrightness() = chromaProvider.readChromaBrightness()
    override fun parseChromaBrightness(chromaBrightnessBytes: ByteArray) = chromaProvider.parseChromaBrightness(chromaBrightnessBytes)

    override fun updateAudioModeState() = audioModeProvider.updateAudioModeState()
    override suspend fun parseAudioMode(bytes: ByteArray) = audioModeProvider.parseAudioMode(bytes)

    override fun updateAutoStandbyState() = autoStandByProvider.updateAutoStandbyState()
    override suspend fun parseSynapseConnect(bytes: ByteArray) = synapseConnectProvider.parseSynapseConnect(bytes)

    override suspend fun parseCustomEqualizer(bytes: ByteArray) = customEqualizerProvider.parseCustomEqualizer(bytes)

    override suspend fun updateChromaConfig() = chromaProvider.updateChromaConfig()

    override fun updateInputSourceState() = inputSourceProvider.updateInputSourceState()

    override fun updateOutputSourceState() = outputSourceProvider.updateOutputSourceState()

    override fun updatePowerState() = powerProvider.updatePowerState()

    override fun updateSynapseConnectState() = synapseConnectProvider.updateSynapseConnectState()

    // Each read suspends until it returns, so the reads run strictly one after another in this
    // order. If any read throws, the flag below is never set; notifications then stay gated, and
    // the next WAKEUP path tries readFeatures again.
    private suspend fun readFeatures() {
        readSynapseConnect()
        readEqualizer()
        readCustomEqualizer()
        readAudioMode()
        readInputSource()
        readSoundNormalization()
        readOutputSource()
        readCamera()
        readAudioReactive()
        readChromaEffect()
        readChromaBrightness()
        readFirmwareVersion()
        readAutoStandBy()
        readMediaDeviceVolume()
        readMediaSubwooferVolume()
        readMediaVolumeState()
        // Set only after every read above has completed. From here on, the collector in init
        // processes all frames.
        isAllFeatureRead = true
    }

    // Publishes the current audio mode and its item, then hands the provider a lambda that
    // recomputes the camera item before rebuilding the audio mode item. The camera item depends on
    // the mode.
    private fun setupAudioMode() {
        updateAudioModeState()
        updateFeatureListItem(listOf(FeatureIds.FEATURE_AUDIO_MODE))
        setUpdateAudioModeFeature {
            updateFeatureCameraByAudioMode()
            updateFeatureListItem(listOf(FeatureIds.FEATURE_AUDIO_MODE))
        }
    }

    // No state update is needed first; the item's enabled flag reads the audio reactive, input
    // source and chroma handlers directly. The lambda given to the provider rebuilds only this
    // item.
    private fun setupAudioReactive() {
        updateFeatureListItem(listOf(FeatureIds.FEATURE_AUDIO_REACTIVE))
        setUpdateAudioReactiveFeature {
            updateFeatureListItem(listOf(FeatureIds.FEATURE_AUDIO_REACTIVE))
        }
    }

    // Auto standby lives in the settings list, not the dashboard, so both the initial build and
    // the lambda use updateSettingFeatureListItem with that single id.
    private fun setupAutoStandBy() {
        updateAutoStandbyState()
        updateSettingFeatureListItem(listOf(FeatureIds.FEATURE_AUTO_STANDBY))
        setUpdateAutoStandbyFeature {
            updateSettingFeatureListItem(listOf(FeatureIds.FEATURE_AUTO_STANDBY))
        }
    }

    // Publishes the camera state, then lets the audio mode decide between DISABLED and
    // NOT_TRACKING. Only the audio mode state is consulted here, not a camera frame.
    private fun setupCamera() {
        updateCameraState()
        updateFeatureCameraByAudioMode()
    }

    // Suspends while the chroma configuration is refreshed, so the chroma item is built only after
    // the configuration has been updated.
    private suspend fun setupChroma() {
        updateChromaConfig()
        updateFeatureListItem(listOf(FeatureIds.FEATURE_CHROMA))
        setUpdateChromaFeature {
            updateFeatureListItem(listOf(FeatureIds.FEATURE_CHROMA))
        }
    }

    // Called on both the standby and the awake path. Output source comes first because the EQ,
    // audio mode and sound normalization items read outputSourceState when they are built. The
    // final updateFeatureListItem with no ids rebuilds every dashboard item once all callbacks are
    // in place.
    private suspend fun setupDashboardFeatures() {
        // With stateOnly false, no read happens; this only registers the lambda that reapplies
        // updateFeaturesByPowerState on later power changes.
        setupPower(false)
        updateSynapseConnectState()
        setupOutputSource()
        // A 50 ms pause between publishing the output source and setting up the camera; it
        // suspends only this setup sequence.
        delay(50)
        setupCamera()
        setupEqualizer()
        setupAudioMode()
        setupInputSource()
        setupSoundNormalization()
        setupChroma()
        setupAudioReactive()
        updateFeatureListItem()
    }

    // The custom equalizer state is published along with the preset state, because CUSTOM is one
    // of the presets offered by getSupportedEqualizers.
    private fun setupEqualizer() {
        updateEqualizerState()
        updateCustomEqualizerState()
        updateFeatureListItem(listOf(FeatureIds.FEATURE_EQ))
        setUpdateEqualizerFeature {
            updateFeatureListItem(listOf(FeatureIds.FEATURE_EQ))
        }
    }

    // Publishes the input source before building its item; the lambda rebuilds only the input
    // source item.
    private fun setupInputSource() {
        updateInputSourceState()
        updateFeatureListItem(listOf(FeatureIds.FEATURE_INPUT_SOURCE))
        setUpdateInputSourceFeature {
            updateFeatureListItem(listOf(FeatureIds.FEATURE_INPUT_SOURCE))
        }
    }

    // The lambda rebuilds EQ, audio mode and sound normalization along with the output source,
    // because their enabled flags and descriptions depend on outputSourceState.
    private fun setupOutputSource() {
        updateOutputSourceState()
        updateFeatureListItem(listOf(FeatureIds.FEATURE_OUTPUT_SOURCE))
        setUpdateOutputSourceFeature {
            updateFeatureListItem(listOf(
                FeatureIds.FEATURE_EQ,
                FeatureIds.FEATURE_AUDIO_MODE,
                FeatureIds.FEATURE_SOUND_NORMALIZATION,
                FeatureIds.FEATURE_OUTPUT_SOURCE))
        }
    }

    // The flag chooses between two unrelated actions. true reads power from the device and
    // publishes it; false only registers the power-change lambda. readDeviceSettings uses true and
    // setupDashboardFeatures uses false.
    private suspend fun setupPower(stateOnly: Boolean = true) {
        if (!stateOnly) {
            setUpdatePowerFeature {
                updateFeaturesByPowerState(powerState.value.id)
            }
        } else {
            readPower()
            updatePowerState()
        }
    }

    // setupAutoStandBy rebuilds its item without forcing; the pass afterwards rebuilds every
    // settings item with forceDisabled. With true, the later forced pass overwrites the earlier
    // unforced item, so auto standby ends up disabled.
    private fun setupSettingsFeatures(forceDisabled: Boolean = false) {
        setupAutoStandBy()
        updateSettingFeatureListItem(forceDisabled = forceDisabled)
    }

    // Sound normalization publishes no separate state here; its item reads
    // soundNormalizationReadWriteHandler directly for the switch position.
    private fun setupSoundNormalization() {
        updateFeatureListItem(listOf(FeatureIds.FEATURE_SOUND_NORMALIZATION))
        setUpdateSoundNormalizationFeature {
            updateFeatureListItem(listOf(FeatureIds.FEATURE_SOUND_NORMALIZATION))
        }
    }

    private fun updateCameraStateByAudioMode(value: Int) {
        if (audioModeState.value.id == AudioModeEnum.UNSUPPORTED.id ||
            audioModeState.value.id == AudioModeEnum.STEREO.id ||
            audioModeState.value.id == AudioModeEnum.ROOM_FILL.id) {
            forceSetCameraMode(CameraEnum.DISABLED)
        } else {
            if (value > AudioModeEnum.STEREO.id) {
                forceSetCameraMode(CameraEnum.TRACKING)
            } else {
                forceSetCameraMode(CameraEnum.NOT_TRACKING)
            }
        }
    }

    // Only the audio mode is consulted. UNSUPPORTED, STEREO and ROOM_FILL give DISABLED, and every
    // other mode gives NOT_TRACKING even if the camera was tracking, so a later camera frame is
    // needed to show TRACKING.
    private fun updateFeatureCameraByAudioMode() {
        when (audioModeState.value.id) {
            AudioModeEnum.UNSUPPORTED.id,
            AudioModeEnum.STEREO.id,
            AudioModeEnum.ROOM_FILL.id -> {
                forceSetCameraMode(CameraEnum.DISABLED)
                updateCameraState()
            } else -> {
                forceSetCameraMode(CameraEnum.NOT_TRACKING)
                updateCameraState()
            }
        }
    }

    // Only STANDBY and WAKEUP are handled; any other power id changes nothing.
    private fun updateFeaturesByPowerState(powerStateId: Int) {
        // forceDisabled true makes every dashboard item's enabled flag false whatever the other
        // states are. setupSettingsFeatures(true) does the same for auto standby.
        if (powerStateId == PowerEnum.STANDBY.id) {
            updatePowerState()
            updateFeatureListItem(forceDisabled = true)
            setupSettingsFeatures(true)
        } else if (powerStateId == PowerEnum.WAKEUP.id) {
            // Launched on the singleThread scope so that readFeatures does not suspend the
            // notification collector that called this. Calls made through this scope run one after
            // another with each other.
            coroutineScopes.singleThread.launch {
                if (!isAllFeatureRead) {
                    // The in-progress flag is raised only when a full read is needed. It is
                    // lowered at the end in both cases, so the UI indicator clears even when the
                    // read was skipped.
                    _dashboardlistItemState.update { it.copy(inProgressReading = true) }
                    readFeatures()
                }
                // After a wake-up, every state is republished and the whole dashboard is rebuilt,
                // so items disabled during standby pick up their normal flags again.
                updatePowerState()
                updateSynapseConnectState()
                updateEqualizerState()
                updateCustomEqualizerState()
                updateAudioModeState()
                updateInputSourceState()
                updateOutputSourceState()
                updateFeatureListItem()
                updateAutoStandbyState()
                updateMediaControls()
                setupSettingsFeatures()
                _dashboardlistItemState.update { it.copy(inProgressReading = false) }
            }
        }
    }

    // Publishes the four media-control states in one call; used after a full read and after a
    // wake-up.
    private fun updateMediaControls() {
        updateMediaVolumeSourceState()
        updateMediaVolumeState()
        updateMediaDeviceVolumeState()
        updateMediaSubwooferVolumeState()
    }

    override suspend fun parseInputSource(bytes: ByteArray) = inputSourceProvider.parseInputSource(bytes)

    // Builds one dashboard item from the provider's base item and the current states. A null
    // result, for any id not listed, means this device adds no item for that id. forceDisabled
    // overrides every other condition for the enabled flag.
    override fun getFeatureListItem(feature: FeatureIds, forceDisabled: Boolean): FeatureItem? {
        return when (feature) {
            // Enabled only while awake; unlike the audio items, it does not depend on the output
            // source.
            FeatureIds.FEATURE_INPUT_SOURCE -> inputSourceFeature.copy(
                enabled = !forceDisabled && powerState.value.id == PowerEnum.WAKEUP.id
            )

            // Worked case: awake, output HEADSET, not forced. isEnabled is false, the description
            // shows the headset text, and the switch is disabled but still shows the handler's
            // stored value.
            FeatureIds.FEATURE_SOUND_NORMALIZATION -> {
                val isEnabled = !forceDisabled &&
                    powerState.value.id == PowerEnum.WAKEUP.id &&
                    outputSourceState.value.id == OutputSourceEnum.SOUNDBAR.id
                soundNormalizationFeature.copy(
                    description = if (outputSourceState.value.id == OutputSourceEnum.HEADSET.id)
                        textUtils.getString(R.string.headset_currently_active) else "",
                    enabled = isEnabled,
                    widgets = listOf(
                        FeatureItemWidget.Switch(
                            enabled = isEnabled,
                            stateOn = soundNormalizationReadWriteHandler.getSoundNormalization() == SoundNormalizationEnum.ENABLED
                        )
                    )
                )
            }

            // Needs power WAKEUP, input source BLUETOOTH and a chroma effect other than OFF, all
            // at once. Example: awake with input USB gives isEnabled false, the second audio
            // reactive description, and clickable true.
            FeatureIds.FEATURE_AUDIO_REACTIVE -> {
                val isEnabled = !forceDisabled &&
                    powerState.value.id == PowerEnum.WAKEUP.id &&
                    inputSourceState.value.id == InputSourceEnum.BLUETOOTH.id &&
                    chromaEffectReadWriteHandler.chromaEffect != ChromaEffect.OFF()
                // clickable is true exactly when the device is awake but the item is not enabled,
                // so tapping the disabled item still works while awake. When asleep, it is neither
                // enabled nor clickable.
                audioReactiveFeature.copy(
                    description = if (!isEnabled) textUtils.getString(R.string.audio_reactive_desc2) else "",
                    enabled = isEnabled,
                    clickable = !isEnabled && powerState.value.id == PowerEnum.WAKEUP.id,
                    widgets = listOf(
                        FeatureItemWidget.Switch(
                            enabled = isEnabled,
                            stateOn = audioReactiveReadWriteHandler.audioReactive == AudioReactiveEnum.ENABLED
                        )
                    )
                )
            }

            // While synapseConnectState reports connected, the item is disabled even when awake.
            FeatureIds.FEATURE_CHROMA -> {
                val isEnabled = !forceDisabled &&
                    powerState.value.id == PowerEnum.WAKEUP.id &&
                    !synapseConnectState.value.connected
                // clickable follows only whether the effect is OFF, independent of isEnabled. For
                // example, a chroma effect that is on while a connection holds gives a disabled
                // but clickable item.
                val isChromaOn = chromaEffectReadWriteHandler.chromaEffect != ChromaEffect.OFF()
                val item = chromaFeature.copy(
                    enabled = isEnabled,
                    clickable = isChromaOn,
                    widgets = listOf(FeatureItemWidget.Switch(enabled = isEnabled, stateOn = isChromaOn))
                )
                // While connected, the item also gets a description and a blocked button whose id
                // is FEATURE_CHROMA's ordinal, so a handler of that button can tell which feature
                // it belongs to.
                if (synapseConnectState.value.connected) {
                    item.copy(
                        description = textUtils.getString(R.string.controlled_by_razer_synapse),
                        blockedWidgets = listOf(
                            FeatureItemWidget.Button(
                                id = FeatureIds.FEATURE_CHROMA.ordinal,
                                text = textUtils.getString(R.string.control)
                            )
                        )
                    )
                } else {
                    item
                }
            }

            // Same enabled and description rule as EQ and sound normalization: usable only on
            // SOUNDBAR while awake, and labelled as headset-active when output is HEADSET.
            FeatureIds.FEATURE_AUDIO_MODE -> audioModeFeature.copy(
                description = if (outputSourceState.value.id == OutputSourceEnum.HEADSET.id)
                    textUtils.getString(R.string.headset_currently_active) else "",
                enabled = !forceDisabled &&
                    powerState.value.id == PowerEnum.WAKEUP.id &&
                    outputSourceState.value.id == OutputSourceEnum.SOUNDBAR.id
            )

            // enabled and clickable share one value: awake, not forced, and a headset plug state
            // of PLUGGED. With the headset unplugged, the item cannot be tapped even while awake.
            FeatureIds.FEATURE_OUTPUT_SOURCE -> {
                val isEnabled = !forceDisabled &&
                    powerState.value.id == PowerEnum.WAKEUP.id &&
                    outputSourceState.value.headsetPlugStateId == OutputSourceHeadsetEnum.PLUGGED.id
                outputSourceFeature.copy(
                    enabled = isEnabled,
                    clickable = isEnabled
                )
            }

            // Example: awake with output SOUNDBAR gives enabled true and an empty description.
            // Switching to HEADSET flips enabled to false and adds the headset text.
            FeatureIds.FEATURE_EQ -> equalizerFeature.copy(
                description = if (outputSourceState.value.id == OutputSourceEnum.HEADSET.id)
                    textUtils.getString(R.string.headset_currently_active) else "",
                enabled = !forceDisabled &&
                    powerState.value.id == PowerEnum.WAKEUP.id &&
                    outputSourceState.value.id == OutputSourceEnum.SOUNDBAR.id
            )

            else -> null
        }
    }

    // The first call, with the list still empty, fills it from getSupportedFeaturesSetting and
    // ignores items. Later calls rebuild only the given ids, or all supported ids when items is
    // empty.
    private fun updateSettingFeatureListItem(items: List<FeatureIds> = emptyList(), forceDisabled: Boolean = false) {
        if (settingsListItems.isEmpty()) {
            // Init
            getSupportedFeaturesSetting().forEach { feature ->
                getSettingFeatureItem(feature, forceDisabled)?.let { item ->
                    settingsListItems.add(item)
                }
            }
        } else {
            // Update
            val featureIds = items.ifEmpty { getSupportedFeaturesSetting() }
            // An id already in the list is replaced in place, keeping its position. An id not yet
            // present is appended. An id for which getSettingFeatureItem returns null leaves the
            // list unchanged.
            featureIds.forEach { feature ->
                val index = settingsListItems.indexOfFirst { item -> item.id == feature }
                if (index == -1) {
                    getSettingFeatureItem(feature, forceDisabled)?.let { item ->
                        settingsListItems.add(item)
                    }
                } else {
                    getSettingFeatureItem(feature, forceDisabled)?.let { item ->
                        settingsListItems[index] = item
                    }
                }
            }
        }
        // toList publishes a snapshot, so later in-place edits of settingsListItems do not change
        // a value the state flow has already emitted.
        _settingsListItemState.update { it.copy(settingsListItems.toList()) }
    }

    // Only FEATURE_AUTO_STANDBY yields an item, enabled while awake and not forced; every other id
    // returns null and is skipped by the caller.
    private fun getSettingFeatureItem(feature: FeatureIds, forceDisabled: Boolean = false): FeatureItem? {
        return when (feature) {
            FeatureIds.FEATURE_AUTO_STANDBY -> autoStandbyFeature.copy(
                enabled = !forceDisabled &&
                    powerState.value.id == PowerEnum.WAKEUP.id
            )

            else -> null
        }
    }

    // A no-op for this device; connect opens the BLE link itself.
    override suspend fun pairDevice() {}

    override suspend fun removeChromaConfig(address: String) = chromaProvider.removeChromaConfig(address)

    override suspend fun saveChromaConfig(chromaConfiguration: ChromaConfiguration) = chromaProvider.saveChromaConfig(chromaConfiguration)

    // Forwards the lifecycle call to the chroma provider only; no other provider receives it from
    // here.
    override fun onCreate() = chromaProvider.onCreate()

    // Each setter passes the lambda to its own provider. The setup methods above call these with
    // lambdas that rebuild the matching dashboard or settings items.
    override fun setUpdateAudioModeFeature(updateDashboardFeature: () -> Unit) = audioModeProvider.setUpdateAudioModeFeature(updateDashboardFeature)

    override fun setUpdateAudioReactiveFeature(updateDashboardFeature: () -> Unit) = audioReactiveProvider.setUpdateAudioReactiveFeature(updateDashboardFeature)

    override fun setUpdateAutoStandbyFeature(updateSettingFeature: () -> Unit) = autoStandByProvider.setUpdateAutoStandbyFeature(updateSettingFeature)

    override fun setUpdateChromaFeature(updateDashboardFeature: () -> Unit) = chromaProvider.setUpdateChromaFeature(updateDashboardFeature)

    override fun setUpdateEqualizerFeature(updateDashboardFeature: () -> Unit) = equalizerProvider.setUpdateEqualizerFeature(updateDashboardFeature)

    override fun setUpdateInputSourceFeature(updateDashboardFeature: () -> Unit) = inputSourceProvider.setUpdateInputSourceFeature(updateDashboardFeature)

    override fun setUpdateOutputSourceFeature(updateDashboardFeature: () -> Unit) = outputSourceProvider.setUpdateOutputSourceFeature(updateDashboardFeature)

    override fun setUpdatePowerFeature(updateDashboardFeature: () -> Unit) = powerProvider.setUpdatePowerFeature(updateDashboardFeature)

    override fun setUpdateSoundNormalizationFeature(updateDashboardFeature: () -> Unit) = soundNormalizationProvider.setUpdateSoundNormalizationFeature(updateDashboardFeature)

    // While the audio mode is UNSUPPORTED, STEREO or ROOM_FILL, the frame is ignored and the
    // camera is forced to DISABLED. Otherwise the frame is parsed, so only then can a TRACKING
    // value come from the device.
    private suspend fun updateFeatureCamera(bytes: ByteArray) {
        if (audioModeState.value.id == AudioModeEnum.UNSUPPORTED.id ||
            audioModeState.value.id == AudioModeEnum.STEREO.id ||
            audioModeState.value.id == AudioModeEnum.ROOM_FILL.id) {
            forceSetCameraMode(CameraEnum.DISABLED)
            updateCameraState()
        } else {
            parseCamera(bytes)
            updateCameraState()
        }
    }

    // More one-line forwards to the owning provider, with the same behaviour as the class-level
    // delegation.
    override suspend fun parseEqualizer(bytes: ByteArray) = equalizerProvider.parseEqualizer(bytes)

    override fun updateCustomEqualizerState() = customEqualizerProvider.updateCustomEqualizerState()

    override fun updateCameraState() = cameraProvider.updateCameraState()

    override fun updateEqualizerState() = equalizerProvider.updateEqualizerState()

    override fun updateMediaNextState() = mediaNextProvider.updateMediaNextState()

    override fun updateMediaPlayPauseState() = mediaPlayPauseProvider.updateMediaPlayPauseState()

    override fun updateMediaPreviousState() = mediaPreviousProvider.updateMediaPreviousState()

    override fun updateMediaSubwooferVolumeState() = mediaSubwooferVolumeProvider.updateMediaSubwooferVolumeState()

    override fun updateMediaDeviceVolumeState() = mediaDeviceVolumeProvider.updateMediaDeviceVolumeState()

    override fun updateMediaVolumeState() = mediaVolumeStateProvider.updateMediaVolumeState()

    override fun updateMediaVolumeSourceState() = mediaVolumeSourceProvider.updateMediaVolumeSourceState()

    override fun forceSetCameraMode(mode: CameraEnum) = cameraProvider.forceSetCameraMode(mode)

    override suspend fun readOutputSource() = outputSourceProvider.readOutputSource()

    override suspend fun parseOutputSource(bytes: ByteArray) = outputSourceProvider.parseOutputSource(bytes)

    override suspend fun parsePower(bytes: ByteArray) = powerProvider.parsePower(bytes)

    override suspend fun readPower() = powerProvider.readPower()

    override suspend fun parseOutputSourceHeadset(bytes: ByteArray) = outputSourceProvider.parseOutputSourceHeadset(bytes)

    override suspend fun parseCamera(bytes: ByteArray) = cameraProvider.parseCamera(bytes)

    override suspend fun getChromaConfig(): ChromaConfiguration? = chromaProvider.getChromaConfig()
    override suspend fun readCamera() = cameraProvider.readCamera()

    // Kept as a block body so the override returns Unit regardless of what the provider call
    // returns.
    override suspend fun checkForCFUUpdate(deviceId: Int) { cfuProvider.checkForCFUUpdate(deviceId) }

    override fun dismissCFUUpdate() { cfuProvider.dismissCFUUpdate() }

    // Each property getter reads the provider on every access. getFeatureListItem therefore always
    // sees the current feature templates and state flows rather than values copied at
    // construction.
    override val audioModeFeature: FeatureItem get() = audioModeProvider.audioModeFeature
    override val audioModeState: StateFlow<AudioModeState> get() = audioModeProvider.audioModeState
    override val audioReactiveFeature: FeatureItem get() = audioReactiveProvider.audioReactiveFeature
    override val chromaFeature: FeatureItem get() = chromaProvider.chromaFeature
    override val cfuUpdateURL: String get() = cfuProvider.cfuUpdateURL
    override val customBandMaxValue: Int get() = customEqualizerProvider.customBandMaxValue
    override val customBandStepValue: Int get() = customEqualizerProvider.customBandStepValue
    override val equalizerFeature: FeatureItem get() = equalizerProvider.equalizerFeature
    override val firmwareVersionBytes: ByteArray get() = firmwareVersionProvider.firmwareVersionBytes
    override val firmwareVersions: List<Version> get() = firmwareVersionProvider.firmwareVersions
    override val inputSourceFeature: FeatureItem get() = inputSourceProvider.inputSourceFeature
    override val inputSourceState: StateFlow<InputSourceState> get() = inputSourceProvider.inputSourceState
    override val autoStandbyFeature: FeatureItem get() = autoStandByProvider.autoStandbyFeature
    override val outputSourceFeature: FeatureItem get() = outputSourceProvider.outputSourceFeature
    override val outputSourceState: StateFlow<OutputSourceState> get() = outputSourceProvider.outputSourceState
    override val powerState: StateFlow<PowerState> get() = powerProvider.powerState
    override val serialNumber: String get() = serialNumberReader.serialNumber
    override val soundNormalizationFeature: FeatureItem get() = soundNormalizationProvider.soundNormalizationFeature
    override val synapseConnectState: StateFlow<SynapseState> get() = synapseConnectProvider.synapseConnectState
    // Only the equalizer provider gets this UI initialisation call.
    override fun initUI() = equalizerProvider.initUI()
    // Block bodies make these reads return Unit. readFeatures calls most of them in sequence;
    // readSerialNumber is not part of that sequence.
    override suspend fun readAudioMode() { audioModeProvider.readAudioMode() }
    override suspend fun readAudioReactive() { audioReactiveProvider.readAudioReactive() }
    override suspend fun readAutoStandBy() { autoStandByProvider.readAutoStandBy() }
    override suspend fun readCustomEqualizer() { customEqualizerProvider.readCustomEqualizer() }
    override suspend fun readEqualizer() { equalizerProvider.readEqualizer() }
    override suspend fun readMediaDeviceVolume() { mediaDeviceVolumeProvider.readMediaDeviceVolume() }
    override suspend fun readMediaSubwooferVolume() { mediaSubwooferVolumeProvider.readMediaSubwooferVolume() }
    override suspend fun readMediaVolumeState() { mediaVolumeStateProvider.readMediaVolumeState() }
    override suspend fun readFirmwareVersion() { firmwareVersionProvider.readFirmwareVersion() }
    override suspend fun readInputSource() { inputSourceProvider.readInputSource() }
    override suspend fun readSerialNumber() { serialNumberReader.readSerialNumber() }
    override suspend fun readSoundNormalization() { soundNormalizationProvider.readSoundNormalization() }
    override suspend fun readSynapseConnect() { synapseConnectProvider.readSynapseConnect() }
    // The device is stored before the cast. If razerDevice is not a SingleDevice, the cast throws
    // ClassCastException and no connection is attempted, but _razerDevice has already been
    // replaced.
    override suspend fun connect(razerDevice: RazerDevice) {
        _razerDevice = razerDevice
        connectDevice(razerBleManager, (_razerDevice as RazerDevice.SingleDevice).bleDevice)
    }

    override suspend fun parseMediaDeviceVolume(bytes: ByteArray) = mediaDeviceVolumeProvider.parseMediaDeviceVolume(bytes)
    override suspend fun parseMediaVolumeState(bytes: ByteArray) = mediaVolumeStateProvider.parseMediaVolumeState(bytes)
    override suspend fun parseMediaSubwooferVolume(bytes: ByteArray) = mediaSubwooferVolumeProvider.parseMediaSubwooferVolume(bytes)

    // Overload resolution uses the static action type, so each UI action family goes straight to
    // the provider that owns that feature.
    override fun sendAction(action: AudioReactiveUIAction) = audioReactiveProvider.sendAction(action)
    override fun sendAction(action: AutoStandbyUIAction) = autoStandByProvider.sendAction(action)
    override fun sendAction(action: ChromaRGBUIAction) = chromaProvider.sendAction(action)
    override fun sendAction(action: CustomEqualizerUIAction) = customEqualizerProvider.sendAction(action)
    override fun sendAction(action: EqualizerUIAction) = equalizerProvider.sendAction(action)
    override fun sendAction(action: InputSourceUIAction) = inputSourceProvider.sendAction(action)
    override fun sendAction(action: OutputSourceUIAction) = outputSourceProvider.sendAction(action)
    override fun sendAction(action: PowerUIAction) = powerProvider.sendAction(action)
    override fun sendAction(action: SoundNormalizationUIAction) = soundNormalizationProvider.sendAction(action)
    override fun sendAction(action: MediaAction.Next) = mediaNextProvider.sendAction(action)
    override fun sendAction(action: MediaAction.PlayPause) = mediaPlayPauseProvider.sendAction(action)
    override fun sendAction(action: MediaAction.Previous) = mediaPreviousProvider.sendAction(action)
    override fun sendAction(action: MediaAction.SubwooferVolume) = mediaSubwooferVolumeProvider.sendAction(action)
    override fun sendAction(action: MediaAction.Volume) = mediaDeviceVolumeProvider.sendAction(action)
    override fun sendAction(action: MediaAction.VolumeSource) = mediaVolumeSourceProvider.sendAction(action)
    override fun sendAction(action: MediaAction.VolumeState) = mediaVolumeStateProvider.sendAction(action)
    override fun sendAction(action: AudioModeUIAction) = audioModeProvider.sendAction(action)

    // Dashboard gestures reach here. The item is looked up by index in listItems, and each case
    // rechecks its id, so a gesture on an item with no mapping is only logged.
    override fun sendAction(action: FeatureAction) {
        when (action) {
            is FeatureAction.TakeOverSynapse -> {
                // Taking over from the connected app is done by switching the input source to
                // Bluetooth.
                sendAction(InputSourceUIAction.SetInputSourceBT)
            }
            is FeatureAction.Tap -> {
                // An item is read only when checkListItemSize returns false for the given index.
                if (!checkListItemSize(listItems, action.index)) {
                    val item = listItems[action.index]
                    when (item.id) {
                        FeatureIds.FEATURE_INPUT_SOURCE -> {
                            val sources = getSupportedInputSources(textUtils)
                            // Cycles through getSupportedInputSources, the same list and order the
                            // input source provider was built with. Current BLUETOOTH (index 0)
                            // gives (0 + 1) % 2 = 1, USB; USB gives 0. If the current id is not in
                            // the list, indexOfFirst returns -1 and the result is 0.
                            val current = sources.indexOfFirst { it.id == inputSourceState.value.id }
                            sendAction(InputSourceUIAction.SetInputSource((current + 1) % sources.size))
                        }
                        else -> Timber.d("Else block => $item")
                    }
                }
            }
            is FeatureAction.ToggleChanged -> {
                if (!checkListItemSize(listItems, action.index)) {
                    val item = listItems[action.index]
                    when (item.id) {
                        // The switch's new checked value is passed on as the requested setting.
                        FeatureIds.FEATURE_SOUND_NORMALIZATION -> {
                            sendAction(SoundNormalizationUIAction.SetSoundNormalization(action.isChecked))
                        }
                        FeatureIds.FEATURE_AUDIO_REACTIVE -> {
                            sendAction(AudioReactiveUIAction.SetAudioReactive(action.isChecked))
                        }
                        // The switch maps to the ON or OFF effect only; the chroma provider
                        // decides what ON means for this device.
                        FeatureIds.FEATURE_CHROMA -> {
                            if (action.isChecked) {
                                sendAction(ChromaRGBUIAction.SetChromaEffect(ChromaEffect.ON()))
                            } else {
                                sendAction(ChromaRGBUIAction.SetChromaEffect(ChromaEffect.OFF()))
                            }
                        }
                        else -> Timber.d("Else block => $item")
                    }
                }
            }
            is FeatureAction.OptionSelect -> {
                // featureIndex locates the item. action.index is the option position inside that
                // feature's option list and is passed on unchanged.
                if (!checkListItemSize(listItems, action.featureIndex)) {
                    val item = listItems[action.featureIndex]
                    when (item.id) {
                        FeatureIds.FEATURE_INPUT_SOURCE -> sendAction(InputSourceUIAction.SetInputSource(action.index))
                        FeatureIds.FEATURE_AUDIO_MODE -> sendAction(AudioModeUIAction.SetAudioMode(action.index))
                        FeatureIds.FEATURE_OUTPUT_SOURCE -> sendAction(OutputSourceUIAction.SetSource(action.index))
                        else -> Timber.d("Else block => $item")
                    }
                }
            }
            is FeatureAction.PowerButtonPress -> {
                // Short presses are ignored. A long press asks the power provider to set the state
                // named by action.wakeup.
                if (action.longPress)
                sendAction(PowerUIAction.SetPower(action.wakeup))
            }
            else -> Timber.d("Else block => $action")
        }
    }

    companion object {
        /**
         * Lives in the companion so that the constructor's default equalizerProvider can call it
         * before the instance exists. It returns five presets in this order: flat, game, movie,
         * music and custom, each with ids and pids from the NoaT1Equalizer modes.
         */
        fun getSupportedEqualizers(textUtils: TextUtils): ArrayList<Equalizer> {
            return arrayListOf<Equalizer>().apply {
                add(
                    Equalizer(
                        id = EqualizerSealedClass.NoaT1Equalizer.Mode.DEFAULT.id,
                        pid = EqualizerSealedClass.NoaT1Equalizer.Mode.DEFAULT.pid,
                        title = textUtils.getString(R.string.eq_flat),
                        iconResId = R.drawable.ic_eq_flat,
                        analyticsName = "Flat"
                    )
                )
                add(
                    Equalizer(
                        id = EqualizerSealedClass.NoaT1Equalizer.Mode.GAME.id,
                        pid = EqualizerSealedClass.NoaT1Equalizer.Mode.GAME.pid,
                        title = textUtils.getString(R.string.eq_game),
                        iconResId = R.drawable.ic_eq_game,
                        analyticsName = "Game"
                    )
                )
                add(
                    Equalizer(
                        id = EqualizerSealedClass.NoaT1Equalizer.Mode.MOVIE.id,
                        pid = EqualizerSealedClass.NoaT1Equalizer.Mode.MOVIE.pid,
                        title = textUtils.getString(R.string.eq_movie),
                        iconResId = R.drawable.ic_eq_movie,
                        analyticsName = "Movie"
                    )
                )
                add(
                    Equalizer(
                        id = EqualizerSealedClass.NoaT1Equalizer.Mode.MUSIC.id,
                        pid = EqualizerSealedClass.NoaT1Equalizer.Mode.MUSIC.pid,
                        title = textUtils.getString(R.string.eq_music),
                        iconResId = R.drawable.ic_eq_music,
                        analyticsName = "Music"
                    )
                )
                // CUSTOM is the only preset marked isCustom and editable. Its bands come from the
                // custom equalizer provider, built with ten band labels, a maximum of 12 and a
                // step of 2.
                add(
                    Equalizer(
                        id = EqualizerSealedClass.NoaT1Equalizer.Mode.CUSTOM.id,
                        pid = EqualizerSealedClass.NoaT1Equalizer.Mode.CUSTOM.pid,
                        title = textUtils.getString(R.string.custom),
                        iconResId = R.drawable.ic_eq_custom,
                        isCustom = true,
                        editable = true,
                        analyticsName = "Custom"
                    )
                )
            }
        }
        /**
         * The order of this list fixes the featureIndex values used in getSupportedMediaControls:
         * INPUT_SOURCE is 0 and AUDIO_MODE is 1. Reordering it moves those controls to other
         * items.
         */
        fun getSupportedFeatures(): List<FeatureIds> {
            return listOf(
                FeatureIds.FEATURE_INPUT_SOURCE,
                FeatureIds.FEATURE_AUDIO_MODE,
                FeatureIds.FEATURE_EQ,
                FeatureIds.FEATURE_SOUND_NORMALIZATION,
                FeatureIds.FEATURE_OUTPUT_SOURCE,
                FeatureIds.FEATURE_CHROMA,
                FeatureIds.FEATURE_AUDIO_REACTIVE
            )
        }

        /**
         * Only auto standby appears in the settings list, matching the single case in
         * getSettingFeatureItem.
         */
        fun getSupportedFeaturesSetting(): List<FeatureIds> {
            return listOf(
                FeatureIds.FEATURE_AUTO_STANDBY
            )
        }

        /**
         * The order, BLUETOOTH then USB, is what the tap cycle in sendAction and the input source
         * provider index into. Both entries start unselected.
         */
        fun getSupportedInputSources(textUtils: TextUtils): ArrayList<InputSource> {
            return arrayListOf(
                InputSource(
                    id = InputSourceEnum.BLUETOOTH.id,
                    iconResId = R.drawable.ic_input_source_bt,
                    titleText = textUtils.getString(R.string.input_source_bluetooth),
                    selected = false,
                    analyticsName = "Bluetooth"
                ),
                InputSource(
                    id = InputSourceEnum.USB.id,
                    iconResId = R.drawable.ic_input_source_usb,
                    titleText = textUtils.getString(R.string.input_source_usb),
                    selected = false,
                    analyticsName = "USB"
                )
            )
        }

        /**
         * Twelve entries, two of which are hidden placeholders. The featureIndex fields are
         * computed from getSupportedFeatures: indexOf gives 0 for INPUT_SOURCE and 1 for
         * AUDIO_MODE, and it would give -1 for an id missing from that list.
         */
        fun getSupportedMediaControls(): ArrayList<MediaControl> {
            return arrayListOf(
                MediaControl(type = MediaControlType.MediaVolumeSource, action = MediaAction.VolumeSource()),
                MediaControl(priorityIndex = 1, type = MediaControlType.Power, action = MediaAction.Previous),
                MediaControl(type = MediaControlType.InputSource, featureIndex = getSupportedFeatures().indexOf(FeatureIds.FEATURE_INPUT_SOURCE)),
                MediaControl(hidden = true),
                MediaControl(type = MediaControlType.MediaVolume, action = MediaAction.Volume()),
                MediaControl(hidden = true),
                MediaControl(type = MediaControlType.Equalizer),
                MediaControl(type = MediaControlType.MediaVolumeState, action = MediaAction.VolumeState()),
                MediaControl(type = MediaControlType.AudioMode, featureIndex = getSupportedFeatures().indexOf(FeatureIds.FEATURE_AUDIO_MODE)),
                MediaControl(type = MediaControlType.MediaPrevious, action = MediaAction.Previous),
                MediaControl(type = MediaControlType.MediaPlayPause, action = MediaAction.PlayPause),
                MediaControl(type = MediaControlType.MediaNext, action = MediaAction.Next)
            )
        }
    }
}
