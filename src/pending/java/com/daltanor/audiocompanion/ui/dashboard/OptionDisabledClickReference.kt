/*
 * Function object that forwards each OptionItem clicked while disabled to the activity's
 * optionDisabledClick handler.
 */
package com.daltanor.audiocompanion.ui.dashboard

import com.daltanor.audiocompanion.model.OptionItem

internal class OptionDisabledClickReference(
    private val receiver: DashboardActivity
) : (OptionItem) -> Unit {
    override fun invoke(item: OptionItem) {
        receiver.optionDisabledClick(item)
    }
}
