/*
 * Hides the activity's progress bar with GONE, so it takes no layout space.
 */
package com.daltanor.audiocompanion.ui.layla

import android.view.View

fun LaylaMappingActivity.hideMappingProgress() {
    binding.progress.visibility = View.GONE
}
