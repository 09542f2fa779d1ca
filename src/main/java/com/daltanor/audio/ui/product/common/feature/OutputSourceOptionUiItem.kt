/*
 * Holds one option's data; the screen reads only title and selected.
 */
package com.daltanor.audio.ui.product.common.feature

data class OutputSourceOptionUiItem(
    val id: Int = -1,
    val title: String = "",
    val iconResId: Int = -1,
    val selected: Boolean = false,
    val enabled: Boolean = true,
)
