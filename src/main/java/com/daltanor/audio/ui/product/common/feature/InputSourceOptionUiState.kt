/*
 * Holds the list's items, any pending confirmation dialog, and whether a selection was confirmed.
 */
package com.daltanor.audio.ui.product.common.feature

data class InputSourceOptionUiState(
    val items: List<InputSourceOptionItem> = emptyList(),
    val confirmDialogItem: InputSourceOptionConfirmDialogItem? = null,
    val confirmed: Boolean = false,
)
