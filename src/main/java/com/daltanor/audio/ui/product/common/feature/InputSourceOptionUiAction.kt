/*
 * Actions the option list sends its view model: a selection that may ask for confirmation, a
 * confirmed selection, and dismissing the dialog.
 */
package com.daltanor.audio.ui.product.common.feature

sealed class InputSourceOptionUiAction {
    data class Select(
        val featureIndex: Int,
        val index: Int,
        val confirmSelect: Boolean = false
    ) : InputSourceOptionUiAction()

    data class ConfirmSelect(
        val featureIndex: Int,
        val index: Int
    ) : InputSourceOptionUiAction()

    object DismissConfirmSelect : InputSourceOptionUiAction()
}
