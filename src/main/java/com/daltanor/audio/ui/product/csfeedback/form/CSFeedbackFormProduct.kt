/*
 * Holds product details for a feedback form, with every field defaulted, so an instance can be
 * built with no arguments.
 */
package com.daltanor.audio.ui.product.csfeedback.form

data class CSFeedbackFormProduct(
    val key: String = "",
    val id: Int = -1,
    val imageUrl: String = "",
    val imageResId: Int = -1,
    val imageContentDescription: String = "",
    val name: String = "",
    val edition: String = "",
)
