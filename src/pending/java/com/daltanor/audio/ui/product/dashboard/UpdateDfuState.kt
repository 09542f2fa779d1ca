package com.daltanor.audio.ui.product.dashboard

import com.daltanor.device.action.FeatureAction
import com.daltanor.device.manager.DashboardProvider
import com.daltanor.device.manager.DeviceManager
import com.daltanor.device.state.FirmwareUpdateState
import timber.log.Timber

/**
 * Only Transferring triggers a device action; the listed terminal states toggle the snackbar and
 * anything else is only logged.
 */
fun DashboardViewModel.updateDfuState(deviceManager: DeviceManager, firmwareUpdateState: FirmwareUpdateState) {
        when (firmwareUpdateState) {
            FirmwareUpdateState.NotAvailable -> { showDfuSnackBar(false) }
            is FirmwareUpdateState.Transferring ->
                {
                    if (deviceManager is DashboardProvider) {
                        // Managers that are not a DashboardProvider get no download request.
                        deviceManager.sendAction(FeatureAction.DownloadFirmware)
                    }
                }

            FirmwareUpdateState.TransferCompleted -> { showDfuSnackBar(true) }
            FirmwareUpdateState.Available -> { showDfuSnackBar(true) }

            FirmwareUpdateState.DownloadCompleted -> { showDfuSnackBar(true) }

            else -> { Timber.d("Else block => $firmwareUpdateState") }
        }
    }
