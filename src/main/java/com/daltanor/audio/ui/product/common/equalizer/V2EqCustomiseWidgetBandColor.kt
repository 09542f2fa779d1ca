package com.daltanor.audio.ui.product.common.equalizer

import androidx.compose.ui.graphics.Color
import kotlin.Pair as Pair2

/**
 * Both lists default to empty, so a color built without arguments has no stops or range.
 */
data class V2EqCustomiseWidgetBandColor(
    val colorStops: List<Pair2<Float, Color>> = emptyList(),
    val colorRange: List<Pair2<ClosedFloatingPointRange<Float>, Color>> = emptyList()
)
