/*
 * Finishes the activity, then ends the whole process with exit status 1.
 */
package com.daltanor.audiocompanion.ui.dashboard

internal class DashboardExitAction(private val activity: DashboardActivity) {
    fun run() {
        activity.finish()
        System.exit(1)
    }
}
