package com.daltanor.audio.ui.product.dashboard.layla

import kotlin.Pair as Pair2

/**
 * A -1 resource id or empty URL means unset; the paired fields hold two images, defaulting to
 * empty URLs and -1 ids.
 */
data class LaylaDashboardFeatureUiProductImageItem(
    val imageUrl: String = "",
    val imagePlaceholderResId: Int = -1,
    val pairImageUrls: Pair2<String, String> = Pair2("", ""),
    val pairImagePlaceholderResIds: Pair2<Int, Int> = Pair2(-1, -1),
)
