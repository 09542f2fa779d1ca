/*
 * Manages one connected Bluetooth device by delegating each capability interface to a provider
 * object, most of them built by default from the shared BleProvider and coroutine scopes, and
 * keeps a dashboard list and a settings list of feature items in step with device state. Control
 * enters through connect and then readDeviceSettings, which reads power first and reads every
 * feature only if the device is awake; a sleeping device has its features read later, when a power
 * notification reports wake-up. Incoming BLE data goes from DataCallback into a shared flow whose
 * collector, started in init, dispatches each packet by its first byte to a parse and update pair
 * and then refreshes the affected list items. The isAllFeatureRead flag is shared by these paths
 * and decides which notifications are acted on. Taps, toggles and option picks arrive as
 * FeatureAction values, which sendAction maps to UI actions by the id of the list item touched.
 */
package com.daltanor.device.manager.impl.noa.t3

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
import com.daltanor.device.action.AudioReactiveUIAction
import com.daltanor.device.action.ChromaRGBUIAction
import com.daltanor.device.action.FeatureAction
import com.daltanor.device.action.InputSourceUIAction
import com.daltanor.device.action.PowerUIAction
import com.daltanor.device.manager.AutoStandbyProvider
import com.daltanor.device.manager.DashboardProvider
import com.daltanor.device.manager.ExtraConfigProvider
import com.daltanor.device.manager.ExtraConfigProviderFactory
import com.daltanor.device.manager.audioreactive.AudioReactiveEnum
import com.daltanor.device.manager.audioreactive.AudioReactiveProvider
import com.daltanor.device.manager.audioreactive.AudioReactiveProviderImpl
import com.daltanor.device.manager.audioreactive.AudioReactiveReadWriteHandler
import com.daltanor.device.manager.audioreactive.AudioReactiveReadWriteHandlerImpl
import com.daltanor.device.manager.cfu.CFUProvider
import com.daltanor.device.manager.cfu.CFUProviderImpl
import com.daltanor.device.manager.chroma.ChromaAnalyticsHandler
import com.daltanor.device.manager.chroma.ChromaEffectReadWriteHandler
import com.daltanor.device.manager.chroma.ChromaEffectReadWriteHandlerImpl
import com.daltanor.device.manager.chroma.ChromaModeHelper
import com.daltanor.device.manager.chroma.ChromaProvider
import com.daltanor.device.manager.customequalizer.CustomEqualizerProvider
import com.daltanor.device.manager.customequalizer.CustomEqualizerProviderImpl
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
import com.daltanor.device.manager.media.volume.state.MediaVolumeStateProvider
import com.daltanor.device.manager.media.volume.state.MediaVolumeStateProviderImpl
import com.daltanor.device.manager.power.PowerEnum
import com.daltanor.device.manager.power.PowerProvider
import com.daltanor.device.manager.power.PowerProviderImpl
import com.daltanor.device.manager.serial.NoaDeviceSerialNumberReaderImpl
import com.daltanor.device.manager.serial.RazerDeviceSerialNumberReader
import com.daltanor.device.manager.synapse.SynapseConnectProvider
import com.daltanor.device.manager.synapse.SynapseConnectProviderImpl
import com.daltanor.device.model.MediaAction
import com.daltanor.device.model.MediaControl
import com.daltanor.device.model.MediaControlType
import com.daltanor.device.utils.AnalyticsHelper
import com.daltanor.domain.model.cloudmanifest.CloudDevice
import com.daltanor.domain.repository.disk.ChromaColorListDiskCache
import com.daltanor.domain.repository.disk.ChromaConfigDiskCache
import com.daltanor.domain.repository.disk.CurrentChromaEffectDiskCache
import com.daltanor.domain.repository.disk.KnownDevicesDiskCache
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Default arguments may use only parameters declared before them, so the order matters:
 * chromaEffectReadWriteHandler must precede chromaProvider, and powerProvider must precede
 * serialNumberReader. The class itself reads chromaEffect and audioReactive from the same handler
 * instances it passes to the default chromaProvider and audioReactiveProvider. Injecting one of
 * those providers built on a different handler leaves the list items reading a separate object.
 * The ExtraConfigProvider delegate is obtained from the factory once, when the object is
 * constructed.
 */
class NoaT3DeviceManager(
    private val textUtils: TextUtils,
    private val coroutineScopes: CoroutineScopes,
    private val cloudDevice: CloudDevice,
    private val razerBleManager: BleProvider,
    private val navigatorRepository: NavigatorRepository,

    private val firmwareVersionReader: FirmwareVersionReader =
        MultiFirmwareVersionReaderImpl(
            bleProvider = razerBleManager
        ),
    private val colorUtils: ColorUtils,
    private val knownDevicesDiskCache: KnownDevicesDiskCache,
    private val currentChromaEffectDiskCache: CurrentChromaEffectDiskCache,
    private val chromaConfigDiskCache: ChromaConfigDiskCache,
    private val analyticsHelper: AnalyticsHelper,
    private val cfuUpdateManager: CFUUpdateManager,
    private val chromaColorListDiskCache: ChromaColorListDiskCache,
    private val chromaModeHelper: ChromaModeHelper,
    private val inputSourceReadWriteHandler: InputSourceReadWriteHandler = InputSourceReadWriteHandlerImpl(),
    private val audioReactiveReadWriteHandler: AudioReactiveReadWriteHandler = AudioReactiveReadWriteHandlerImpl(
        reader = NoaT3AudioReactiveReaderImpl(),
        writer = NoaT3AudioReactiveWriterImpl(),
    ),
    private val chromaEffectReadWriteHandler: ChromaEffectReadWriteHandler = ChromaEffectReadWriteHandlerImpl(
        chromaEffectReader = NoaChromaEffectReaderImpl(
            coroutineScopes = coroutineScopes,
            knownDevicesDiskCache = knownDevicesDiskCache,
            currentChromaEffectDiskCache = currentChromaEffectDiskCache,
        ),
        chromaEffectWriter = NoaChromaEffectWriterImpl(
            knownDevicesDiskCache = knownDevicesDiskCache,
            currentChromaEffectDiskCache = currentChromaEffectDiskCache,
        ),
    ),
    private val chromaProvider: ChromaProvider = NoaChromaProviderImpl(
        bleProvider = razerBleManager,
        coroutineScopes = coroutineScopes,
        chromaConfigDiskCache = chromaConfigDiskCache,
        chromaColorListDiskCache = chromaColorListDiskCache,
        chromaEffectReaderWriteHandler = chromaEffectReadWriteHandler,
        chromaModeHelper = chromaModeHelper,
        colorUtils = colorUtils,
        chromaAnalyticsHandler = ChromaAnalyticsHandler(
            analyticsHelper = analyticsHelper,
        ),
        textUtils = textUtils,
    ),
    private val powerProvider: PowerProvider = PowerProviderImpl(
        bleProvider = razerBleManager,
        coroutineScopes = coroutineScopes,
    ),
    private val serialNumberReader: RazerDeviceSerialNumberReader = NoaDeviceSerialNumberReaderImpl(
        bleProvider = razerBleManager,
        powerStateProvider = powerProvider,
    ),
    private val equalizerProvider: EqualizerProvider = EqualizerProviderImpl(
        bleProvider = razerBleManager,
        textUtils = textUtils,
        coroutineScopes = coroutineScopes,
        equalizerReadWriteHandler = EqualizerReadWriteHandlerImpl(
            equalizerReader = P3EqualizerReaderImpl(),
            equalizerWriter = P3EqualizerWriterImpl(),
        ),
        supportedEqualizers = getSupportedEqualizers(
            textUtils = textUtils,
        ),
        analyticsHelper = analyticsHelper,
    ),
    private val customEqualizerProvider: CustomEqualizerProvider = CustomEqualizerProviderImpl(
        bleProvider = razerBleManager,
        coroutineScopes = coroutineScopes,
    ),
    private val cfuProvider: CFUProvider = CFUProviderImpl(
        cloudDevice = cloudDevice,
        cfuUpdateManager = cfuUpdateManager,
    ),
    private val inputSourceProvider: InputSourceProvider = InputSourceProviderImpl(
        bleProvider = razerBleManager,
        readWriteHandler = inputSourceReadWriteHandler,
        textUtils = textUtils,
        inputSources = getSupportedInputSources(
            textUtils = textUtils,
        ),
        coroutineScopes = coroutineScopes,
        analyticsHelper = analyticsHelper,
    ),
    private val autoStandByProvider: AutoStandbyProvider = NoaAutoStandbyProviderImpl(
        bleProvider = razerBleManager,
        coroutineScopes = coroutineScopes,
        textUtils = textUtils,
        navigatorRepository = navigatorRepository,
        analyticsHelper = analyticsHelper,
    ),
    private val audioReactiveProvider: AudioReactiveProvider = AudioReactiveProviderImpl(
        bleProvider = razerBleManager,
        readWriteHandler = audioReactiveReadWriteHandler,
        textUtils = textUtils,
        coroutineScopes = coroutineScopes,
        analyticsHelper = analyticsHelper,
    ),
    private val firmwareVersionProvider: FirmwareVersionProvider = CustomFirmwareVersionProviderImpl(
        textUtils = textUtils,
        firmwareVersionReader = firmwareVersionReader,
    ),
    private val extraConfigProviderFactory: ExtraConfigProviderFactory,
    private val mediaDeviceVolumeProvider: MediaDeviceVolumeProvider = MediaDeviceVolumeProviderImpl(
        bleProvider = razerBleManager,
        coroutineScopes = coroutineScopes,
    ),
    private val mediaVolumeStateProvider: MediaVolumeStateProvider = MediaVolumeStateProviderImpl(
        bleProvider = razerBleManager,
        coroutineScopes = coroutineScopes,
    ),
    private val mediaPreviousProvider: MediaPreviousProvider = MediaPreviousProviderImpl(
        bleProvider = razerBleManager,
        coroutineScopes = coroutineScopes,
    ),
    private val mediaNextProvider: MediaNextProvider = MediaNextProviderImpl(
        bleProvider = razerBleManager,
        coroutineScopes = coroutineScopes,
    ),
    private val mediaPlayPauseProvider: MediaPlayPauseProvider = MediaPlayPauseProviderImpl(
        bleProvider = razerBleManager,
        coroutineScopes = coroutineScopes,
    ),
    private val synapseConnectProvider: SynapseConnectProvider = SynapseConnectProviderImpl(
        bleProvider = razerBleManager,
    ),
    private val mediaRemoteProvider: MediaRemoteProvider = MediaRemoteProviderImpl(
        controls = getSupportedMediaControls(),
    ),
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
    RazerDeviceSerialNumberReader by serialNumberReader,
    AutoStandbyProvider by autoStandByProvider,
    AudioReactiveProvider by audioReactiveProvider,
    FirmwareVersionProvider by firmwareVersionProvider,
    MediaVolumeStateProvider by mediaVolumeStateProvider,
    MediaDeviceVolumeProvider by mediaDeviceVolumeProvider,
    MediaPreviousProvider by mediaPreviousProvider,
    CFUProvider by cfuProvider,
    MediaNextProvider by mediaNextProvider,
    MediaPlayPauseProvider by mediaPlayPauseProvider,
    MediaRemoteProvider by mediaRemoteProvider,
    SynapseConnectProvider by synapseConnectProvider,
    ExtraConfigProvider by extraConfigProviderFactory.provideExtraConfigProvider(cloudDevice) {

    // Starts false and is set true only at the end of readFeatures; no shown code resets it, so
    // once every feature has been read, notifications stay open for the rest of this instance's
    // life.
    private var isAllFeatureRead: Boolean = false

    // Has no replay, so a packet emitted while no collector is subscribed is discarded. With up to
    // 10 packets waiting for a busy collector, tryEmit in DataCallback returns false and drops any
    // further packet.
    private val notifications = MutableSharedFlow<Pair<BluetoothDevice, Data>>(extraBufferCapacity = 10)

    // The callback is registered before the collector below is launched, so packets that arrive
    // before the launched coroutine subscribes are not processed.
    init {
        Timber.d("registerDataReceivedCallback")
        razerBleManager.setDataReceivedCallback(DataCallback())
        // Notifications are dispatched by their first byte once all features have been read.
        notifications.distinctUntilChangedBy {
            // Only consecutive packets are compared, using Data's own equality: the same payload
            // arriving twice in a row is handled once, but A, B, A is handled three times.
            it.second
        }
            .onEach { (_, data) ->
                val bytes = data.value
                // The first byte selects the handler below. DataCallback lets through only
                // payloads of at least 3 bytes, so index 0 always exists here.
                val responseType = data.value[0].toInt()
                Timber.d("[init] Notification -> device: ${razerBleManager.macAddress}")
                Timber.d("[init] Notification -> data hex: ${bytes[0].toHexString()}")
                // Until readFeatures has set isAllFeatureRead, every notification is ignored,
                // except a power notification while asleep, so a wake-up can run readFeatures.
                // The device state comes from the explicit reads instead, so an early
                // notification cannot overwrite a value that is about to be read.
                if (!isAllFeatureRead && !(responseType == 0x20 && powerState.value.id == PowerEnum.SLEEP.id)) {
                    return@onEach
                }

                // Power is handled before the when, which has no 0x20 branch, so nothing else runs
                // for a power packet. updateFeaturesByPowerState is what turns a wake-up into a
                // first readFeatures call.
                if (responseType == 0x20) {
                    Timber.d("[init] Notification -> Power State hex: ${bytes.toHexString()}")
                    parsePower(bytes)
                    updatePowerState()
                    updateFeaturesByPowerState(powerState.value.id)
                }

                Timber.d("[init] Notification -> all features are read")
                when (responseType) {

                    // Updates the media device volume state only; no list item is refreshed for
                    // this type.
                    0x11 -> {
                        Timber.d("[init] Notification -> Volume device hex: ${bytes.toHexString()}")
                        parseMediaDeviceVolume(bytes)
                        updateMediaDeviceVolumeState()
                    }

                    // Only the equalizer item is refreshed; the EQ item's enabled flag depends on
                    // power alone.
                    0x13 -> {
                        Timber.d("[init] Notification -> Equalizer hex: ${bytes.toHexString()}")
                        parseEqualizer(bytes)
                        updateEqualizerState()
                        updateFeatureListItem(listOf(FeatureIds.FEATURE_EQ))

                    }

                    // Volume state is pushed to state only, with no feature list refresh.
                    0x1A -> {
                        Timber.d("[init] Notification -> Volume state hex: ${bytes.toHexString()}")
                        Timber.e("[parseMediaVolumeState] VOLUME -> notify state ON: ${bytes[3].toHexString()}")
                        parseMediaVolumeState(bytes)
                        updateMediaVolumeState()
                    }

                    // The audio reactive item is refreshed as well because its enabled flag
                    // requires a chroma effect other than OFF.
                    0x40 -> {
                        Timber.d("[init] Notification -> Chroma effect hex: ${bytes.toHexString()} ")
                        parseChromaEffect(bytes)
                        // Suspends this collector for 50 ms before the chroma config is updated,
                        // so every later packet waits behind it in the buffer.
                        delay(50)
                        updateChromaConfig()
                        updateFeatureListItem(
                            listOf(FeatureIds.FEATURE_CHROMA, FeatureIds.FEATURE_AUDIO_REACTIVE)
                        )
                    }

                    // Brightness changes only the chroma config; no feature item depends on it, so
                    // none is refreshed.
                    0x41 -> {
                        Timber.d("[init] Notification -> Chroma brightness hex: ${bytes.toHexString()}")
                        parseChromaBrightness(bytes)
                        delay(50)
                        updateChromaConfig()
                    }

                    // Audio reactive is refreshed too because it is enabled only while the input
                    // source is Bluetooth.
                    0x62 -> {
                        Timber.d("[init] Notification -> Input Source hex: ${bytes.toHexString()}")
                        parseInputSource(bytes)
                        updateInputSourceState()
                        updateFeatureListItem(
                            listOf(
                                FeatureIds.FEATURE_INPUT_SOURCE, FeatureIds.FEATURE_AUDIO_REACTIVE
                            )
                        )

                    }

                    // The whole supported list is refreshed because the chroma item's enabled flag
                    // and description both depend on the Synapse connection state.
                    0x63 -> {
                        Timber.d("[init] Notification -> Synapse connection hex: ${bytes.toHexString()}")
                        parseSynapseConnect(bytes)
                        updateSynapseConnectState()
                        updateFeatureListItem(supportedFeatures)

                    }
                }
            }.launchIn(coroutineScopes.default)
    }

    // Returns a new list on each read, built by the companion getter.
    override val featureIds: List<FeatureIds>
        get() = supportedFeatures

    override val readSettingsInDashboard: Boolean
        get() = false

    // Builds a fresh copy of the stored item for a dashboard feature; forceDisabled overrides
    // every other condition. It returns null for ids outside the four handled here, including the
    // settings-only auto standby.
    override fun getFeatureListItem(feature: FeatureIds, forceDisabled: Boolean): FeatureItem? {
        return when (feature) {
            FeatureIds.FEATURE_INPUT_SOURCE -> {
                val currentListItem = inputSourceFeature
                val isEnabled =
                    !forceDisabled && powerState.value.id == PowerEnum.WAKEUP.id
                return currentListItem.copy(enabled = isEnabled)
            }

            // Chroma is enabled only when the device is awake and Synapse is not connected. The
            // switch shows on for any effect not equal to a new ChromaEffect.OFF(). While Synapse
            // is connected, the description is replaced by the controlled-by-Synapse text.
            FeatureIds.FEATURE_CHROMA -> {
                val isEnabled = !forceDisabled && powerState.value.id == PowerEnum.WAKEUP.id && !synapseConnectState.value.connected
                val checked = chromaEffectReadWriteHandler.chromaEffect != ChromaEffect.OFF()
                val isChecked = checked
                val currentListItem = chromaFeature.copy(
                    enabled = isEnabled,
                    widgets = listOf(FeatureItemWidget.Switch(enabled = isEnabled, stateOn = isChecked))

                )
                val synapseConnected = synapseConnectState.value.connected
                if (synapseConnected) {
                    return currentListItem.copy(
                        description = textUtils.getString(R.string.controlled_by_razer_synapse)
                    )
                }
                return currentListItem
            }

            // Enabled requires three things at once: the device is awake, the input source is
            // Bluetooth and chroma is not OFF. Example: awake on USB gives enabled false and the
            // audio_reactive_desc2 description, while the switch still shows the stored audio
            // reactive value, greyed out.
            FeatureIds.FEATURE_AUDIO_REACTIVE -> {
                val isEnabled = if(forceDisabled) false
                else {
                    powerState.value.id == PowerEnum.WAKEUP.id &&
                            inputSourceState.value.id == InputSourceEnum.BLUETOOTH.id &&
                            chromaEffectReadWriteHandler.chromaEffect != ChromaEffect.OFF()
                }

                val currentListItem = audioReactiveFeature
                val description =
                    if(!isEnabled) textUtils.getString(R.string.audio_reactive_desc2) else ""
                val isChecked = !isEnabled &&
                        powerState.value.id == PowerEnum.WAKEUP.id
                // The switch state comes from the shared handler, not from the enabled flag, so a
                // disabled item can still show on.
                val switchChecked = audioReactiveReadWriteHandler.audioReactive == AudioReactiveEnum.ENABLED
                return currentListItem.copy(
                    enabled = isEnabled,
                    description = description,
                    widgets = listOf(FeatureItemWidget.Switch(enabled = isEnabled, stateOn = switchChecked))

                )
            }

            // The EQ item depends on power only; Synapse state does not affect it.
            FeatureIds.FEATURE_EQ -> {
                val currentListItem = equalizerFeature
                val isEnabled =
                    !forceDisabled && powerState.value.id == PowerEnum.WAKEUP.id
                return currentListItem.copy(enabled = isEnabled)
            }

            else -> null
        }
    }

    // Keeps the device for the base class and connects over its BLE device. The cast throws
    // ClassCastException for any RazerDevice that is not a SingleDevice.
    override suspend fun connect(razerDevice: RazerDevice) {
        _razerDevice = razerDevice
        connectDevice(razerBleManager, (_razerDevice as RazerDevice.SingleDevice).bleDevice)
    }

    override suspend fun pairDevice() {
    }

    // setupPower(true) reads power from the device first, because every later step branches on
    // powerState. A sleeping device gets only the dashboard setup, with force-disabled items; its
    // features are read when a wake-up notification arrives.
    override suspend fun readDeviceSettings() {
        Timber.d("[readAllSettings] Read all settings -> Start")
        setupPower(true)
        updateFeatureListItem()
        updateSettingFeatureListItem()
        if (powerState.value.id == PowerEnum.SLEEP.id) {
            setupDashboardFeatures()
            return
        }
        // readFeatures must finish before the setup calls, which only publish values already read
        // into the handlers and providers.
        readFeatures()
        setupSettingsFeatures()
        setupDashboardFeatures()
        updateMediaControls()
        checkForCFUUpdate(cloudDevice.deviceId.toInt())
        Timber.d("[readAllSettings] Read all settings -> Ended")
    }

    // Tap, ToggleChanged and OptionSelect look the item up in listItems by position and act only
    // when checkListItemSize returns false for that index. Anything not handled is only logged.
    override fun sendAction(action: FeatureAction) {
        when (action) {
            is FeatureAction.TakeOverSynapse -> {
                // Taking over from Synapse is done by switching the input source to Bluetooth.
                sendAction(InputSourceUIAction.SetInputSourceBT)
            }

            is FeatureAction.Tap -> {
                if (!checkListItemSize(listItems, action.index)) {
                    val item = listItems[action.index]
                    when (item.id) {
                        FeatureIds.FEATURE_INPUT_SOURCE -> {
                            // Cycles through the companion's input source list in order. With two
                            // sources: on Bluetooth (index 0), (0 + 1) % 2 = 1 picks USB; on USB,
                            // (1 + 1) % 2 = 0 picks Bluetooth. An unknown current id gives -1, and
                            // (-1 + 1) % 2 = 0 picks Bluetooth.
                            val sources = getSupportedInputSources(textUtils)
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
                        FeatureIds.FEATURE_CHROMA -> {
                            // The switch maps to the plain ON and OFF effects; the effect in use
                            // before switching off is not passed here.
                            if (action.isChecked) {
                                sendAction(ChromaRGBUIAction.SetChromaEffect(ChromaEffect.ON()))
                            } else {
                                sendAction(ChromaRGBUIAction.SetChromaEffect(ChromaEffect.OFF()))
                            }
                        }

                        FeatureIds.FEATURE_AUDIO_REACTIVE -> sendAction(AudioReactiveUIAction.SetAudioReactive(action.isChecked))
                        else -> Timber.d("Else block => $item")
                    }
                }
            }

            is FeatureAction.OptionSelect -> {
                if (!checkListItemSize(listItems, action.featureIndex)) {
                    val item = listItems[action.featureIndex]
                    when (item.id) {
                        // The selected option index is passed through unchanged as the input
                        // source index.
                        FeatureIds.FEATURE_INPUT_SOURCE -> sendAction(InputSourceUIAction.SetInputSource(action.index))
                        else -> Timber.d("Else block => $item")
                    }
                }
            }

            is FeatureAction.PowerButtonPress -> {
                // Only a long press changes power; a short press falls through and does nothing.
                if (action.longPress) {
                    sendAction(PowerUIAction.SetPower(action.wakeup))
                }
            }

            else -> Timber.d("action: $action")
        }
    }

    // Settings counterpart of getFeatureListItem: only auto standby is built, enabled while awake
    // and not force-disabled; other ids give null.
    private fun getSettingFeatureItem(
        feature: FeatureIds,
        forceDisabled: Boolean = false,
    ): FeatureItem? {
        return when (feature) {
            FeatureIds.FEATURE_AUTO_STANDBY -> {
                val currentListItem = autoStandbyFeature
                val isEnabled = !forceDisabled && powerState.value.id == PowerEnum.WAKEUP.id
                currentListItem.copy(enabled = isEnabled)
            }

            else -> null
        }
    }

    // Reads run one after another in this order, and the flag is set only after the last one
    // returns, so a read that throws leaves isAllFeatureRead false and notifications stay gated.
    private suspend fun readFeatures() {
        readSynapseConnect()
        readEqualizer()
        readCustomEqualizer()
        readInputSource()
        readAudioReactive()
        readChromaEffect()
        readChromaBrightness()
        readFirmwareVersion()
        readAutoStandBy()
        readMediaDeviceVolume()
        readMediaVolumeState()
        isAllFeatureRead = true
    }

    // setupPower(false) here registers the power callback instead of reading again. Each setup
    // step publishes current state and registers a change callback, and the final call refreshes
    // the full dashboard list.
    private suspend fun setupDashboardFeatures() {
        setupPower(false)
        updateSynapseConnectState()
        setupEqualizer()
        setupInputSource()
        setupAudioReactive()
        setupChroma()
        updateFeatureListItem()
    }

    // stateOnly true reads power from the device and publishes it. stateOnly false only registers
    // a callback, so later power changes run updateFeaturesByPowerState with the current state.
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

    // The current state is pushed and the item refreshed first, then the callback is set so later
    // changes refresh the same item.
    private fun setupEqualizer() {
        updateEqualizerState()
        updateCustomEqualizerState()
        updateFeatureListItem(listOf(FeatureIds.FEATURE_EQ))
        setUpdateEqualizerFeature {
            updateFeatureListItem(listOf(FeatureIds.FEATURE_EQ))
        }
    }

    private fun setupInputSource() {
        updateInputSourceState()
        updateFeatureListItem(listOf(FeatureIds.FEATURE_INPUT_SOURCE))
        setUpdateInputSourceFeature {
            updateFeatureListItem(listOf(FeatureIds.FEATURE_INPUT_SOURCE))
        }
    }

    // Only the callback is registered; the initial audio reactive item comes from the full refresh
    // at the end of setupDashboardFeatures.
    private fun setupAudioReactive() {
        setUpdateAudioReactiveFeature {
            updateFeatureListItem(listOf(FeatureIds.FEATURE_AUDIO_REACTIVE))
        }
    }

    // Suspends, unlike the other setup steps, because updateChromaConfig is called as a suspend
    // function.
    private suspend fun setupChroma() {
        updateChromaConfig()
        updateFeatureListItem(listOf(FeatureIds.FEATURE_CHROMA))
        setUpdateChromaFeature {
            updateFeatureListItem(listOf(FeatureIds.FEATURE_CHROMA))
        }
    }

    // Here the callback is registered before the first state push and refresh, the reverse of the
    // dashboard setups.
    private fun setupAutoStandBy() {
        setUpdateAutoStandbyFeature {
            updateSettingFeatureListItem(listOf(FeatureIds.FEATURE_AUTO_STANDBY))
        }
        updateAutoStandbyState()
        updateSettingFeatureListItem(listOf(FeatureIds.FEATURE_AUTO_STANDBY))
    }

    // Builds or refreshes every settings item; passing true greys them all out.
    private fun setupSettingsFeatures(forceDisabled: Boolean = false) {
        setupAutoStandBy()
        updateSettingFeatureListItem(forceDisabled = forceDisabled)
    }

    // Sleep and standby grey out both lists at once. Wake-up does its work on the single-thread
    // scope, and any other power id changes nothing.
    private fun updateFeaturesByPowerState(value: Int) {
        if (value == PowerEnum.SLEEP.id || value == PowerEnum.STANDBY.id) {
            updatePowerState()
            updateFeatureListItem(forceDisabled = true)
            setupSettingsFeatures(true)
        } else if (value == PowerEnum.WAKEUP.id) {
            // Launching rather than suspending lets the notification collector and power callback
            // return at once. Running on the single-thread scope keeps these refreshes in order
            // with other work sent to that scope.
            coroutineScopes.singleThread.launch {
                // Features are read once, after the device first wakes up.
                if (!isAllFeatureRead) {
                    _dashboardlistItemState.update { it.copy(inProgressReading = true) }
                    readFeatures()
                }
                updatePowerState()
                updateSynapseConnectState()
                updateEqualizerState()
                updateCustomEqualizerState()
                updateInputSourceState()
                updateFeatureListItem()
                updateMediaControls()
                setupSettingsFeatures()
                _dashboardlistItemState.update { it.copy(inProgressReading = false) }
            }
        }
    }

    // Pushes both media volume states together, since they are always refreshed as a pair here.
    private fun updateMediaControls() {
        updateMediaVolumeState()
        updateMediaDeviceVolumeState()
    }

    // Keeps settingsListItems in the order of supportedFeaturesSetting. The first call fills the
    // empty list; later calls replace the named ids, or all supported ids when items is empty, and
    // append any id not yet present. Example: items = [FEATURE_AUTO_STANDBY] with that item at
    // index 0 replaces index 0 with a fresh copy.
    private fun updateSettingFeatureListItem(
        items: List<FeatureIds> = emptyList(),
        forceDisabled: Boolean = false,
    ) {
        if (settingsListItems.isEmpty()) {
            for (feature in supportedFeaturesSetting) {
                val settingFeatureItem = getSettingFeatureItem(feature, forceDisabled)
                if (settingFeatureItem != null) {
                    settingsListItems.add(settingFeatureItem)
                }
            }
        } else {
            for (feature in if (items.isEmpty()) supportedFeaturesSetting else items) {
                val index = settingsListItems.indexOfFirst { it.id == feature }
                if (index == -1) {
                    val settingFeatureItem = getSettingFeatureItem(feature, forceDisabled)
                    if (settingFeatureItem != null) {
                        settingsListItems.add(settingFeatureItem)
                    }
                } else {
                    // A null item keeps the existing entry rather than removing it.
                    val settingFeatureItem = getSettingFeatureItem(feature, forceDisabled) ?: continue
                    settingsListItems[index] = settingFeatureItem
                }
            }
        }
        // toList publishes a copy, so later edits of settingsListItems do not change the state
        // already emitted.
        _settingsListItemState.update { it.copy(settingsListItems.toList()) }
    }


    companion object {
        /**
         * The order here is the order used when the dashboard list is built with no ids given, and
         * it also supplies the input source's media control priority.
         */
        val supportedFeatures: List<FeatureIds>
            get() = listOf(
                FeatureIds.FEATURE_INPUT_SOURCE,
                FeatureIds.FEATURE_EQ,
                FeatureIds.FEATURE_CHROMA,
                FeatureIds.FEATURE_AUDIO_REACTIVE,
            )
        /**
         * Only auto standby is a settings feature; getSettingFeatureItem builds nothing else.
         */
        val supportedFeaturesSetting: List<FeatureIds>
            get() = listOf(
                FeatureIds.FEATURE_AUTO_STANDBY,
            )

        /**
         * Returns 12 controls, with hidden entries filling slots 0, 2, 3 and 5. The input source
         * priorityIndex is its position in supportedFeatures, which is 0, and Power has
         * priorityIndex 1.
         */
        fun getSupportedMediaControls(): ArrayList<MediaControl> {

            return arrayListOf(
                MediaControl(hidden = true),
                MediaControl(priorityIndex = 1, type = MediaControlType.Power),
                MediaControl(hidden = true),
                MediaControl(hidden = true),
                MediaControl(
                    type = MediaControlType.MediaVolume, action = MediaAction.Volume()
                ),
                MediaControl(hidden = true),
                MediaControl(
                    type = MediaControlType.InputSource,
                    priorityIndex = supportedFeatures.indexOf(FeatureIds.FEATURE_INPUT_SOURCE)
                ),
                MediaControl(
                    type = MediaControlType.MediaVolumeState,
                    action = MediaAction.VolumeState()
                ),
                MediaControl(
                    type = MediaControlType.Equalizer,
                ),
                MediaControl(
                    type = MediaControlType.MediaPrevious, action = MediaAction.Previous
                ),
                MediaControl(
                    type = MediaControlType.MediaPlayPause, action = MediaAction.PlayPause,
                ),
                MediaControl(
                    type = MediaControlType.MediaNext,
                    action = MediaAction.Next
                ),
            )
        }

        /**
         * Bluetooth comes first and USB second; the Tap cycling in sendAction computes indices on
         * this exact order.
         */
        fun getSupportedInputSources(textUtils: TextUtils): ArrayList<InputSource> {
            return arrayListOf(
                InputSource(
                    id = InputSourceEnum.BLUETOOTH.id,
                    iconResId = com.daltanor.common.R.drawable.ic_input_source_bt,
                    titleText = textUtils.getString(R.string.input_source_bluetooth),
                    false,
                    analyticsName = "Bluetooth",
                ),
                InputSource(
                    id = InputSourceEnum.USB.id,
                    iconResId = com.daltanor.common.R.drawable.ic_input_source_usb,
                    titleText = textUtils.getString(R.string.input_source_usb),
                    false,
                    analyticsName = "USB",
                ),
            )
        }

        /**
         * Five presets, each mapped to its NoaT3Equalizer mode id and pid; only the last one is
         * marked isCustom. It runs while default constructor arguments are evaluated, so textUtils
         * must already be usable then.
         */
        fun getSupportedEqualizers(
            textUtils: TextUtils
        ): ArrayList<Equalizer> {
            return arrayListOf(
                Equalizer(
                    id = EqualizerSealedClass.NoaT3Equalizer.Mode.DEFAULT.id,
                    pid = EqualizerSealedClass.NoaT3Equalizer.Mode.DEFAULT.pid,
                    iconResId = com.daltanor.common.R.drawable.ic_eq_flat,
                    title = textUtils.getString(R.string.eq_flat),
                    analyticsName = "Flat"
                ),
                Equalizer(
                    id = EqualizerSealedClass.NoaT3Equalizer.Mode.GAME.id,
                    pid = EqualizerSealedClass.NoaT3Equalizer.Mode.GAME.pid,
                    iconResId = com.daltanor.common.R.drawable.ic_eq_game,
                    title = textUtils.getString(R.string.eq_game),
                    analyticsName = "Game"
                ),
                Equalizer(
                    id = EqualizerSealedClass.NoaT3Equalizer.Mode.MOVIE.id,
                    pid = EqualizerSealedClass.NoaT3Equalizer.Mode.MOVIE.pid,
                    iconResId = com.daltanor.common.R.drawable.ic_eq_movie,
                    title = textUtils.getString(R.string.eq_movie),
                    analyticsName = "Movie"
                ),
                Equalizer(
                    id = EqualizerSealedClass.NoaT3Equalizer.Mode.MUSIC.id,
                    pid = EqualizerSealedClass.NoaT3Equalizer.Mode.MUSIC.pid,
                    iconResId = com.daltanor.common.R.drawable.ic_eq_music,
                    title = textUtils.getString(R.string.eq_music),
                    analyticsName = "Music"
                ),
                Equalizer(
                    id = EqualizerSealedClass.NoaT3Equalizer.Mode.CUSTOM.id,
                    pid = EqualizerSealedClass.NoaT3Equalizer.Mode.CUSTOM.pid,
                    iconResId = com.daltanor.common.R.drawable.ic_eq_custom,
                    title = textUtils.getString(R.string.custom),
                    isCustom = true,
                    analyticsName = "Custom"
                ),
            )
        }

    }

    // Runs on the BLE library's callback and hands the packet to the shared flow without
    // suspending; tryEmit returns false and drops the packet when the buffer is full.
    inner class DataCallback : DataReceivedCallback {
        override fun onDataReceived(device: BluetoothDevice, data: Data) {
            Timber.d("[onDataReceived] Notification -> Init")
            val bytes = data.value
            // Payloads under 3 bytes are only logged and never reach the collector.
            if (bytes.size < 3) {
                Timber.d("[onDataReceived] Notification -> invalid data received: bytes=${bytes.toHexString()}")
            } else {
                Timber.d(
                    "[onDataReceived] Notification -> data " +
                            "received: device=${device.address} bytes=${bytes.toHexString()}"
                )
                notifications.tryEmit(device to data)
            }
        }
    }

}
