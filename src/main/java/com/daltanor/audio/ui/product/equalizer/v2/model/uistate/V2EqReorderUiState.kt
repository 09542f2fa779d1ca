/*
 * Immutable state for the equalizer reorder screen, grouping the entry list with its dialog,
 * loading, save and snackbar flags.
 */
package com.daltanor.audio.ui.product.equalizer.v2.model.uistate

import com.daltanor.audio.ui.product.equalizer.v2.model.V2EqUIData

/**
 * Defaults give an empty list with every flag off.
 */
data class V2EqReorderUiState(
    val eqList: List<V2EqUIData> = listOf(),
    val showSaveDialog: Boolean = false,
    val showLoading: Boolean = false,
    val isSaveEnabled: Boolean = false,
    val showSnackbar: Boolean = false,
    val snackbarMessage: String = "",
    val snackbarActionLabel: String? = null
)
