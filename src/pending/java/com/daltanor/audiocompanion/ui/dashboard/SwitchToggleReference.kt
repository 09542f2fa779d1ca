/*
 * Function object that forwards each toggled OptionItem to the activity's switchToggle handler.
 */
package com.daltanor.audiocompanion.ui.dashboard

import com.daltanor.audiocompanion.model.OptionItem

internal class SwitchToggleReference(
    private val receiver: DashboardActivity
) : (OptionItem) -> Unit {
    override fun invoke(item: OptionItem) {
        receiver.switchToggle(item)
    }
}
