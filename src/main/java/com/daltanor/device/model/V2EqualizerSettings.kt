/*
 * Holds equalizer configuration as an immutable data class; by default there are ten bands titled
 * "31" through "16K", a maximum level of 10, a step of 1 and all three flags false.
 */
package com.daltanor.device.model

import com.daltanor.common.domain.model.Equalizer

data class V2EqualizerSettings(
    val list: List<Equalizer> = emptyList(),
    val group: List<Triple<Int, Int, String>> = emptyList(),
    val customBandMaxLevel: Int = 10,
    val customBandStep: Int = 1,
    val customBandTitles: List<String> = listOf("31", "63", "125", "250", "500", "1K", "2K", "4K", "8K", "16K"),
    val allowReorderList: Boolean = false,
    val allowConfigureList: Boolean = false,
    val hasMultipleCustomEqs: Boolean = false
)
