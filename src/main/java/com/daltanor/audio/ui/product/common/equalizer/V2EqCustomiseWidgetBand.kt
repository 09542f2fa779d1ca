/*
 * Bundles an equalizer band set and its labels, colors and level settings into one immutable
 * value; nothing checks that the lists are the same length or that values stay within maxLevel.
 */
package com.daltanor.audio.ui.product.common.equalizer

import kotlin.Pair

data class V2EqCustomiseWidgetBand(
    val names: List<String> = emptyList(),
    val values: List<Float> = emptyList(),
    val defaultValues: List<Float> = emptyList(),
    val labels: List<V2EqCustomiseWidgetBandLabel> = emptyList(),
    val labelIndexes: List<Pair<Int, Int>> = emptyList(),
    val maxLevel: Int = 0,
    val levelStep: Int = 1,
    val colors: List<V2EqCustomiseWidgetBandColor> = emptyList()
)
