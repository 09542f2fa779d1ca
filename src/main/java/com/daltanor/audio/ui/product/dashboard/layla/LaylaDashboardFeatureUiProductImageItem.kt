/*
 * Groups image URLs and placeholder resource ids, both singly and as pairs; they default to empty
 * strings and -1.
 */
package com.daltanor.audio.ui.product.dashboard.layla

import kotlin.Pair

data class LaylaDashboardFeatureUiProductImageItem(
    val imageUrl: String = "",
    val imagePlaceholderResId: Int = -1,
    val pairImageUrls: Pair<String, String> = Pair("", ""),
    val pairImagePlaceholderResIds: Pair<Int, Int> = Pair(-1, -1),
)
