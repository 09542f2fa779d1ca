/*
 * Pairs Compose colors with single float stops or with closed float ranges; both lists default to
 * empty.
 */
package com.daltanor.common.domain.model

import androidx.compose.ui.graphics.Color

data class EqualizerBandColor(
    val colorStops: List<Pair<Float, Color>> = emptyList(),
    val colorRange: List<Pair<ClosedFloatingPointRange<Float>, Color>> = emptyList()
)
