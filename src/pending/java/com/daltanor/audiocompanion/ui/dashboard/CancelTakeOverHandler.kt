/*
 * Adapts a String callback by passing each device id to DashboardActivity.onCancelTakeOver.
 */
package com.daltanor.audiocompanion.ui.dashboard

class CancelTakeOverHandler(private val activity: DashboardActivity) : (String) -> Unit {
    override fun invoke(deviceId: String) = activity.onCancelTakeOver(deviceId)
}
