/*
 * Pairs an optional snack bar time event with its visuals; the time event defaults to null, and
 * the visuals default to a freshly built CustomSnackBarVisuals.
 */
package com.daltanor.audio.ui.product.info

import com.daltanor.audio.ui.components.CustomSnackBarVisuals
import com.daltanor.audio.ui.components.SnackbarTimeEvent

data class InfoSnackBarUiItem(
    val timeEvent: SnackbarTimeEvent? = null,
    val visuals: CustomSnackBarVisuals = CustomSnackBarVisuals(),
)
