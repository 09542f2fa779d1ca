/*
 * Exposes camera tracking as a StateFlow of display-ready CameraState values. Reads, parses and
 * forced modes all go to a CameraReadWriteHandler that holds the current CameraEnum, and none of
 * them touch the flow. Only updateCameraState copies that mode into _state. Callers must therefore
 * call it after readCamera, parseCamera or forceSetCameraMode before observers see the change.
 */
package com.daltanor.device.manager.camera

import com.daltanor.bluetooth.data.datasource.common.BleProvider
import com.daltanor.common.R
import com.daltanor.common.utils.TextUtils
import com.daltanor.device.model.Camera
import com.daltanor.device.state.CameraState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class CameraProviderImpl(
    private val bleProvider: BleProvider,
    private val readWriteHandler: CameraReadWriteHandler = CameraReadWriteHandlerImpl(),
    private val textUtils: TextUtils
) : CameraProvider {

    /**
     * Holds a default CameraState until updateCameraState first runs.
     */
    private val _state = MutableStateFlow(CameraState())

    override fun forceSetCameraMode(mode: CameraEnum) {
        readWriteHandler.forceSetCameraMode(mode)
    }

    override val cameraState: StateFlow<CameraState>
        get() = _state

    override suspend fun parseCamera(bytes: ByteArray) {
        readWriteHandler.parseCamera(bytes)
    }

    override suspend fun readCamera() {
        readWriteHandler.readCamera(bleProvider)
    }

    override fun updateCameraState() {
        // Takes the handler's cached mode without any BLE traffic, so a stale or forced value is
        // published as it stands.
        val cameraValue = readWriteHandler.getCamera()
        _state.value = CameraState(
            camera =
                when (cameraValue) {
                    CameraEnum.TRACKING -> {
                        Camera.Tracking(
                            iconResId = R.drawable.ic_camera_tracker,
                            titleText = textUtils.getString(R.string.camera_youre_in_range),
                            descriptionText = textUtils.getString(R.string.you_are_currently_within_the_tracking_range_of_the_camera_camera_tracking_is_enabled_for_the_current_audio_mode_to_beam_sound_according_to_your_position)
                        )
                    }
                    CameraEnum.NOT_TRACKING -> {
                        Camera.NotTracking(
                            iconResId = R.drawable.ic_camera_tracker,
                            titleText = textUtils.getString(R.string.camera_youre_out_range),
                            descriptionText = textUtils.getString(R.string.you_are_currently_out_of_the_tracking_range_of_the_camera_camera_tracking_is_enabled_for_the_current_audio_mode_to_beam_sound_according_to_your_position)
                        )
                    }
                    else -> {
                        // Reached for DISABLED, the only remaining CameraEnum entry; all three
                        // states use the same icon and differ only in their strings.
                        Camera.Disabled(
                            iconResId = R.drawable.ic_camera_tracker,
                            titleText = textUtils.getString(R.string.camera_disabled),
                            descriptionText = textUtils.getString(R.string.camera_tracking_is_disabled_for_the_current_audio_mode)
                        )
                    }
                }
        )
    }
}
