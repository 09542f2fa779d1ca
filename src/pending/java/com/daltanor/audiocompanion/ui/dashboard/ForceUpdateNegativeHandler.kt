/*
 * Sends the device id to onInstallCautionNegativeClickedMandatory, which is not the method that
 * FirmwareInstallNegativeHandler calls.
 */
package com.daltanor.audiocompanion.ui.dashboard

/**
 * Negative button during Force Upgrade.
 */
class ForceUpdateNegativeHandler(private val activity: DashboardActivity) : (String) -> Unit {
    override fun invoke(deviceId: String) = activity.onInstallCautionNegativeClickedMandatory(deviceId)
}
