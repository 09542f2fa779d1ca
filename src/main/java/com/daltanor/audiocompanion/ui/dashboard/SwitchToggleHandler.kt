/*
 * Wraps the activity's switchToggle as an (OptionItem) -> Unit callback, passing each item through
 * unchanged.
 */
package com.daltanor.audiocompanion.ui.dashboard

import com.daltanor.audiocompanion.model.OptionItem

class SwitchToggleHandler(
    private val activity: DashboardActivityV2
) : (OptionItem) -> Unit {
    override fun invoke(item: OptionItem) {
        activity.switchToggle(item)
    }
}
