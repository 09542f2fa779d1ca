/*
 * Closed set of actions, so a when expression over it must handle all three cases unless it has an
 * else branch.
 */
package com.daltanor.audio.ui.product.csfeedback.product

sealed class CSFeedbackProductAction {
    data object DeviceList : CSFeedbackProductAction()
    /**
     * ShowForm is the only case that carries data: the flag and the product.
     */
    data class ShowForm(val isCSFeedback: Boolean, val product: CSFeedbackProduct) : CSFeedbackProductAction()
    data object BackPreviousScreen : CSFeedbackProductAction()
}
