/*
 * Pairs an optional SnackbarTimeEvent, null by default, with CustomSnackBarVisuals for a dashboard
 * snackbar.
 */
package com.daltanor.audio.ui.product.dashboard

import com.daltanor.audio.ui.components.CustomSnackBarVisuals
import com.daltanor.audio.ui.components.SnackbarTimeEvent

data class DashboardFeatureSnackBarUiItem(
    val timeEvent: SnackbarTimeEvent? = null,
    val visuals: CustomSnackBarVisuals = CustomSnackBarVisuals()
)
