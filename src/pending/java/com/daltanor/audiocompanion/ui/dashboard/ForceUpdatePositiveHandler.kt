package com.daltanor.audiocompanion.ui.dashboard

/**
 * Positive button — same action as normal update install.
 */
class ForceUpdatePositiveHandler(private val activity: DashboardActivity) : (String) -> Unit {
    /**
     * Shares its target with FirmwareInstallPositiveHandler, so changing that method changes both.
     */
    override fun invoke(deviceId: String) = activity.onInstallCautionPositiveClicked(deviceId)
}
