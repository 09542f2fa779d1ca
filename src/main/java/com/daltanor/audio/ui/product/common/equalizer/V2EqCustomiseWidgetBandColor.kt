/*
 * Pairs Compose colors with either single Float stops or closed Float ranges; both lists default
 * to empty.
 */
package com.daltanor.audio.ui.product.common.equalizer

import androidx.compose.ui.graphics.Color
import kotlin.Pair

data class V2EqCustomiseWidgetBandColor(
    val colorStops: List<Pair<Float, Color>> = emptyList(),
    val colorRange: List<Pair<ClosedFloatingPointRange<Float>, Color>> = emptyList()
)
