/*
 * Lists the actions the sheet passes to processAction. Because the class is sealed, a when over it
 * can be exhaustive without an else branch.
 */
package com.daltanor.audio.ui.product.equalizer.custom

sealed class CustomEqualizerSheetUiAction {
    data object BackPreviousScreen : CustomEqualizerSheetUiAction()

    data class SetPreset(val pid: Int) : CustomEqualizerSheetUiAction()

    data class SetBandValue(val index: Int, val value: Int) : CustomEqualizerSheetUiAction()

    data object Reset : CustomEqualizerSheetUiAction()
}
