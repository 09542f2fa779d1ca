/*
 * Mutable holder for one pair guide step's text, replacement keys and media URLs.
 */
package com.daltanor.audio.ui.product.pairguide

data class PairGuideData(
    var title: String = "",
    var description: String = "",
    var replacementKeys: List<String> = emptyList(),
    var lottieUrl: String = "",
    var imageUrl: String = "",
)
