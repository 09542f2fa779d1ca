package com.daltanor.audio.ui.product.remote

import com.daltanor.common.R
import com.daltanor.device.model.MediaControlType
import com.daltanor.device.model.MediaState
import com.daltanor.device.model.MediaWidget
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

/**
 * Collects the combined state as ((source, sink), (sourceVolume, sinkVolume)) and rewrites the
 * matching remote controls in the view model's UI state.
 */
internal class MediaVolumeCollector(
    private val viewModel: RemoteViewModel,
) : FlowCollector<Pair<Pair<MediaState, MediaState>, Pair<MediaState, MediaState>>> {
    override suspend fun emit(value: Pair<Pair<MediaState, MediaState>, Pair<MediaState, MediaState>>) {
        var subwooferToggleList = viewModel._uiState.value.controls
        // Only when the first source state is a volume-source control does the subwoofer toggle
        // change; otherwise its current state is kept.
        if (value.first.first.widget.type is MediaControlType.MediaVolumeSource) {
            val toggledOn = (value.first.first.widget as MediaWidget.Toggle).toggledOn
            subwooferToggleList =
                viewModel._uiState.value.controls.map { control ->
                    if (control.action == RemoteControlAction.RemoteVolumeSource()) {
                        (control as RemoteControl.Toggle).copy(
                            iconOff = R.drawable.ic_remote_subwoofer_off,
                            iconOn = R.drawable.ic_remote_subwoofer_on,
                            visible = true,
                            toggledOn = toggledOn,
                        )
                    } else control
                }
        }

        // A sink toggle that is off shows the slider at zero, so a muted sink reads as 0 whatever
        // the stored slider value.
        val volumeValue =
            if ((value.first.second.widget as MediaWidget.Toggle).toggledOn) {
                (value.second.first.widget as MediaWidget.Slider).value
            } else {
                0f
            }
        val iconValue = R.drawable.ic_remote_volume_device_control
        // Steps and range come from the same slider as the value, keeping the value inside the
        // range it is shown with.
        val stepValue = (value.second.first.widget as MediaWidget.Slider).steps
        val valueRangeValue = (value.second.first.widget as MediaWidget.Slider).valueRange
        subwooferToggleList = subwooferToggleList.map { control ->
            if (control.action == RemoteControlAction.RemoteVolume()) {
                (control as RemoteControl.Slider).copy(
                    value = volumeValue,
                    icon = iconValue,
                    steps = stepValue,
                    valueRange = valueRangeValue,
                )
            } else control
        }

        // Both maps work on one snapshot and are written in a single update, so the toggle and
        // slider change together.
        viewModel._uiState.update {
            it.copy(controls = subwooferToggleList)
        }
    }
}
