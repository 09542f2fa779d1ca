/*
 * Closed set of three actions for the mic equalizer screen; only SetEqualizer carries data, an
 * index.
 */
package com.daltanor.audio.ui.product.micequalizer

sealed class MicEqualizerUiAction {
    data object BackPreviousScreen : MicEqualizerUiAction()
    data class SetEqualizer(val index: Int) : MicEqualizerUiAction()
    data object ShowCustomEq : MicEqualizerUiAction()
}
