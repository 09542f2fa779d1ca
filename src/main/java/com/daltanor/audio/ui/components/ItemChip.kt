/*
 * Holds the immutable data for one chip: a required title plus optional ids, keys, selection
 * state, alignment and description.
 */
package com.daltanor.audio.ui.components

import androidx.compose.ui.text.style.TextAlign

/**
 * Numeric fields default to -1 and strings to empty.
 */
data class ItemChip(
    val id: Int = -1,
    val fid: Int = -1,
    val index: Int = -1,
    val key: String = "",
    val fKey: String = "",
    val title: String,
    val selected: Boolean = false,
    val textAlign: TextAlign = TextAlign.Start,
    val contentDescription : String = ""
)
