/*
 * Holds the option rows to draw; the default is empty, so no rows render.
 */
package com.daltanor.audio.ui.product.common.feature

data class HsAudioOptionUiState(
    val items: List<HsAudioOptionRpw> = emptyList(),
)
