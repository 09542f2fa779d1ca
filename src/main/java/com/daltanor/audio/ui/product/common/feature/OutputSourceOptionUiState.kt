/*
 * Screen state whose items list sets segment order; an empty list draws no segments.
 */
package com.daltanor.audio.ui.product.common.feature

data class OutputSourceOptionUiState(
    val items: List<OutputSourceOptionUiItem> = emptyList(),
)
