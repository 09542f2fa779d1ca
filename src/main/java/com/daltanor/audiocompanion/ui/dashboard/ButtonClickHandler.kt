/*
 * Wraps the activity's onButtonClick as an (OptionItem) -> Unit value that callers can invoke
 * directly.
 */
package com.daltanor.audiocompanion.ui.dashboard

import com.daltanor.audiocompanion.model.OptionItem

class ButtonClickHandler(
    private val activity: DashboardActivityV2
) : (OptionItem) -> Unit {
    override fun invoke(item: OptionItem) {
        activity.onButtonClick(item)
    }
}
