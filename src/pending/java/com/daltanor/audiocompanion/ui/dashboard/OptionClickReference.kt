/*
 * Function object that forwards each clicked OptionItem to the activity's optionClick handler.
 */
package com.daltanor.audiocompanion.ui.dashboard

import com.daltanor.audiocompanion.model.OptionItem

internal class OptionClickReference(
    private val receiver: DashboardActivity
) : (OptionItem) -> Unit {
    override fun invoke(item: OptionItem) {
        receiver.optionClick(item)
    }
}
