/*
 * Defines the closed set of actions a feedback form screen can emit.
 */
package com.daltanor.audio.ui.product.csfeedback.form

/**
 * Because the class is sealed, a when over these actions can be exhaustive without an else branch.
 */
sealed class CSFeedbackFormAction {
    data object BackPreviousScreen : CSFeedbackFormAction()
    data class SelectEdition(val index: Int) : CSFeedbackFormAction()
    data class ShareLogs(val checked: Boolean) : CSFeedbackFormAction()

    data class ValidateForm(
        val email: String,
        val message: String
    ) : CSFeedbackFormAction()

    /**
     * ValidateForm carries only the email and message, while this action also carries the product
     * and both flags.
     */
    data class SubmitForm(
        val product: CSFeedbackFormProduct,
        val email: String,
        val message: String,
        val isCSFeedback: Boolean,
        val isShareLogs: Boolean
    ) : CSFeedbackFormAction()
}
