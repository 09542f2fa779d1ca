/*
 * A String callback that passes each device id to onInstallCautionPositiveClicked on the held
 * activity.
 */
package com.daltanor.audiocompanion.ui.dashboard

class FirmwareInstallPositiveHandler(private val activity: DashboardActivity) : (String) -> Unit {
    override fun invoke(deviceId: String) = activity.onInstallCautionPositiveClicked(deviceId)
}
