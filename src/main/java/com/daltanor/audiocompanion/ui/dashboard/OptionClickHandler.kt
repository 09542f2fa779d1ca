/*
 * Wraps the activity's optionClick as an (OptionItem) -> Unit callback, passing each item through
 * unchanged.
 */
package com.daltanor.audiocompanion.ui.dashboard

import com.daltanor.audiocompanion.model.OptionItem

class OptionClickHandler(
    private val activity: DashboardActivityV2
) : (OptionItem) -> Unit {
    override fun invoke(item: OptionItem) {
        activity.optionClick(item)
    }
}
