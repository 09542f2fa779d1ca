/*
 * Shows the option picker that matches a remote control's action, and reports to the optional
 * close callback how the sheet should close.
 */
package com.daltanor.audio.ui.product.remote.components

import androidx.compose.runtime.Composable
import com.daltanor.audio.ui.product.common.feature.AudioModeOption
import com.daltanor.audio.ui.product.common.feature.InputSourceOption
import com.daltanor.audio.ui.product.remote.RemoteControl
import com.daltanor.audio.ui.product.remote.RemoteControlAction
import timber.log.Timber

@Composable
fun RemotePropertySheet(
    control: RemoteControl,
    close: ((clickOutSide: Boolean) -> Unit)? = null,
) {
    when (control.action) {
        is RemoteControlAction.RemoteInputSource -> {
            // Confirming a source passes false as clickOutSide; if close is null, confirming
            // leaves the sheet open.
            InputSourceOption(
                featureIndex = control.featureIndex,
                onConfirmed = { close?.invoke(false) },
            )
        }

        is RemoteControlAction.RemoteAudioMode -> {
            // Any click in this list closes with clickOutSide set to true.
            AudioModeOption(
                featureIndex = control.featureIndex,
                onClick = { close?.invoke(true) },
            )
        }

        else -> {
            // Other actions render nothing and only log the control.
            Timber.d("Else block => $control")
        }
    }
}
