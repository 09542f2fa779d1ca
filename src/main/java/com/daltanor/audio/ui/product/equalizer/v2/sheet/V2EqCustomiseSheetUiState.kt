/*
 * Holds the customise sheet's display state in one object: text and image fields, a band widget,
 * preset lists, and reset, snackbar, loading and dismissal flags; every property is a val, so a
 * different state needs a new instance, for example from copy().
 */
package com.daltanor.audio.ui.product.equalizer.v2.sheet

import com.daltanor.audio.ui.components.ItemChip
import com.daltanor.audio.ui.product.common.equalizer.V2EqCustomiseWidgetBand

/**
 * Defaults give an empty state: eid and imageResId -1, empty strings and lists, a null
 * snackbarActionLabel, and every flag false except showBandLabel.
 */
data class V2EqCustomiseSheetUiState(
    val eid: Int = -1,
    val title: String = "",
    val imageUrl: String = "",
    val imageResId: Int = -1,
    val description: String = "",
    val groupName: String = "",
    val band: V2EqCustomiseWidgetBand = V2EqCustomiseWidgetBand(),
    val presetNames: List<Triple<Int, String, List<Int>>> = emptyList(),
    val presets: List<ItemChip> = emptyList(),
    val presetValues: List<Triple<Int, String, List<Int>>> = emptyList(),
    val isResetEnabled: Boolean = false,
    val isResetVisible: Boolean = false,
    val showSnackbar: Boolean = false,
    val snackbarMessage: String = "",
    val snackbarActionLabel: String? = null,
    val isLoading: Boolean = false,
    val isBandValuesEnabledWithTenClicks: Boolean = false,
    val shouldDismiss: Boolean = false,
    val showBandLabel: Boolean = true
)
