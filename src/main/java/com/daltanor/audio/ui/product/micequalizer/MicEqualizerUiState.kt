/*
 * Immutable screen snapshot: list rows, custom EQ and preset flags, UI blocking and snackbar text,
 * replaced whole via copy().
 */
package com.daltanor.audio.ui.product.micequalizer

data class MicEqualizerUiState(
    val items: List<MicEqualizerListItem> = emptyList(),
    val showCustomEq: Boolean = false,
    val selectedHasDefaultPresets: Boolean = false,
    val selectedHasPresets: Boolean = false,
    val isUiBlocked: Boolean = false,
    val snackBarText: String = ""
)
