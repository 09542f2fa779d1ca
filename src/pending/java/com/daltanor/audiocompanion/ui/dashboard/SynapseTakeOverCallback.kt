package com.daltanor.audiocompanion.ui.dashboard

/**
 * Callback for Synapse takeover dialog control click.
 */
internal class SynapseTakeOverCallback(
    private val activity: DashboardActivityV2
) : (String) -> Unit {
    /**
     * Forwards the dialog string to the activity's control click handler.
     */
    override fun invoke(dialog: String) {
        activity.onControlClicked(dialog)
    }
}
