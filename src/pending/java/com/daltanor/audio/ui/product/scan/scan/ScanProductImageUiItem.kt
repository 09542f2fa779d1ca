package com.daltanor.audio.ui.product.scan.scan

import androidx.annotation.DrawableRes
import unnamed.FlowWrapper

/**
 * Defaults give an item with an empty URL and -1 placeholders, usable before any product image is
 * known.
 */
data class ScanProductImageUiItem(
    val imageUrl: String = "",
    @DrawableRes val imagePlaceholderResId: Int = -1,
    val pairImageUrls: FlowWrapper<String?, String?> = FlowWrapper("", ""),
    @DrawableRes val pairImagePlaceholderResIds: FlowWrapper<Int?, Int?> = FlowWrapper(-1, -1),
)
