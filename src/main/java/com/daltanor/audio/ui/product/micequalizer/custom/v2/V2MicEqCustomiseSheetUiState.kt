/*
 * Holds display state as one immutable value: title, image, description, band step and maximum
 * level, band names, current and default values and legends, reset flags, snackbar content and a
 * loading flag.
 */
package com.daltanor.audio.ui.product.micequalizer.custom.v2

import com.daltanor.audio.ui.product.common.equalizer.V2EqCustomiseWidgetBandLabel
import kotlin.Pair

/**
 * Every property has a default, so a no-argument constructor gives an empty state with imageResId
 * -1, a null snackbar action label and every flag false; as a data class, it supports copy() for
 * deriving a state that changes only the given fields.
 */
data class V2MicEqCustomiseSheetUiState(
    val eid: Int = 0,
    val title: String = "",
    val imageUrl: String = "",
    val imageResId: Int = -1,
    val description: String = "",
    val bandStep: Int = 0,
    val bandMaxLevel: Int = 0,
    val bandNames: List<String> = listOf(),
    val bandValues: List<Float> = listOf(),
    val bandIndexLegends: List<Pair<Int, Int>> = listOf(),
    val bandDefaultValues: List<Float> = listOf(),
    val bandLegendIndexes: List<Pair<Int, Int>> = listOf(),
    val bandLegends: List<V2EqCustomiseWidgetBandLabel> = listOf(),
    val isResetEnabled: Boolean = false,
    val isResetVisible: Boolean = false,
    val showSnackbar: Boolean = false,
    val snackbarMessage: String = "",
    val snackbarActionLabel: String? = null,
    val isLoading: Boolean = false
)
