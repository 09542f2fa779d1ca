package com.daltanor.device.model

import androidx.compose.ui.unit.DpSize

sealed class ProductImage {
    /**
     * Two-earbud image with separate left and right URLs plus a combined URL, all empty by
     * default.
     */
    data class TWS(
        val leftImageUrl: String = "",
        val rightImageUrl: String = "",
        val imageUrl: String = "",
        // packed size with both dimensions unspecified
        val imageSize: DpSize = DpSize.Unspecified,
    ) : ProductImage()

    /**
     * Single-image product; the size stays unspecified unless given.
     */
    data class Single(
        val imageUrl: String = "",
        // packed size with both dimensions unspecified
        val imageSize: DpSize = DpSize.Unspecified,
    ) : ProductImage()
}
