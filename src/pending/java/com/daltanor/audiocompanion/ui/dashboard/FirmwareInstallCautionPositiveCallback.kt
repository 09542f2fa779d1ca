package com.daltanor.audiocompanion.ui.dashboard

// Callback for install caution positive click
internal class FirmwareInstallCautionPositiveCallback(
    private val activity: DashboardActivityV2
) : (String) -> Unit {
    /**
     * Passes the dialog string through unchanged to the activity's positive handler.
     */
    override fun invoke(dialog: String) {
        activity.onInstallCautionPositiveClicked(dialog)
    }
}
