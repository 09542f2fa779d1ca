/*
 * Holds the rows the quick connect list renders, empty by default.
 */
package com.daltanor.audio.ui.product.common.feature

data class QuickConnectOptionUiState(
    val items: List<QuickConnectOptionItem> = emptyList(),
)
