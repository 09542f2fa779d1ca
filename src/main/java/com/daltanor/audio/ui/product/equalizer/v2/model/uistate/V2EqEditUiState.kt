/*
 * Immutable state for an equalizer edit screen: a list of V2EqUIData entries, an optional selected
 * item, and flags for a swap sheet, two dialogs, a snackbar, loading, saving and swapping.
 */
package com.daltanor.audio.ui.product.equalizer.v2.model.uistate

import com.daltanor.audio.ui.product.equalizer.v2.model.V2EqUIData

/**
 * By default the list is empty, nothing is selected, every flag is false and the snackbar message
 * is empty.
 */
data class V2EqEditUiState(
    val eqList: List<V2EqUIData> = emptyList(),
    val showSwapSheet: Boolean = false,
    val selectedItem: V2EqUIData? = null,
    val showUnsavedChangesDialog: Boolean = false,
    val showEQNoLongerAvailableDialog: Boolean = false,
    val showSnackbar: Boolean = false,
    val snackbarMessage: String = "",
    val snackbarActionLabel: String? = null,
    val showLoading: Boolean = false,
    val isSaveEnabled: Boolean = false,
    val disableSwap: Boolean = false
)
