/*
 * Actions passed to processAction; SetBandValue pairs a band index with its new integer level.
 */
package com.daltanor.audio.ui.product.micequalizer.custom

sealed class MicCustomEqualizerUiAction {

    data object BackPreviousScreen : MicCustomEqualizerUiAction()


    data object Reset : MicCustomEqualizerUiAction()

    data class SetBandValue(val index: Int, val value: Int) : MicCustomEqualizerUiAction()

}
