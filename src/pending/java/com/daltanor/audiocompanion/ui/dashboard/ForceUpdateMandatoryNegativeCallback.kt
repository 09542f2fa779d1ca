package com.daltanor.audiocompanion.ui.dashboard

/**
 * Callback for the force update dialog's negative click in mandatory mode
 */
internal class ForceUpdateMandatoryNegativeCallback(
    private val activity: DashboardActivityV2
) : (String) -> Unit {
    /**
     * Routes to the mandatory variant rather than the ordinary negative handler.
     */
    override fun invoke(dialog: String) {
        activity.onInstallCautionNegativeClickedMandatory(dialog)
    }
}
