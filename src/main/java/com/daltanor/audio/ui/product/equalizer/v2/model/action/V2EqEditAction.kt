/*
 * Defines a closed set of equalizer edit actions: data classes carry the items, text or flags an
 * action needs, data objects carry nothing, and the sealed parent lets a when over them be
 * exhaustive.
 */
package com.daltanor.audio.ui.product.equalizer.v2.model.action

import com.daltanor.audio.ui.product.equalizer.v2.model.V2EqUIData

sealed class V2EqEditAction {

    /**
     * Shows the sheet for swapping in the given equalizer item.
     *
     * @property item The equalizer item to swap in
     */
    data class ShowSwapSheet(val item: V2EqUIData) : V2EqEditAction()

    /**
     * Carries both the item being replaced and its replacement.
     */
    data class SwapEsportsEQ(
        val currentItem: V2EqUIData,
        val newItem: V2EqUIData
    ) : V2EqEditAction()

    data object HideSwapSheet : V2EqEditAction()
    data object ShowLoading : V2EqEditAction()
    data object HideLoading : V2EqEditAction()
    /**
     * actionLabel may be null.
     */
    data class ShowSnackbar(val message: String, val actionLabel: String?) : V2EqEditAction()
    data object HideSnackbar : V2EqEditAction()
    data class ConfirmSwapUnavailableEQ(val item: V2EqUIData) : V2EqEditAction()
    data object HideEQNoLongerAvailableDialog : V2EqEditAction()

    data object RefreshContent : V2EqEditAction()


    /**
     * Constructing SaveClicked() with no argument sets endAfterSave to false.
     */
    data class SaveClicked(val endAfterSave: Boolean = false) : V2EqEditAction()

    data object BackButtonClick : V2EqEditAction()

    data object ConfirmLeaveWithoutSaving : V2EqEditAction()

    /**
     * Pairs the toggled item with the list of enabled options.
     */
    data class ToggleEQState(
        val eqItem: V2EqUIData,
        val enabledOptions: List<V2EqUIData> ) : V2EqEditAction()
}
