/*
 * Keeps a list of remote-control widgets (buttons, toggles and sliders) for the currently selected
 * device, keeps them in step with the device's state flows, and turns user taps into device
 * actions. At construction, initRemote subscribes to the device's remote-controls flow and builds
 * the list from its first non-empty emission. Only after that list exists does it subscribe to
 * each capability flow the device manager implements. Each of those collectors rewrites the
 * matching entries by comparing their action and copying them. The cached volumeDevice and
 * volumeSubwoofer values and the userAction flag are shared between these collectors and
 * processAction, so a local slider move and the device's echo of it are not both applied.
 */
package com.daltanor.audio.ui.product.remote

import androidx.lifecycle.viewModelScope
import com.daltanor.audio.ui.common.primer.PermissionPrimerViewModel
import com.daltanor.audio.ui.common.viewmodel.CommonCacheParams
import com.daltanor.audio.ui.common.viewmodel.CommonParams
import com.daltanor.audio.ui.common.viewmodel.CommonRepositoryParams
import com.daltanor.audio.ui.common.viewmodel.CommonUtilsParams
import com.daltanor.common.R
import com.daltanor.common.domain.model.Screen
import com.daltanor.common.domain.repository.NavigatorRepository
import com.daltanor.device.action.PowerUIAction
import com.daltanor.device.manager.DeviceManager
import com.daltanor.device.manager.audio.mode.AudioModeProvider
import com.daltanor.device.manager.equalizer.EqualizerProvider
import com.daltanor.device.manager.inputsource.InputSourceProvider
import com.daltanor.device.manager.media.next.MediaNextProvider
import com.daltanor.device.manager.media.playpause.MediaPlayPauseProvider
import com.daltanor.device.manager.media.previous.MediaPreviousProvider
import com.daltanor.device.manager.media.remote.MediaRemoteProvider
import com.daltanor.device.manager.media.volume.MediaDeviceVolumeProvider
import com.daltanor.device.manager.media.volume.MediaSubwooferVolumeProvider
import com.daltanor.device.manager.media.volume.source.MediaVolumeSourceProvider
import com.daltanor.device.manager.media.volume.state.MediaVolumeStateProvider
import com.daltanor.device.manager.power.PowerProvider
import com.daltanor.device.model.MediaAction
import com.daltanor.device.model.MediaControl
import com.daltanor.device.model.MediaControlType
import com.daltanor.device.model.MediaState
import com.daltanor.device.model.MediaWidget
import com.daltanor.device.model.Power
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber
import dagger.Lazy
import androidx.lifecycle.Lifecycle.Event

/**
 * Takes navigatorRepository as a dagger Lazy, so the repository is resolved on the first get()
 * call, not when the view model is built.
 */
class RemoteViewModel(
    commonRepositoryParams: CommonRepositoryParams,
    commonParams: CommonParams,
    private val commonCacheParams: CommonCacheParams,
    private val commonUtilsParams: CommonUtilsParams,
    navigatorRepository: Lazy<NavigatorRepository>,
) : PermissionPrimerViewModel(
    commonParams,
    commonUtilsParams,
    commonRepositoryParams,
    navigatorRepository
) {

    /**
     * Last device-volume value reported by the device. It is cached even while the slider shows
     * the subwoofer or is muted, so switching source or unmuting can restore it without waiting
     * for a new emission.
     */
    private var volumeDevice = 0f
    /**
     * Last subwoofer-volume value reported by the device. It is read back by
     * updateVolumePropertyBySource and updateVolumePropertyByState when the slider switches to the
     * subwoofer or is unmuted.
     */
    private var volumeSubwoofer = 0f
    /**
     * Set to true by processAction after the user moves the volume slider. The next emission from
     * the device-volume or subwoofer-volume collector is then not applied to the slider and clears
     * the flag instead, which keeps the device's echo from overwriting the user's value.
     */
    private var userAction = false

    /**
     * The controls list in this state keeps the order of the MediaControl entries from the first
     * non-empty remote-controls emission. Every collector locates its widget by action, not by
     * position.
     */
    private val _uiState = MutableStateFlow(RemoteUIState())
    val uiState: StateFlow<RemoteUIState> = _uiState.asStateFlow()

    init {
        // Registers a callback with the base class that sends the user to the main screen. It is
        // registered before initRemote starts any subscriptions.
        onPermissionDisabled {
            navigatorRepository.get().navigateTo(Screen.MainScreen(false))
        }
        // Launches the asynchronous setup; the constructor returns before any device state has
        // been read.
        initRemote()
    }

    /**
     * Used only by the BackPreviousScreen action in processAction.
     */
    private fun backPreviousScreen() {
        navigatorRepository.get().backToPrevious()
    }

    @Suppress("SameParameterValue")
    private fun getMediaRemoteAudioMode(deviceManager: DeviceManager) {
        if (deviceManager is AudioModeProvider) {
            val audioModeState = deviceManager.audioModeState
            audioModeState.onEach { audioModeState ->
                val properties = _uiState.value.controls.map { property ->
                    if (property.action == RemoteControlAction.RemoteAudioMode()) {
                        // This cast throws if the control carrying this action is not a Button.
                        // toRemoteControl always creates it as a Button.
                        property as RemoteControl.Button
                        // Takes the first selected value; several selected values would still show
                        // only one icon.
                        val currentMode = audioModeState.values.find { it.selected }
                        property.copy(
                            imageResId1 = currentMode?.iconResId ?: -1,
                            configurable = true
                        )
                    } else {
                        property
                    }
                }
                // Collectors run in viewModelScope on the main thread, and nothing suspends
                // between reading _uiState.value and this update, so two collectors cannot
                // interleave inside one read-map-update step.
                _uiState.update { it.copy(controls = properties) }
            }.launchIn(viewModelScope)
        }
    }

    /**
     * Each emission passes the full MediaControl list through toRemoteControl. The first non-empty
     * emission builds the widget list; later emissions only refresh the equalizer button's enabled
     * flag.
     */
    private fun getMediaRemoteControls(deviceManager: DeviceManager) {
        if (deviceManager is MediaRemoteProvider) {
            val mediaRemoteState = deviceManager.mediaRemoteState
            mediaRemoteState.onEach { mediaState ->
                _uiState.update { it.copy(controls = toRemoteControl(controls = mediaState.controls)) }
            }.launchIn(viewModelScope)
        }
    }

    /**
     * Mirrors the device volume into the shared volume slider, but only while the volume source
     * selects the device, or when no source toggle exists.
     */
    private fun getMediaRemoteDeviceVolume(deviceManager: DeviceManager) {
        if (deviceManager is MediaDeviceVolumeProvider) {
            val mediaDeviceVolumeState = deviceManager.mediaDeviceVolumeState
            mediaDeviceVolumeState.onEach { mediaState ->
                if (mediaState.widget is MediaWidget.Unsupported) return@onEach
                // Any widget other than Unsupported must be a Slider; a different type throws
                // here.
                val slider = mediaState.widget as MediaWidget.Slider
                // Cached before the userAction and source checks, so the latest device level is
                // available later even when this emission is not shown.
                volumeDevice = slider.value
                var icon: Int
                if (userAction.not()) {
                    var volumeSourceState =
                        _uiState.value.controls.find { it.action == RemoteControlAction.RemoteVolumeSource()}
                    // A source toggle that is on means the slider shows device volume. When it is
                    // off the method returns without touching the slider, because the subwoofer
                    // collector owns the slider then.
                    if (volumeSourceState != null) {
                        volumeSourceState = volumeSourceState as RemoteControl.Toggle
                        icon = if (volumeSourceState.toggledOn) {
                            R.drawable.ic_remote_volume_device_control
                        } else {
                            R.drawable.ic_remote_volume_subwoofer_control
                        }
                        if (volumeSourceState.toggledOn.not()) {
                            return@onEach // not in use
                        }
                    } else {
                        // Without a source toggle, the slider always shows device volume.
                        icon = R.drawable.ic_remote_volume_device_control
                    }
                    val properties = _uiState.value.controls.map { property ->
                        if (property.action == RemoteControlAction.RemoteVolume()) {
                            // The cast below requires a RemoteVolumeState toggle in the list; if
                            // there is none, find returns null and the cast throws.
                            val volumeState =
                                _uiState.value.controls.find { it.action == RemoteControlAction.RemoteVolumeState() }
                            val value =
                                if ((volumeState as RemoteControl.Toggle).toggledOn) {
                                    volumeDevice
                                } else {
                                    // Example: the device reports 25 while the mute toggle is off.
                                    // The slider shows 0 and volumeDevice stays 25, so unmuting
                                    // through updateVolumePropertyByState restores 25.
                                    0.0f // mute
                                }
                            (property as RemoteControl.Slider).copy(
                                imageResId1 = icon,
                                contentDescription = commonUtilsParams.textUtils.get().getString(R.string.volume_up),
                                value = value
                            )
                        } else {
                            property
                        }
                    }
                    _uiState.update { it.copy(controls = properties) }
                } else {
                    // This emission is taken as the device's echo of a user change. It is dropped
                    // and the flag reset, so the following emission is applied normally.
                    userAction = false
                }
            }.launchIn(viewModelScope)
        }
    }

    @Suppress("SameParameterValue")
    private fun getMediaRemoteEqualizer(deviceManager: DeviceManager) {
        if (deviceManager is EqualizerProvider) {
            val equalizerState = deviceManager.equalizerState
            equalizerState.onEach { state ->
                val properties = _uiState.value.controls.map { property ->
                    if (property.action == RemoteControlAction.RemoteEqualizer) {
                        property as RemoteControl.Button
                        val currentEqualizer = state.values.find { it.selected }
                        property.copy(
                            imageResId1 = currentEqualizer?.iconResId ?: -1,
                        )
                    } else {
                        property
                    }
                }
                _uiState.update { it.copy(controls = properties) }
            }.launchIn(viewModelScope)
        }
    }

    @Suppress("SameParameterValue")
    private fun getMediaRemoteInputSource(deviceManager: DeviceManager) {
        if (deviceManager is InputSourceProvider) {
            val inputSourceState = deviceManager.inputSourceState
            inputSourceState.onEach { inputSourceState ->
                val properties = _uiState.value.controls.map { property ->
                    if (property.action == RemoteControlAction.RemoteInputSource()) {
                        property as RemoteControl.Button
                        val currentMode = inputSourceState.values.find { it.selected }
                        property.copy(
                            imageResId1 = currentMode?.iconResId ?: -1,
                            configurable = true
                        )
                    } else {
                        property
                    }
                }
                _uiState.update { it.copy(controls = properties) }
            }.launchIn(viewModelScope)
        }
    }

    /**
     * The emitted value is ignored. Any emission only sets the fixed next icon, so the button has
     * no icon until the provider's flow first emits.
     */
    private fun getMediaRemoteNext(deviceManager: DeviceManager) {
        if (deviceManager is MediaNextProvider) {
            val mediaNextState = deviceManager.mediaNextState
            mediaNextState.onEach {
                val properties = _uiState.value.controls.map { property ->
                    if (property.action == RemoteControlAction.RemoteNext) {
                        property as RemoteControl.Button
                        property.copy(
                            imageResId1 = R.drawable.ic_remote_next
                        )
                    } else {
                        property
                    }
                }
                _uiState.update { it.copy(controls = properties) }
            }.launchIn(viewModelScope)
        }
    }

    /**
     * Like the next button, this only fixes the play/pause icon on the first and later emissions.
     * The emitted state itself is not read.
     */
    private fun getMediaRemotePlayPause(deviceManager: DeviceManager) {
        if (deviceManager is MediaPlayPauseProvider) {
            val mediaPlayPauseState = deviceManager.mediaPlayPauseState
            mediaPlayPauseState.onEach {
                val properties = _uiState.value.controls.map { property ->
                    if (property.action == RemoteControlAction.RemotePlayPause) {
                        property as RemoteControl.Button
                        property.copy(
                            imageResId1 = R.drawable.ic_remote_play_pause
                        )
                    } else {
                        property
                    }
                }
                _uiState.update { it.copy(controls = properties) }
            }.launchIn(viewModelScope)
        }
    }

    /**
     * Only Power.Awake counts as awake. Standby and every other power value block the whole
     * remote.
     */
    private fun getMediaRemotePower(deviceManager: DeviceManager) {
        if (deviceManager is PowerProvider) {

            val powerState = deviceManager.powerState
            powerState.onEach { state ->
                val awake = when (state.power) {
                    Power.Awake -> true
                    Power.Standby -> false
                    else -> false
                }

                // Every control is rewritten. The power toggle gets its icons, its on/off state
                // and a spoken description. All other toggles, sliders, buttons and hidden
                // placeholders get blocked set to the opposite of awake. The when has no else
                // branch, so it must cover every RemoteControl subtype the compiler knows.
                val properties = _uiState.value.controls.map { property ->
                    when (property) {
                        is RemoteControl.Toggle -> {
                            if (property.action == RemoteControlAction.RemotePower()) {
                                property.copy(
                                    imageResId1 = R.drawable.ic_remote_power_on,
                                    imageResId2 = R.drawable.ic_remote_power_off,
                                    toggledOn = awake,
                                    contentDescription = if (awake) {
                                        commonUtilsParams.textUtils.get().getString(R.string.switch_on)
                                    } else {
                                        commonUtilsParams.textUtils.get().getString(R.string.switch_off)
                                    },
                                    )
                            } else {
                                property.copy(
                                    blocked = !awake
                                )
                            }
                        }
                        is RemoteControl.Slider -> property.copy(
                            blocked = !awake
                        )
                        is RemoteControl.Button -> property.copy(
                            blocked = !awake
                        )
                    }
                }
                _uiState.update { it.copy(controls = properties) }
            }.launchIn(viewModelScope)
        }
    }

    /**
     * Same as the next and play/pause collectors: each emission only sets the fixed previous icon.
     */
    private fun getMediaRemotePrevious(deviceManager: DeviceManager) {
        if (deviceManager is MediaPreviousProvider) {
            val mediaPreviousState = deviceManager.mediaPreviousState
            mediaPreviousState.onEach {
                val properties = _uiState.value.controls.map { property ->
                    if (property.action == RemoteControlAction.RemotePrevious) {
                        property as RemoteControl.Button
                        property.copy(
                            imageResId1 = R.drawable.ic_remote_previous
                        )
                    } else {
                        property
                    }
                }
                _uiState.update { it.copy(controls = properties) }
            }.launchIn(viewModelScope)
        }
    }

    /**
     * Mirrors the subwoofer volume into the shared slider when the source toggle is off, or when
     * there is no source toggle at all.
     */
    private fun getMediaRemoteSubwooferVolume(deviceManager: DeviceManager) {
        if (deviceManager is MediaSubwooferVolumeProvider) {
            val mediaSubwooferVolumeState = deviceManager.mediaSubwooferVolumeState
            mediaSubwooferVolumeState.onEach { mediaState ->
                if (mediaState.widget is MediaWidget.Unsupported) return@onEach
                val slider = mediaState.widget as MediaWidget.Slider
                // Cached before any check, as volumeDevice is in the device-volume collector.
                volumeSubwoofer = slider.value
                if (userAction.not()) {
                    val volumeSourceState =
                        _uiState.value.controls.find { it.action == RemoteControlAction.RemoteVolumeSource() }
                    // Only a source toggle that is on skips this emission. With no source control,
                    // the safe cast gives null, the comparison with true fails, and the subwoofer
                    // value is shown.
                    if ((volumeSourceState as? RemoteControl.Toggle)?.toggledOn == true) {
                        return@onEach // not in use
                    }
                    val properties = _uiState.value.controls.map { property ->
                        if (property.action == RemoteControlAction.RemoteVolume()) {
                            val volumeState =
                                _uiState.value.controls.find { it.action == RemoteControlAction.RemoteVolumeState() }
                            val value =
                                if ((volumeState as RemoteControl.Toggle).toggledOn) {
                                    volumeSubwoofer
                                } else {
                                    0.0f // mute
                                }
                            // Both images of the slider get the subwoofer icon, so the slider's
                            // look does not depend on which image the UI picks.
                            val icon = R.drawable.ic_remote_volume_subwoofer_control
                            (property as RemoteControl.Slider).copy(
                                imageResId1 = icon,
                                imageResId2 = icon,
                                value = value
                            )
                        } else {
                            property
                        }
                    }
                    _uiState.update { it.copy(controls = properties) }
                } else {
                    userAction = false
                }
            }.launchIn(viewModelScope)
        }
    }

    /**
     * When the device changes source, updates the source toggle and then recomputes the slider
     * from the cached volume of the newly selected source.
     */
    private fun getMediaRemoteVolumeSource(deviceManager: DeviceManager) {
        if (deviceManager is MediaVolumeSourceProvider) {
            val mediaVolumeSourceState = deviceManager.mediaVolumeSourceState
            mediaVolumeSourceState.onEach { mediaState ->
                if (mediaState.widget is MediaWidget.Unsupported) return@onEach
                // The widget must be a Toggle once Unsupported is excluded; any other type throws.
                val toggle = mediaState.widget as MediaWidget.Toggle
                val properties = _uiState.value.controls.map { property ->
                    if (property.action == RemoteControlAction.RemoteVolumeSource()) {
                        (property as RemoteControl.Toggle).copy(
                            imageResId1 = R.drawable.ic_remote_subwoofer_off,
                            imageResId2 = R.drawable.ic_remote_subwoofer_on,
                            toggledOn = toggle.toggledOn
                        )
                    } else {
                        property
                    }
                }
                // Receives the list that already contains the new toggle state. The value shown on
                // the slider comes from volumeDevice or volumeSubwoofer, not from this emission.
                val updatedProperties = updateVolumePropertyBySource(
                    properties = properties,
                    sourceStateOn = toggle.toggledOn
                )
                _uiState.update { it.copy(controls = updatedProperties) }
            }.launchIn(viewModelScope)
        }
    }

    /**
     * When the device mutes or unmutes, updates the mute toggle and then sets the slider's value
     * and enabled flag to match.
     */
    private fun getMediaRemoteVolumeState(deviceManager: DeviceManager) {
        if (deviceManager is MediaVolumeStateProvider) {
            val mediaVolumeState = deviceManager.mediaVolumeState
            mediaVolumeState.onEach { mediaState ->
                if (mediaState.widget is MediaWidget.Unsupported) return@onEach
                val toggle = mediaState.widget as MediaWidget.Toggle
                val properties = _uiState.value.controls.map { property ->
                    if (property.action == RemoteControlAction.RemoteVolumeState()) {
                        (property as RemoteControl.Toggle).copy(
                            imageResId1 = R.drawable.ic_remote_volume,
                            imageResId2 = R.drawable.ic_remote_volume_muted,
                            toggledOn = toggle.toggledOn
                        )
                    } else {
                        property
                    }
                }
                // Example: unmuting with the source on and volumeDevice at 18 gives an enabled
                // slider at 18. Muting gives a disabled slider at 0.
                val updatedProperties = updateVolumePropertyByState(
                    properties = properties,
                    volumeStateOn = toggle.toggledOn
                )
                _uiState.update { it.copy(controls = updatedProperties) }
            }.launchIn(viewModelScope)
        }
    }

    private fun getMediaVolume(deviceManager: DeviceManager) {
        // combine waits until each of the four flows has emitted once; absent capabilities are
        // filled with a single default MediaState so that wait cannot stall.
        val combinedFlow = combine(
            if (deviceManager is MediaVolumeSourceProvider) {deviceManager.mediaVolumeSourceState} else {flowOf(MediaState())},
            if (deviceManager is MediaVolumeStateProvider) {deviceManager.mediaVolumeState} else {flowOf(MediaState())},
            if (deviceManager is MediaDeviceVolumeProvider){ deviceManager.mediaDeviceVolumeState} else {flowOf(MediaState())},
            if (deviceManager is MediaSubwooferVolumeProvider){ deviceManager.mediaSubwooferVolumeState } else { flowOf(MediaState()) }
        ) { source, state, deviceVolume, subwooferVolume ->
            // Nested as ((source, state), (deviceVolume, subwooferVolume)); updateVolumeControls
            // reads them by this position.
            Pair(Pair(source, state), Pair(deviceVolume, subwooferVolume))
        }
        // collect suspends for as long as viewModelScope is active. Each combined tuple rewrites
        // the source toggle and the slider in one update.
        viewModelScope.launch {
            combinedFlow.collect { value -> updateVolumeControls(value) }
        }
    }

    /**
     * Rewrites the volume-source toggle and the volume slider from the combined state
     * ((source, state), (deviceVolume, subwooferVolume)).
     */
    private fun updateVolumeControls(value: Pair<Pair<MediaState, MediaState>, Pair<MediaState, MediaState>>) {
        // Starts from the current controls. When the source state's widget type is not
        // MediaVolumeSource, the source toggle is left as it was.
        var subwooferToggleList = _uiState.value.controls
        if (value.first.first.widget.type is MediaControlType.MediaVolumeSource) {
            // A source state of that type must carry a Toggle widget, or this cast throws.
            val toggledOn = (value.first.first.widget as MediaWidget.Toggle).toggledOn
            subwooferToggleList =
                _uiState.value.controls.map { control ->
                    if (control.action == RemoteControlAction.RemoteVolumeSource()) {
                        (control as RemoteControl.Toggle).copy(
                            imageResId2 = R.drawable.ic_remote_subwoofer_off,
                            imageResId1 = R.drawable.ic_remote_subwoofer_on,
                            hidden = false,
                            toggledOn = toggledOn,
                        )
                    } else control
                }
        }

        // The state element must hold a Toggle and the device-volume element a Slider, or these
        // casts throw. The slider shows device volume when the mute toggle is on and 0 otherwise.
        val volumeValue =
            if ((value.first.second.widget as MediaWidget.Toggle).toggledOn) {
                (value.second.first.widget as MediaWidget.Slider).value
            } else {
                0f
            }
        // The device icon is used whatever the source toggle says.
        val iconValue = R.drawable.ic_remote_volume_device_control
        // Steps and value range are copied from the device-volume slider, so the on-screen slider
        // takes the device's scale.
        val stepValue = (value.second.first.widget as MediaWidget.Slider).steps
        val valueRangeValue = (value.second.first.widget as MediaWidget.Slider).valueRange
        subwooferToggleList = subwooferToggleList.map { control ->
            if (control.action == RemoteControlAction.RemoteVolume()) {
                (control as RemoteControl.Slider).copy(
                    value = volumeValue,
                    imageResId1 = iconValue,
                    steps = stepValue,
                    valueRange = valueRangeValue,
                )
            } else control
        }

        _uiState.update {
            it.copy(controls = subwooferToggleList)
        }
    }

    /**
     * Stops quietly if no device is selected or no device manager can be provided; the controls
     * list then stays empty. The selected device serves only as this guard and is not used
     * afterwards.
     */
    private fun initRemote() {
        viewModelScope.launch {
            // return if there is no selected device
            val selectedDevice =
                commonCacheParams.knownDevicesDiskCache.get().currentSelectedDevice ?: return@launch
            // return if there is no device manager
            val deviceManager =
                commonParams.deviceManagerFactory.get().provideCurrentDeviceManager() ?: return@launch
            // get the media remote controls state
            getMediaRemoteControls(deviceManager)
            // wait until the controls have been created
            if (deviceManager is MediaRemoteProvider) {
                // Suspends until toRemoteControl has built a non-empty list. Without this wait the
                // capability collectors would find no controls to update. If the remote flow only
                // ever yields empty lists, or lists of unrecognised types only, setup stops here.
                // A manager that is not a MediaRemoteProvider skips the wait, and its list stays
                // empty.
                _uiState.first { it.controls.isNotEmpty() }
            }
            // get the other states of the remote controls
            getMediaRemotePower(deviceManager)
            // The source and mute toggles are subscribed before the two volume collectors, which
            // read those toggles from _uiState when they decide what the slider shows.
            getMediaRemoteVolumeSource(deviceManager)
            getMediaRemoteVolumeState(deviceManager)
            getMediaRemoteSubwooferVolume(deviceManager)
            getMediaRemoteDeviceVolume(deviceManager)
            getMediaRemotePrevious(deviceManager)
            getMediaRemotePlayPause(deviceManager)
            getMediaRemoteNext(deviceManager)
            getMediaRemoteEqualizer(deviceManager)
            getMediaRemoteInputSource(deviceManager)
            getMediaRemoteAudioMode(deviceManager)
        }
    }

    @Suppress("LocalVariableName")
    private fun toRemoteControl(
        controls: List<MediaControl>
    ): List<RemoteControl> {
        val properties = mutableListOf<RemoteControl>()

        // first creation
        if (_uiState.value.controls.isEmpty()) {
            // Each visible control of a known type becomes one widget. Hidden controls become a
            // hidden Button with no action, which keeps its slot in the layout. Unknown types are
            // logged and dropped, so the result can be shorter than the input.
            controls.forEach { control ->
                if ( control.hidden ) {
                    // placeholder for a hidden control
                    properties.add(
                        RemoteControl.Button(
                            hidden = true
                        )
                    )
                } else
                when (control.type) {
                    // Power is created without icons or description; getMediaRemotePower fills
                    // them in once the power flow emits.
                    MediaControlType.Power -> {
                        properties.add(
                            RemoteControl.Toggle(
                                featureIndex = control.featureIndex,
                                action = RemoteControlAction.RemotePower(),
                                enabled = control.enabled
                            )
                        )
                    }
                    // Input source, audio mode and equalizer buttons get their text now. Their
                    // icons come from the matching provider collectors.
                    MediaControlType.InputSource -> {
                        properties.add(
                            RemoteControl.Button(
                                featureIndex = control.featureIndex,
                                action = RemoteControlAction.RemoteInputSource(),
                                contentDescription = commonUtilsParams.textUtils.get().getString(R.string.input_source),
                                enabled = control.enabled
                            )
                        )
                    }
                    MediaControlType.AudioMode -> {
                        properties.add(
                            RemoteControl.Button(
                                featureIndex = control.featureIndex,
                                action = RemoteControlAction.RemoteAudioMode(),
                                contentDescription = commonUtilsParams.textUtils.get().getString(R.string.audio_mode),
                                enabled = control.enabled
                            )
                        )
                    }
                    MediaControlType.Equalizer -> {
                        properties.add(
                            RemoteControl.Button(
                                featureIndex = control.featureIndex,
                                action = RemoteControlAction.RemoteEqualizer,
                                contentDescription = commonUtilsParams.textUtils.get().getString(R.string.equalizer),
                                enabled = control.enabled
                            )
                        )
                    }
                    // Transport buttons get their text now; their icons are set once their
                    // providers first emit.
                    MediaControlType.MediaPlayPause -> {
                        properties.add(
                            RemoteControl.Button(
                                featureIndex = control.featureIndex,
                                action = RemoteControlAction.RemotePlayPause,
                                contentDescription = commonUtilsParams.textUtils.get().getString(
                                    R.string.play_pause
                                ),
                                enabled = control.enabled
                            )
                        )
                    }
                    MediaControlType.MediaPrevious -> {
                        properties.add(
                            RemoteControl.Button(
                                featureIndex = control.featureIndex,
                                action = RemoteControlAction.RemotePrevious,
                                contentDescription = commonUtilsParams.textUtils.get().getString(
                                    R.string.previous_track
                                ),
                                enabled = control.enabled
                            )
                        )
                    }
                    MediaControlType.MediaNext -> {
                        properties.add(
                            RemoteControl.Button(
                                featureIndex = control.featureIndex,
                                action = RemoteControlAction.RemoteNext,
                                contentDescription = commonUtilsParams.textUtils.get().getString(
                                    R.string.next_track
                                ),
                                enabled = control.enabled
                            )
                        )
                    }
                    // The mute toggle's on state is filled in later by the volume-state
                    // collectors. processAction sends the opposite of that state when the toggle
                    // is tapped.
                    MediaControlType.MediaVolumeState -> {
                        properties.add(
                            RemoteControl.Toggle(
                                featureIndex = control.featureIndex,
                                action = RemoteControlAction.RemoteVolumeState(),
                                contentDescription = commonUtilsParams.textUtils.get().getString(
                                    R.string.volume_up
                                ),
                                enabled = control.enabled
                            )
                        )
                    }
                    // The volume-source toggle decides whether the shared slider shows device or
                    // subwoofer volume.
                    MediaControlType.MediaVolumeSource -> {
                        properties.add(
                            RemoteControl.Toggle(
                                featureIndex = control.featureIndex,
                                action = RemoteControlAction.RemoteVolumeSource(),
                                contentDescription = commonUtilsParams.textUtils.get().getString(
                                    R.string.sp_stereo
                                ),
                                enabled = control.enabled
                            )
                        )
                    }
                    // The single slider shared by device and subwoofer volume. Its value, icon,
                    // steps and range are set later by the volume collectors.
                    MediaControlType.MediaVolume -> {
                        properties.add(
                            RemoteControl.Slider(
                                featureIndex = control.featureIndex,
                                action = RemoteControlAction.RemoteVolume(),
                                contentDescription = commonUtilsParams.textUtils.get().getString(
                                    R.string.volume_down
                                ),
                                enabled = control.enabled
                            )
                        )
                    }
                    else -> {
                        // Controls reaching this branch get no widget.
                        Timber.d("Else block => $control")
                    }
                }
            }
            return properties
        } else { // not first creation
            // Later emissions keep the existing list, including its order and size. Controls
            // added, removed or reordered on the device are not reflected. Only the equalizer
            // button's enabled flag is refreshed, from the first Equalizer entry in the emission.
            return _uiState.value.controls.map { property ->
                var updated = property
                // Hidden placeholders are returned unchanged.
                if ( property.hidden.not() ) {
                    for (control in controls) {
                        when (control.type) {
                            MediaControlType.Equalizer -> {
                                if (property.action == RemoteControlAction.RemoteEqualizer) {
                                    updated = (property as RemoteControl.Button).copy(
                                        enabled = control.enabled
                                    )
                                    // Stops at the first Equalizer entry, so later duplicates
                                    // cannot override it.
                                    break
                                }
                            }
                            else -> {
                                // Logs once per non-equalizer control for every visible widget, so
                                // each emission can produce many log lines.
                                Timber.d("Else block => $control")
                            }
                        }
                    }
                }
                updated
            }
        }
    }

    /**
     * Rebuilds the slider after a source change. It picks the cached value of the selected source
     * and forces 0 while muted.
     */
    private fun updateVolumePropertyBySource(
        properties: List<RemoteControl>,
        sourceStateOn: Boolean,
    ): List<RemoteControl> {
        // The mute state is read from _uiState, not from properties, and must exist as a Toggle or
        // the cast throws.
        val volumeState =
            _uiState.value.controls.find { it.action is RemoteControlAction.RemoteVolumeState } as RemoteControl.Toggle
        return properties.map { control ->
            if (control.action is RemoteControlAction.RemoteVolume) {
                // Example: volumeDevice is 30, volumeSubwoofer is 12 and the source is off, so the
                // value is 12 with the subwoofer icon. If the mute toggle is off, the value
                // becomes 0 and the slider is disabled.
                var value = if (sourceStateOn) volumeDevice else volumeSubwoofer
                if (!volumeState.toggledOn) value = 0.0f
                var min = 0
                val icon: Int
                if (sourceStateOn) {
                    icon = R.drawable.ic_remote_volume_device_control
                } else {
                    icon = R.drawable.ic_remote_volume_subwoofer_control
                    min = 7
                }
                (control as RemoteControl.Slider).copy(
                    enabled = volumeState.toggledOn,
                    imageResId1 = icon,
                    imageResId2 = icon,
                    value = value,
                    )
            } else control
        }
    }

    /**
     * Rebuilds the slider after a mute change. Sound on shows the cached volume of the selected
     * source; sound off shows 0 and disables the slider.
     */
    private fun updateVolumePropertyByState(
        properties: List<RemoteControl>,
        volumeStateOn: Boolean,
    ): List<RemoteControl> {
        return properties.map { property ->
            if (property.action is RemoteControlAction.RemoteVolume) {
                var value = 0.0f
                if (volumeStateOn) {
                    // The source is looked up in properties, the list being built, which already
                    // holds the newest toggle values.
                    val volumeSourceState =
                        properties.find { it.action is RemoteControlAction.RemoteVolumeSource }
                    if (volumeSourceState != null) {
                        value =
                            if ((volumeSourceState as RemoteControl.Toggle).toggledOn) {
                                volumeDevice
                            } else {
                                volumeSubwoofer
                            }
                    } else {
                        // With no source toggle, device volume is used.
                        value = volumeDevice
                    }
                }
                (property as RemoteControl.Slider).copy(
                    enabled = volumeStateOn,
                    value = value
                )
            } else property
        }
    }

    /*
    * action catch from ui
    * */
    fun processAction(action: RemoteUIAction) {

        // Fetched on every action. If it is null, every capability check below fails, and only
        // equalizer navigation, the local slider update and back navigation have any effect.
        val deviceManager = commonParams.deviceManagerFactory.get().provideCurrentDeviceManager()

        when (action) {
            is RemoteUIAction.SelectProperty -> {
                // Dispatches on the tapped widget's action. Power, mute and source taps send the
                // opposite of the toggle's displayed state without flipping it locally; the toggle
                // changes only when the device's flow emits the new state.
                when (action.property.action) {
                    is RemoteControlAction.RemotePower -> {
                        if (deviceManager is PowerProvider) {
                            // send new power state
                            val property = action.property as RemoteControl.Toggle
                            deviceManager.sendAction(
                                PowerUIAction.SetPower(property.toggledOn.not()))
                        }
                    }
                    is RemoteControlAction.RemotePrevious -> {
                        if (deviceManager is MediaPreviousProvider) {
                            deviceManager.sendAction(MediaAction.Previous)
                        }
                    }
                    is RemoteControlAction.RemotePlayPause -> {
                        if (deviceManager is MediaPlayPauseProvider) {
                            deviceManager.sendAction(MediaAction.PlayPause)
                        }
                    }
                    is RemoteControlAction.RemoteNext -> {
                        if (deviceManager is MediaNextProvider) {
                            deviceManager.sendAction(MediaAction.Next)
                        }
                    }
                    is RemoteControlAction.RemoteEqualizer -> {
                        // Navigates to the equalizer screen whatever capabilities the device
                        // manager has.
                        navigatorRepository.get().navigateTo(Screen.EqualizerScreen(""))
                    }
                    is RemoteControlAction.RemoteVolumeState -> {
                        if (deviceManager is MediaVolumeStateProvider) {
                            // send new volume state
                            val property = action.property as RemoteControl.Toggle
                            deviceManager.sendAction(
                                MediaAction.VolumeState(property.toggledOn.not())
                            )
                        }
                    }
                    is RemoteControlAction.RemoteVolume -> {
                        // do nothing if volume state is off
                        val state = _uiState.value.controls.find{ it.action is RemoteControlAction.RemoteVolumeState }
                        // Requires a RemoteVolumeState toggle, or the cast throws. While muted,
                        // the slider move is neither shown nor sent.
                        if ((state as RemoteControl.Toggle).toggledOn.not()) return

                        // The source toggle, when present, decides which volume receives the new
                        // value and which icon the slider shows.
                        val volumeSource = _uiState.value.controls.find { it.action is RemoteControlAction.RemoteVolumeSource }
                        val sourceAvailable: Boolean
                        val sourceStateOn: Boolean
                        val icon: Int
                        if (volumeSource != null) {
                            sourceAvailable = true
                            sourceStateOn = (volumeSource as RemoteControl.Toggle).toggledOn
                            icon = if (sourceStateOn) {
                                R.drawable.ic_remote_volume_device_control
                            } else {
                                R.drawable.ic_remote_volume_subwoofer_control
                            }
                        } else {
                            sourceAvailable = false
                            sourceStateOn = false
                            icon = R.drawable.ic_remote_volume_device_control
                        }
                        // change property on model
                        val property = action.property as RemoteControl.Slider
                        // Shows the new value on the slider right away, before the device confirms
                        // it.
                        val properties = _uiState.value.controls.map { control ->
                            if (control.action == RemoteControlAction.RemoteVolume()) {
                                (control as RemoteControl.Slider).copy(
                                    imageResId1 = icon,
                                    value = property.value // update new value
                                )
                            } else control
                        }
                        _uiState.update { it.copy(controls = properties) }
                        Timber.e("[processAction] VOLUME -> value: ${property.value.toInt()}")
                        // Set after the local update, so the next device or subwoofer volume
                        // emission is treated as the echo and dropped.
                        userAction = true
                        // send new volume
                        if (sourceAvailable) {
                            // Example: with the source off, a drag to 9.6 shows 9.6 and sends
                            // SubwooferVolume(9, true), because toInt truncates.
                            if (sourceStateOn) { // device volume state is on
                                if (deviceManager is MediaDeviceVolumeProvider) {
                                    deviceManager.sendAction(
                                        MediaAction.Volume(property.value.toInt(), true)
                                    )
                                }
                            } else { // subwoofer volume state is on
                                if (deviceManager is MediaSubwooferVolumeProvider) {
                                    deviceManager.sendAction(
                                        MediaAction.SubwooferVolume(property.value.toInt(), true)
                                    )
                                }
                            }
                        } else {
                            // With no source toggle, the value always goes to device volume.
                            if (deviceManager is MediaDeviceVolumeProvider) {
                                deviceManager.sendAction(
                                    MediaAction.Volume(property.value.toInt(), true)
                                )
                            }
                        }
                    }
                    is RemoteControlAction.RemoteVolumeSource -> {
                        // Sends the opposite of the displayed source; the toggle and slider update
                        // when mediaVolumeSourceState emits.
                        if (deviceManager is MediaVolumeSourceProvider) {
                            // send new source state
                            val property = action.property as RemoteControl.Toggle
                            deviceManager.sendAction(
                                MediaAction.VolumeSource(property.toggledOn.not())
                            )
                        }
                    }
                    else -> {
                        Timber.d("Else block => $action")
                    }
                }
            }
            // Leaves the screen via the navigator; no device action is sent.
            RemoteUIAction.BackPreviousScreen -> {
                backPreviousScreen()
            }
        }
    }

    /**
     * Only logs. ON_RESUME is logged at info level and every other event at debug level; nothing
     * else happens for any event.
     */
    fun processLifecycleEvent(event: Event) {
        when (event) {
            Event.ON_RESUME -> {
                Timber.i("ON_RESUME")
            }
            else -> {
                Timber.d("Else block => $event")
            }
        }
    }
}
