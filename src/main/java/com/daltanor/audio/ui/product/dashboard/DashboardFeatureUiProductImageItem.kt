/*
 * Describes dashboard product images: a single image plus a two-image set, whose URLs,
 * descriptions, placeholders and enabled flags sit in parallel Pairs matched by position.
 */
package com.daltanor.audio.ui.product.dashboard

data class DashboardFeatureUiProductImageItem(
    val imageUrl: String = "",
    val imagePlaceholderResId: Int = -1,
    val imageContentDescription: String = "",
    val pairImageUrls: Pair<String, String> = Pair("", ""),
    val pairImageContentDescription: Pair<String, String> = Pair("", ""),
    val pairImagePlaceholderResIds: Pair<Int, Int> = Pair(-1, -1),
    val pairEnabled: Pair<Boolean, Boolean> = Pair(true, true),
)
