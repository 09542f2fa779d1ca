/*
 * Holds the rows the option list shows.
 */
package com.daltanor.audio.ui.product.common.feature

/**
 * With the empty default, the list renders with a count of zero.
 */
data class AudioModeOptionUiState(
    val items: List<AudioModeOptionItem> = emptyList()
)
