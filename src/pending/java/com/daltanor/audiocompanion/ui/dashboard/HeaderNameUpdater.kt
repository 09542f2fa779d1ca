/*
 * Fills the dashboard header image, title and edition views from the first active audio device,
 * passing along the optional local device name.
 */
package com.daltanor.audiocompanion.ui.dashboard

import androidx.appcompat.widget.AppCompatImageView
import com.google.android.material.textview.MaterialTextView
import com.daltanor.audiocompanion.R
import com.daltanor.audiocompanion.manager.RazerDeviceManager

internal class HeaderNameUpdater(
    private val activity: DashboardActivity,
    private val localDeviceName: String?,
) {
    fun run() {
        // first() throws NoSuchElementException when no audio device is active, so at least one
        // must be active before calling run.
        val activeAudioDevices = RazerDeviceManager.getInstance().activeAudioDevices
        activeAudioDevices.first().injectHeaderName(
            activity.findViewById<AppCompatImageView>(R.id.ivHeader),
            activity.findViewById<MaterialTextView>(R.id.tvHeaderText),
            activity.findViewById<MaterialTextView>(R.id.editionNameTextView),
            localDeviceName,
        )
    }
}
