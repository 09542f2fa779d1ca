/*
 * Pairs the visuals of a settings snackbar with an optional SnackbarTimeEvent, and the defaults
 * give an empty item.
 */
package com.daltanor.audio.ui.product.setting

import com.daltanor.audio.ui.components.CustomSnackBarVisuals
import com.daltanor.audio.ui.components.SnackbarTimeEvent

data class SettingSnackBarUiItem(
    val timeEvent: SnackbarTimeEvent? = null,
    val visuals: CustomSnackBarVisuals = CustomSnackBarVisuals()
)
