package com.daltanor.audio.ui.product.remap

/**
 * Data class representing the product image(s) UI mapper item
 * It's used to carry values to the UI, for image rendering
 * */
data class RemapProductImageUiItem(
    val imageUrl: String = "",
    val imagePlaceholderResId: Int = -1,

    val pairImageUrls: Pair<String, String> = Pair("", ""),
    val pairImagePlaceholderResIds: Pair<Int, Int> = Pair(-1, -1)
)
