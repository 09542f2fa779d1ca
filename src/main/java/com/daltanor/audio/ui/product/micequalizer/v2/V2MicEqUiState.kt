/*
 * Holds the mic equalizer screen's list rows, block flag and snackbar text as one immutable state.
 */
package com.daltanor.audio.ui.product.micequalizer.v2

data class V2MicEqUiState(
    val items: List<V2MicEqListItem> = emptyList(),
    val isUiBlocked: Boolean = false,
    val snackBarText: String = ""
)
