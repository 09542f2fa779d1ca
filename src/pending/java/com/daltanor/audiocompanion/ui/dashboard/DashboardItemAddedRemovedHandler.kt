/*
 * An Int callback that passes the index unchanged to
 * DashboardActivity.onDashboardItemAddedRemoved.
 */
package com.daltanor.audiocompanion.ui.dashboard

class DashboardItemAddedRemovedHandler(private val activity: DashboardActivity) : (Int) -> Unit {
    override fun invoke(index: Int) = activity.onDashboardItemAddedRemoved(index)
}
