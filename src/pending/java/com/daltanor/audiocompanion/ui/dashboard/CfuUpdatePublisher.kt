/*
 * Writes the held update URL into the activity's cfuUpdateFlow, unless the activity is destroyed
 * or the URL is null or empty.
 */
package com.daltanor.audiocompanion.ui.dashboard

import androidx.lifecycle.Lifecycle

internal class CfuUpdatePublisher(
    private val activity: DashboardActivity,
    private val updateUrl: String?
) {
    fun publish() {
        // DESTROYED is the only lifecycle state below INITIALIZED, so this returns early only
        // after destruction.
        if (!activity.lifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED)) {
            return
        }

        val url = updateUrl
        if (!url.isNullOrEmpty()) {
            activity.cfuUpdateFlow.value = url
        }
    }
}
