/*
 * Pairs a snackbar's visuals with an optional timing event.
 */
package com.daltanor.audio.ui.product.layla.remap

import com.daltanor.audio.ui.components.CustomSnackBarVisuals
import com.daltanor.audio.ui.components.SnackbarTimeEvent

/**
 * timeEvent defaults to null and visuals to a default instance.
 */
data class LaylaSnackBarUiItem(val timeEvent: SnackbarTimeEvent? = null,
                                        val visuals: CustomSnackBarVisuals = CustomSnackBarVisuals())
