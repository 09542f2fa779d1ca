/*
 * Immutable value holding one image URL and a pair of image URLs, each with placeholder resource
 * ids.
 */
package com.daltanor.audio.ui.product.pair

data class PairProductImageItem(
    val imageUrl: String = "",
    val imagePlaceholderResId: Int = -1,
    val pairImageUrls: Pair<String, String> = Pair("", ""),
    val pairImagePlaceholderResIds: Pair<Int, Int> = Pair(-1, -1)
)
