/*
 * Sets the activity's tracker view to VISIBLE, so it is drawn and takes layout space.
 */
package com.daltanor.audiocompanion.ui.dashboard

import android.view.View

internal fun DashboardActivityV2.showTracker() {
    tracker.visibility = View.VISIBLE
}
