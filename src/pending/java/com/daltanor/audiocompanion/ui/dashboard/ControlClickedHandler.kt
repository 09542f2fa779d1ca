/*
 * A function object that sends each control name to DashboardActivity.onControlClicked.
 */
package com.daltanor.audiocompanion.ui.dashboard

class ControlClickedHandler(private val activity: DashboardActivity) : (String) -> Unit {
    override fun invoke(controlName: String) = activity.onControlClicked(controlName)
}
