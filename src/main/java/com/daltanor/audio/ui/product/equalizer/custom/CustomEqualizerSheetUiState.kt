/*
 * Holds the read-only state of a custom equalizer sheet: text, an image resource id, band scale
 * and values, preset data and chips, reset flags and band colors.
 */
package com.daltanor.audio.ui.product.equalizer.custom

import com.daltanor.audio.ui.components.ItemChip
import com.daltanor.audio.ui.product.common.equalizer.V2EqCustomiseWidgetBandColor

/**
 * Every property has a default, so CustomEqualizerSheetUiState() gives blank text, imageResId -1,
 * zero bandStep and bandMax, and empty lists, and copy() can replace single fields.
 */
data class CustomEqualizerSheetUiState(
    val title: String = "",
    val description: String = "",
    val imageResId: Int = -1,
    val bandStep: Int = 0,
    val bandMax: Int = 0,
    val bandNames: List<String> = listOf(),
    val bandValues: List<Float> = listOf(),
    val presetNames: List<Triple<Int, String, List<Int>>> = listOf(),
    val presets: List<ItemChip> = listOf(),
    val presetValues: List<Triple<Int, String, List<Int>>> = listOf(),
    val isResetVisible: Boolean = false,
    val isResetEnabled: Boolean = false,
    val colors: List<V2EqCustomiseWidgetBandColor> = listOf()
)
