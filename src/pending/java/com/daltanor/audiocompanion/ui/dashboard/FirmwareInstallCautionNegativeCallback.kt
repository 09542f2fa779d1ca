package com.daltanor.audiocompanion.ui.dashboard

// Callback for install caution negative click
internal class FirmwareInstallCautionNegativeCallback(
    private val activity: DashboardActivityV2
) : (String) -> Unit {
    /**
     * Passes the dialog string through unchanged to the activity's negative handler.
     */
    override fun invoke(dialog: String) {
        activity.onInstallCautionNegativeClicked(dialog)
    }
}
