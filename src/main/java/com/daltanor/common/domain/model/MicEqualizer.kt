/*
 * Immutable microphone equalizer preset with its group and, for custom presets, band default
 * values, current values and labels.
 */
package com.daltanor.common.domain.model


/**
 * Numeric fields default to -1 and lists to empty; only hasCustomBandReset defaults to true.
 */
data class MicEqualizer(
    val id: Int = -1,
    val pid: Int = -1,
    val iconResId: Int = -1,
    val title: String = "",
    val shortTitle: String = "",
    val selected: Boolean = false,
    val isCustom: Boolean = false,
    val hasCustomPresets: Boolean = false,
    val groupId: Int = -1,
    val groupValue: Int = -1,
    val groupTitle: String = "",
    val hasCustomBandReset: Boolean = true,
    val customBandDefaultValues: List<Int> = listOf(),
    val customBandValues: List<Int> = listOf(),
    val customBandLabelIds: List<Pair<Int, List<Int>>> = listOf(),
    val customBandLabels: List<MicEqualizerCustomBandLabel> = listOf(),
)
