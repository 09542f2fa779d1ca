/*
 * Immutable state for the main equalizer screen: sorted V2EqUIData options plus flags for reorder
 * and edit buttons, a sheet, a snackbar and loading.
 */
package com.daltanor.audio.ui.product.equalizer.v2.model.uistate

import com.daltanor.audio.ui.product.equalizer.v2.model.V2EqUIData

/**
 * By default the option list is empty and every flag is false.
 */
data class V2EqMainUiState(
    val sortedEqOptions: List<V2EqUIData> = emptyList(),
    val showReorderButton: Boolean = false,
    val showEditButton: Boolean = false,
    val showSheet: Boolean = false,
    val showSnackbar: Boolean = false,
    val snackbarMessage: String = "",
    val snackbarActionLabel: String? = null,
    val isLoading: Boolean = false
)
