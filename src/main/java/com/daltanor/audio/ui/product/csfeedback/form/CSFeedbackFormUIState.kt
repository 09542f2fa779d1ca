package com.daltanor.audio.ui.product.csfeedback.form

/**
 * State of the feedback form: the heading (report a bug or request a feature), the draft
 * (email, message, share logs), the products to choose from (each with its edition label, the
 * colour or image string the chips show) and the sending state. Its view model and screen read
 * and set these fields.
 */
data class CSFeedbackFormUIState(
    val title: String = "",
    val isCSFeedback: Boolean = false,
    val email: String = "",
    val message: String = "",
    val isShareLogs: Boolean = false,
    val isFormValid: Boolean = false,
    /** The chip strings (colour hex or image URL) of [editions], in the same order. */
    val productNames: List<String> = emptyList(),
    val editions: List<Pair<String, CSFeedbackFormProduct>> = emptyList(),
    val selectedEdition: Int = 0,
    val isLoading: Boolean = false,
    val isSent: Boolean = false,
    val formSent: CSFeedbackFormSentUiItem = CSFeedbackFormSentUiItem(),
    /** Shown once in a snackbar; empty when there is nothing to report. */
    val errorMessage: String = "",
)
