/*
 * Translates a Bluetooth connection state into the Layla dashboard's UI state and a matching
 * snackbar. A connected state derives readiness from the device manager's current link list.
 * Silent disconnect, disconnect and not-connected all clear readiness, show the device state and
 * offer a reconnect action. Any other state is only logged.
 */
package com.daltanor.audio.ui.product.dashboard.layla

import com.daltanor.bluetooth.data.datasource.common.ConnectionState
import com.daltanor.common.R
import com.daltanor.device.manager.DeviceManager
import com.daltanor.device.manager.impl.layla.LaylaDeviceManager
import kotlinx.coroutines.flow.update
import timber.log.Timber

internal suspend fun LaylaDashboardViewModel.updateDeviceInfo(
    connectionState: ConnectionState,
    deviceManager: DeviceManager,
) {
    when (connectionState) {
        is ConnectionState.Connected -> {
            val linkState = (deviceManager as LaylaDeviceManager).laylaLinkState.value
            // Links with profileId -1 are not counted, so ids [-1, 3, 7] give 2, which makes the
            // dashboard ready.
            val numLinkedDevicesDetected =
                linkState.linkList.count { it.profileId != -1 }
            val isAnyEndpointConnected = numLinkedDevicesDetected > 0
            _uiState.update {
                it.copy(
                    laylaShowAudioModeDialog = false,
                    laylaIsReady = isAnyEndpointConnected,
                    showDeviceState = false,
                )
            }
            // A connected device with no linked endpoint prompts the user to start using Layla.
            if (isAnyEndpointConnected.not()) {
                showSnackBar(
                    commonUtilsParams.textUtils.get().getString(R.string.start_using_layla),
                )
            }
        }
        is ConnectionState.SilentDisconnect, is ConnectionState.Disconnected, is ConnectionState.NotConnected -> {
            _uiState.update {
                it.copy(
                    // The audio mode dialog is restored only after a silent disconnect
                    laylaShowAudioModeDialog = if (audioModeDialogShowed) {
                        connectionState is ConnectionState.SilentDisconnect
                    } else {
                        false
                    },
                    laylaIsReady = false,
                    showDeviceState = true,
                )
            }
            // Every disconnect-family state posts this snackbar with LaylaDeviceReconnect as its
            // action.
            showSnackBar(
                message = commonUtilsParams.textUtils.get().getString(R.string.device_disconnected_please_reconnect_again),
                actionPerformed = LaylaDashboardUiAction.LaylaDeviceReconnect,
            )
        }
        else -> {
            // Any other state leaves the UI state and snackbar unchanged.
            Timber.d("Else block > $connectionState")
        }
    }
}
