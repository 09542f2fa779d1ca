package com.daltanor.audio.ui.product.common.equalizer

import unnamed.Pair2

/**
 * Both lists default to empty, so a color built without arguments has no stops or range.
 */
data class V2EqCustomiseWidgetBandColor(
    val colorStops: List<Pair2> = emptyList(),
    val colorRange: List<Pair2> = emptyList()
)
