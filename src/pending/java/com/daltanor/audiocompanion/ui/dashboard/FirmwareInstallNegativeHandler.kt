/*
 * A String callback that passes each device id to onInstallCautionNegativeClicked on the held
 * activity.
 */
package com.daltanor.audiocompanion.ui.dashboard

class FirmwareInstallNegativeHandler(private val activity: DashboardActivity) : (String) -> Unit {
    override fun invoke(deviceId: String) = activity.onInstallCautionNegativeClicked(deviceId)
}
