package com.daltanor.audio.ui.product.dashboard.layla

import com.daltanor.audio.ui.components.CustomSnackBarVisuals
import com.daltanor.audio.ui.components.SnackbarTimeEvent

/**
 * Snackbar state of the Layla dashboard screen, with the time of its last event.
 */
data class LaylaFeatureSnackBarUiItem(
    val timeEvent: SnackbarTimeEvent? = null,
    val visuals: CustomSnackBarVisuals = CustomSnackBarVisuals(),
)
