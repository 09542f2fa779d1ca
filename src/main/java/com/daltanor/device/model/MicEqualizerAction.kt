/*
 * Equalizer actions: select one by index, or return to the previous screen.
 */
package com.daltanor.device.model

sealed class MicEqualizerAction {
    data class SetEqualizer(val index: Int): MicEqualizerAction()

    data object BackPreviousScreen: MicEqualizerAction()
}
