/*
 * Holds a titled group of equalizer list items; the defaults give an empty, untitled group.
 */
package com.daltanor.audio.ui.product.equalizer

data class EqualizerGroupItem(
    val title: String = "",
    val items:List<EqualizerListItem> = emptyList()
)
