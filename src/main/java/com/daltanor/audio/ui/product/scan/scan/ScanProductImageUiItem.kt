/*
 * Carries image URLs and drawable placeholder IDs for one product or a pair, defaulting to empty
 * strings and -1.
 */
package com.daltanor.audio.ui.product.scan.scan

import androidx.annotation.DrawableRes

data class ScanProductImageUiItem(
    val imageUrl: String = "",
    @DrawableRes val imagePlaceholderResId: Int = -1,
    val pairImageUrls: Pair<String, String> = Pair("", ""),
    val pairImagePlaceholderResIds: Pair<Int, Int> = Pair(-1, -1),
)
