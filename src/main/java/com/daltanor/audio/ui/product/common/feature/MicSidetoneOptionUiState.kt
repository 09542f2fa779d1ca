package com.daltanor.audio.ui.product.common.feature

/** The sidetone volume as the slider shows it. */
data class MicSidetoneOptionUiItem(
    val enabled: Boolean,
    val blocked: Boolean,
    val configurable: Boolean,
    val userAction: Boolean,
    val percentValue: Int,
    val value: Float,
    val valueRange: ClosedFloatingPointRange<Float>,
    val steps: Int
)

data class MicSidetoneOptionUiState(
    val item: MicSidetoneOptionUiItem,
    val level: Float
)

sealed class MicSidetoneOptionUiAction {
    data class OnChangeSlider(val featureIndex: Int, val value: Float) : MicSidetoneOptionUiAction()
}
