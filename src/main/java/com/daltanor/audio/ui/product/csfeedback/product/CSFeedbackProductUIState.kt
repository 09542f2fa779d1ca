/*
 * Holds the screen's state; by default it starts in support-report mode with empty headers.
 */
package com.daltanor.audio.ui.product.csfeedback.product

data class CSFeedbackProductUIState (
    val headerTitle: String = "",
    val headerSubTitle: String = "",
    val isCSFeedback: Boolean = true,
    val product: CSFeedbackProduct = CSFeedbackProduct()
)
