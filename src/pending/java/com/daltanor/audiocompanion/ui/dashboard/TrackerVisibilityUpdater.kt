/*
 * Makes the dashboard's tracker image view visible; calling it again leaves the view visible.
 */
package com.daltanor.audiocompanion.ui.dashboard

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.daltanor.audiocompanion.R

internal class TrackerVisibilityUpdater(private val activity: DashboardActivity) {
    fun run() {
        activity.findViewById<AppCompatImageView>(R.id.tracker).visibility =
            View.VISIBLE
    }
}
