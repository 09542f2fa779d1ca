/*
 * Closed set of actions for the equalizer reorder screen; being sealed, a when over it can cover
 * all cases without an else branch.
 */
package com.daltanor.audio.ui.product.equalizer.v2.model.action

sealed class V2EqReorderAction {
    data object RefreshContent : V2EqReorderAction()
    data object BackButtonClick : V2EqReorderAction()

    data object DiscardChanges : V2EqReorderAction()

    data object ShowLoading : V2EqReorderAction()
    data object HideLoading : V2EqReorderAction()

    data object DismissDialog : V2EqReorderAction()

    data object HideSnackbar : V2EqReorderAction()

    /**
     * actionLabel is nullable, so a snackbar action can be sent with no label.
     */
    data class ShowSnackbar(
        val message: String,
        val actionLabel: String?
    ) : V2EqReorderAction()

    /**
     * endAfterSave defaults to false, so SaveClicked() alone leaves it off.
     */
    data class SaveClicked(
        val endAfterSave: Boolean = false
    ) : V2EqReorderAction()

    /**
     * Carries the two list positions of a move; the class itself checks neither range.
     */
    data class ReorderItem(
        val fromIndex: Int,
        val toIndex: Int
    ) : V2EqReorderAction()
}
