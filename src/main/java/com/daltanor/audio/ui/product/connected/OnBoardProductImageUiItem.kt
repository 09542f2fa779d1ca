/*
 * Holds image data for a single product image or a pair of images; empty strings and -1 ids are
 * the defaults.
 */
package com.daltanor.audio.ui.product.connected

import androidx.annotation.DrawableRes

data class OnBoardProductImageUiItem(
    val imageUrl: String = "",
    @DrawableRes val imagePlaceholderResId: Int = -1,
    val imageContentDescription: String = "",
    val pairImageUrls: Pair<String, String> = Pair("", ""),
    val pairImageContentDescription: Pair<String, String> = Pair("", ""),
    val pairImagePlaceholderResIds: Pair<Int, Int> = Pair(-1, -1),
)
