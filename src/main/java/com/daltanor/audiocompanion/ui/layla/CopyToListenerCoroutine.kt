/*
 * Copies events from the presenter's current device to the given devices, with the progress bar
 * shown only while the copy runs.
 */
package com.daltanor.audiocompanion.ui.layla

import android.view.View
import com.daltanor.audiocompanion.model.LaylaConnectedDevice
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun LaylaMappingActivity.copyToListenerCoroutine(devices: List<LaylaConnectedDevice>) {
    withContext(Dispatchers.Main) {
        binding.progress.visibility = View.VISIBLE
    }

    // Runs in the caller's coroutine context, and currentDevice must be non-null here or the !!
    // throws.
    val message = laylaMappingConfigurationPresenter.copyEvents(this, laylaMappingConfigurationPresenter.currentDevice!!, devices)
    withContext(Dispatchers.Main) {
        feedbackSnack(message)
        binding.progress.visibility = View.GONE
    }
}
