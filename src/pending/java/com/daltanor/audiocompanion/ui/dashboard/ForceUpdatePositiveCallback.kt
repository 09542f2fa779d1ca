package com.daltanor.audiocompanion.ui.dashboard

/**
 * Callback for the force update dialog's positive click
 */
internal class ForceUpdatePositiveCallback(
    private val activity: DashboardActivityV2
) : (String) -> Unit {
    /**
     * Reuses the install caution positive handler, so both dialogs confirm the same way.
     */
    override fun invoke(dialog: String) {
        activity.onInstallCautionPositiveClicked(dialog)
    }
}
