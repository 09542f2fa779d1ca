/*
 * Carries the title, description and image resource of one UI item, each with a default value.
 */
package com.daltanor.audio.ui.product.csfeedback.form

data class CSFeedbackFormSentUiItem(
    val title: String = "",
    val description: String = "",
    val imageResId: Int = -1,
)
