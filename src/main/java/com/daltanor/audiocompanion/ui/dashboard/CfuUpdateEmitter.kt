/*
 * Pushes a non-empty update url into the activity's cfuUpdateFlow unless the activity is
 * destroyed.
 */
package com.daltanor.audiocompanion.ui.dashboard

import androidx.lifecycle.Lifecycle

internal fun DashboardActivityV2.emitCfuUpdateUrl(updateUrl: String?) {
    if (!lifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED)) {
        return
    }
    // A null or empty url leaves the flow's current value unchanged.
    if (!updateUrl.isNullOrEmpty()) {
        cfuUpdateFlow.value = updateUrl
    }
}
