/*
 * Holds the hero product image data: one image URL, or a pair of URLs, each with a content
 * description and a drawable placeholder.
 */
package com.daltanor.audio.ui.product.dfu

import androidx.annotation.DrawableRes

data class DfuProductImageUiItem(
    val imageUrl: String = "",
    @param:DrawableRes val imagePlaceholderResId: Int = -1,
    val imageContentDescription: String = "",
    val pairImageUrls: Pair<String, String> = Pair("", ""),
    val pairImageContentDescription: Pair<String, String> = Pair("", ""),
    val pairImagePlaceholderResIds: Pair<Int, Int> = Pair(-1, -1),
)
