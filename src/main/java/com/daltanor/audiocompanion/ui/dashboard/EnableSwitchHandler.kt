/*
 * Wraps the activity's switchToggle as an (OptionItem) -> Unit callback, the same forwarding that
 * SwitchToggleHandler does.
 */
package com.daltanor.audiocompanion.ui.dashboard

import com.daltanor.audiocompanion.model.OptionItem

class EnableSwitchHandler(
    private val activity: DashboardActivityV2
) : (OptionItem) -> Unit {
    override fun invoke(item: OptionItem) {
        activity.switchToggle(item)
    }
}
