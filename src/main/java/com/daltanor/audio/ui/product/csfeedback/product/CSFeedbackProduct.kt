/*
 * Holds a product's key, name, edition and image data; the placeholder id defaults to -1 and the
 * strings to empty.
 */
package com.daltanor.audio.ui.product.csfeedback.product

data class CSFeedbackProduct(
    val key: String = "",
    val name: String = "",
    val edition: String = "",
    val imageUrl: String = "",
    val imagePlaceholderResId: Int = -1,
)
