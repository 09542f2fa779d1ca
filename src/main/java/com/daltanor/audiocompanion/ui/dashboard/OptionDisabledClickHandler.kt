/*
 * Wraps the activity's optionDisabledClick as an (OptionItem) -> Unit callback, passing each item
 * through unchanged.
 */
package com.daltanor.audiocompanion.ui.dashboard

import com.daltanor.audiocompanion.model.OptionItem

class OptionDisabledClickHandler(
    private val activity: DashboardActivityV2
) : (OptionItem) -> Unit {
    override fun invoke(item: OptionItem) {
        activity.optionDisabledClick(item)
    }
}
