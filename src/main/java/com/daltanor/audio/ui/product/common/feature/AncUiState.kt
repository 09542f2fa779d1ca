package com.daltanor.audio.ui.product.common.feature

/**
 * State of the ANC option sheet: the modes and the level slider of the selected mode (shown
 * unless levelHidden, enabled only when the mode has a level).
 */
data class AncUiState(
    val items: List<AncOptionItem> = emptyList(),
    val hasLevel: Boolean = false,
    val levelHidden: Boolean = false,
    val level: Float = 1f,
    val levelMin: Float = 1f,
    val levelMax: Float = 10f,
    val levelSteps: Int = 0
)
