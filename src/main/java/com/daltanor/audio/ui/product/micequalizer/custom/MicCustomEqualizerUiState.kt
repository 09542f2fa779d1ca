/*
 * Immutable snapshot the sheet renders. Its defaults give no bands, a blank header and a
 * non-loading, editable widget; bandNames and bandValues are passed to the widget together.
 */
package com.daltanor.audio.ui.product.micequalizer.custom

data class MicCustomEqualizerUiState(
    val title: String = "",
    val description: String = "",
    val imageResId: Int = -1,
    val bandStep: Int = 0,
    val bandMax: Int = 0,
    val bandNames: List<String> = listOf(),
    val bandValues: List<Float> = listOf(),
    val hasResetPreset: Boolean = false,
    val resetPreset: List<Int> = listOf(),
    val isResetPreset: Boolean = false,
)
