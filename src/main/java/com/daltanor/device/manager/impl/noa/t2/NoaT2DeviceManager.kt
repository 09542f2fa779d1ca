package com.daltanor.device.manager.impl.noa.t2

import android.bluetooth.BluetoothDevice
import com.daltanor.audio.cloudmanifest.cfu.CFUUpdateManager
import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.bluetooth.data.datasource.common.Data
import com.daltanor.bluetooth.data.datasource.common.DataReceivedCallback
import com.daltanor.bluetooth.data.datasource.common.reader.EqualizerSealedClass.NoaT2Equalizer.Mode
import com.daltanor.common.R
import com.daltanor.common.di.CoroutineScopes
import com.daltanor.common.domain.model.ChromaEffect
import com.daltanor.common.domain.model.Equalizer
import com.daltanor.common.domain.model.FeatureIds
import com.daltanor.common.domain.model.FeatureItem
import com.daltanor.common.domain.model.FeatureItemWidget
import com.daltanor.common.domain.model.RazerDevice
import com.daltanor.common.domain.repository.NavigatorRepository
import com.daltanor.common.utils.ColorUtils
import com.daltanor.common.utils.TextUtils
import com.daltanor.common.utils.toHexString
import com.daltanor.device.action.ChromaRGBUIAction
import com.daltanor.device.action.FeatureAction
import com.daltanor.device.action.InputSourceUIAction
import com.daltanor.device.action.PowerUIAction
import com.daltanor.device.manager.DashboardProvider
import com.daltanor.device.manager.ExtraConfigProvider
import com.daltanor.device.manager.ExtraConfigProviderFactory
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
import com.daltanor.device.manager.impl.noa.NoaChromaEffectReaderImpl
import com.daltanor.device.manager.impl.noa.NoaChromaEffectWriterImpl
import com.daltanor.device.manager.impl.noa.NoaChromaProviderImpl
import com.daltanor.device.manager.impl.noa.t3.NoaT3DeviceManager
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
import com.daltanor.device.manager.synapse.SynapseConnectProvider
import com.daltanor.device.manager.synapse.SynapseConnectProviderImpl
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
 * Leviathan V2 (noa_t2), the Leviathan V2 X's sibling on the same Avnera link and V3 frames: input
 * source, equalizer and Chroma on the dashboard, the media remote, power and the Synapse hand-over,
 * CFU. It has no audio reactive lighting, no auto standby and no serial number read, and its
 * equalizer presets are the NoaT2 ones (music, movie and game at 0x07..0x09). The arguments
 * follow [NoaT2DeviceManager_Factory].
 */
class NoaT2DeviceManager(
    private val textUtils: TextUtils,
    private val coroutineScopes: CoroutineScopes,
    private val cloudDevice: CloudDevice,
    private val razerBleManager: BleProvider,
    private val navigatorRepository: NavigatorRepository,
    firmwareVersionReader: FirmwareVersionReader = MultiFirmwareVersionReaderImpl(bleProvider = razerBleManager),
    private val colorUtils: ColorUtils,
    private val knownDevicesDiskCache: KnownDevicesDiskCache,
    private val currentChromaEffectDiskCache: CurrentChromaEffectDiskCache,
    private val chromaConfigDiskCache: ChromaConfigDiskCache,
    private val chromaColorListDiskCache: ChromaColorListDiskCache,
    private val cfuUpdateManager: CFUUpdateManager,
    private val chromaModeHelper: ChromaModeHelper,
    private val analyticsHelper: AnalyticsHelper,
    inputSourceReadWriteHandler: InputSourceReadWriteHandler = InputSourceReadWriteHandlerImpl(),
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
        chromaAnalyticsHandler = ChromaAnalyticsHandler(analyticsHelper = analyticsHelper),
        textUtils = textUtils,
    ),
    private val powerProvider: PowerProvider = PowerProviderImpl(bleProvider = razerBleManager, coroutineScopes = coroutineScopes),
    private val equalizerProvider: EqualizerProvider = EqualizerProviderImpl(
        bleProvider = razerBleManager,
        textUtils = textUtils,
        coroutineScopes = coroutineScopes,
        equalizerReadWriteHandler = EqualizerReadWriteHandlerImpl(
            equalizerReader = P3EqualizerReaderImpl(),
            equalizerWriter = P3EqualizerWriterImpl(),
        ),
        supportedEqualizers = getSupportedEqualizers(textUtils = textUtils),
        analyticsHelper = analyticsHelper,
    ),
    private val customEqualizerProvider: CustomEqualizerProvider = CustomEqualizerProviderImpl(
        bleProvider = razerBleManager,
        coroutineScopes = coroutineScopes,
    ),
    private val inputSourceProvider: InputSourceProvider = InputSourceProviderImpl(
        bleProvider = razerBleManager,
        readWriteHandler = inputSourceReadWriteHandler,
        textUtils = textUtils,
        inputSources = NoaT3DeviceManager.getSupportedInputSources(textUtils = textUtils),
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
    private val cfuProvider: CFUProvider = CFUProviderImpl(cloudDevice = cloudDevice, cfuUpdateManager = cfuUpdateManager),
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
    private val synapseConnectProvider: SynapseConnectProvider = SynapseConnectProviderImpl(bleProvider = razerBleManager),
    private val mediaRemoteProvider: MediaRemoteProvider = MediaRemoteProviderImpl(
        controls = NoaT3DeviceManager.getSupportedMediaControls(),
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

    // Notifications are ignored until every feature has been read once, except a power
    // notification while asleep, so a wake-up can run readFeatures.
    private var isAllFeatureRead: Boolean = false

    private val notifications = MutableSharedFlow<Pair<BluetoothDevice, Data>>(extraBufferCapacity = 10)

    init {
        razerBleManager.setDataReceivedCallback(DataCallback())
        notifications.distinctUntilChangedBy { it.second }.onEach { (_, data) ->
            val bytes = data.value
            if (!isAllFeatureRead && !(bytes[0].toInt() == 0x20 && powerState.value.id == PowerEnum.SLEEP.id)) return@onEach
            Timber.d("[init] Notification -> ${bytes.toHexString()}")
            when (bytes[0].toInt()) {
                0x20 -> {
                    parsePower(bytes)
                    updatePowerState()
                    updateFeaturesByPowerState(powerState.value.id)
                }

                0x11 -> {
                    parseMediaDeviceVolume(bytes)
                    updateMediaDeviceVolumeState()
                }

                0x13 -> {
                    parseEqualizer(bytes)
                    updateEqualizerState()
                    updateFeatureListItem(listOf(FeatureIds.FEATURE_EQ))
                }

                0x1A -> {
                    parseMediaVolumeState(bytes)
                    updateMediaVolumeState()
                }

                0x40 -> {
                    parseChromaEffect(bytes)
                    delay(50)
                    updateChromaConfig()
                    updateFeatureListItem(listOf(FeatureIds.FEATURE_CHROMA))
                }

                0x41 -> {
                    parseChromaBrightness(bytes)
                    delay(50)
                    updateChromaConfig()
                }

                0x62 -> {
                    parseInputSource(bytes)
                    updateInputSourceState()
                    updateFeatureListItem(listOf(FeatureIds.FEATURE_INPUT_SOURCE))
                }

                0x63 -> {
                    parseSynapseConnect(bytes)
                    updateSynapseConnectState()
                    updateFeatureListItem(supportedFeatures)
                }
            }
        }.launchIn(coroutineScopes.default)
    }

    override val featureIds: List<FeatureIds>
        get() = supportedFeatures

    override val readSettingsInDashboard: Boolean
        get() = false

    override fun getFeatureListItem(feature: FeatureIds, forceDisabled: Boolean): FeatureItem? {
        val awake = !forceDisabled && powerState.value.id == PowerEnum.WAKEUP.id
        return when (feature) {
            FeatureIds.FEATURE_INPUT_SOURCE -> inputSourceFeature.copy(enabled = awake)
            FeatureIds.FEATURE_EQ -> equalizerFeature.copy(enabled = awake)
            FeatureIds.FEATURE_CHROMA -> {
                // A Synapse connection takes the lighting over, even while the device is awake.
                val isEnabled = awake && !synapseConnectState.value.connected
                val isChecked = chromaEffectReadWriteHandler.chromaEffect != ChromaEffect.OFF()
                val item = chromaFeature.copy(
                    enabled = isEnabled,
                    widgets = listOf(FeatureItemWidget.Switch(enabled = isEnabled, stateOn = isChecked))
                )
                if (synapseConnectState.value.connected) {
                    item.copy(description = textUtils.getString(R.string.controlled_by_razer_synapse))
                } else {
                    item
                }
            }

            else -> null
        }
    }

    override suspend fun connect(razerDevice: RazerDevice) {
        _razerDevice = razerDevice
        connectDevice(razerBleManager, (razerDevice as RazerDevice.SingleDevice).bleDevice)
    }

    override suspend fun pairDevice() {
    }

    // Power first: a sleeping device gets its rows disabled, and the rest is read on wake-up.
    override suspend fun readDeviceSettings() {
        readPower()
        updatePowerState()
        updateFeatureListItem()
        if (powerState.value.id == PowerEnum.SLEEP.id) {
            setupDashboardFeatures()
            return
        }
        readFeatures()
        setupDashboardFeatures()
        updateMediaControls()
        checkForCFUUpdate(cloudDevice.deviceId.toInt())
    }

    override fun sendAction(action: FeatureAction) {
        when (action) {
            is FeatureAction.TakeOverSynapse -> sendAction(InputSourceUIAction.SetInputSourceBT)

            is FeatureAction.Tap -> {
                if (!checkListItemSize(listItems, action.index) &&
                    listItems[action.index].id == FeatureIds.FEATURE_INPUT_SOURCE
                ) {
                    val sources = NoaT3DeviceManager.getSupportedInputSources(textUtils)
                    val current = sources.indexOfFirst { it.id == inputSourceState.value.id }
                    sendAction(InputSourceUIAction.SetInputSource((current + 1) % sources.size))
                }
            }

            is FeatureAction.ToggleChanged -> {
                if (!checkListItemSize(listItems, action.index) &&
                    listItems[action.index].id == FeatureIds.FEATURE_CHROMA
                ) {
                    sendAction(
                        ChromaRGBUIAction.SetChromaEffect(if (action.isChecked) ChromaEffect.ON() else ChromaEffect.OFF())
                    )
                }
            }

            is FeatureAction.OptionSelect -> {
                if (!checkListItemSize(listItems, action.featureIndex) &&
                    listItems[action.featureIndex].id == FeatureIds.FEATURE_INPUT_SOURCE
                ) {
                    sendAction(InputSourceUIAction.SetInputSource(action.index))
                }
            }

            is FeatureAction.PowerButtonPress -> {
                if (action.longPress) {
                    sendAction(PowerUIAction.SetPower(action.wakeup))
                }
            }

            else -> Timber.d("action: $action")
        }
    }

    private suspend fun readFeatures() {
        readSynapseConnect()
        readEqualizer()
        readCustomEqualizer()
        readInputSource()
        readChromaEffect()
        readChromaBrightness()
        readFirmwareVersion()
        readMediaDeviceVolume()
        readMediaVolumeState()
        isAllFeatureRead = true
    }

    private suspend fun setupDashboardFeatures() {
        setUpdatePowerFeature {
            updateFeaturesByPowerState(powerState.value.id)
        }
        updateSynapseConnectState()
        updateEqualizerState()
        updateCustomEqualizerState()
        setUpdateEqualizerFeature { updateFeatureListItem(listOf(FeatureIds.FEATURE_EQ)) }
        updateInputSourceState()
        setUpdateInputSourceFeature { updateFeatureListItem(listOf(FeatureIds.FEATURE_INPUT_SOURCE)) }
        updateChromaConfig()
        setUpdateChromaFeature { updateFeatureListItem(listOf(FeatureIds.FEATURE_CHROMA)) }
        updateFeatureListItem()
    }

    private fun updateFeaturesByPowerState(value: Int) {
        if (value == PowerEnum.SLEEP.id || value == PowerEnum.STANDBY.id) {
            updatePowerState()
            updateFeatureListItem(forceDisabled = true)
        } else if (value == PowerEnum.WAKEUP.id) {
            coroutineScopes.singleThread.launch {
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
                _dashboardlistItemState.update { it.copy(inProgressReading = false) }
            }
        }
    }

    private fun updateMediaControls() {
        updateMediaVolumeState()
        updateMediaDeviceVolumeState()
    }

    companion object {
        val supportedFeatures: List<FeatureIds>
            get() = listOf(
                FeatureIds.FEATURE_INPUT_SOURCE,
                FeatureIds.FEATURE_EQ,
                FeatureIds.FEATURE_CHROMA,
            )

        fun getSupportedEqualizers(textUtils: TextUtils): ArrayList<Equalizer> = arrayListOf(
            Equalizer(id = Mode.DEFAULT.id, pid = Mode.DEFAULT.pid, iconResId = R.drawable.ic_eq_flat, title = textUtils.getString(R.string.eq_flat), analyticsName = "Flat"),
            Equalizer(id = Mode.GAME.id, pid = Mode.GAME.pid, iconResId = R.drawable.ic_eq_game, title = textUtils.getString(R.string.eq_game), analyticsName = "Game"),
            Equalizer(id = Mode.MOVIE.id, pid = Mode.MOVIE.pid, iconResId = R.drawable.ic_eq_movie, title = textUtils.getString(R.string.eq_movie), analyticsName = "Movie"),
            Equalizer(id = Mode.MUSIC.id, pid = Mode.MUSIC.pid, iconResId = R.drawable.ic_eq_music, title = textUtils.getString(R.string.eq_music), analyticsName = "Music"),
            Equalizer(id = Mode.CUSTOM.id, pid = Mode.CUSTOM.pid, iconResId = R.drawable.ic_eq_custom, title = textUtils.getString(R.string.custom), isCustom = true, analyticsName = "Custom"),
        )
    }

    inner class DataCallback : DataReceivedCallback {
        override fun onDataReceived(device: BluetoothDevice, data: Data) {
            if (data.value.size < 3) {
                Timber.d("[onDataReceived] invalid data received: bytes=${data.value.toHexString()}")
            } else {
                notifications.tryEmit(device to data)
            }
        }
    }
}
