/*
 * Holds what one snackbar needs: an optional time event and its visuals, which default to a fresh
 * CustomSnackBarVisuals.
 */
package com.daltanor.audio.ui.product.layla.linkeddevices

import com.daltanor.audio.ui.components.SnackbarTimeEvent
import com.daltanor.audio.ui.components.CustomSnackBarVisuals

data class LaylaLinkDevicesSnackBarUiItem(
    val timeEvent: SnackbarTimeEvent? = null,
    val visuals: CustomSnackBarVisuals = CustomSnackBarVisuals()
)
