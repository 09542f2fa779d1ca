/*
 * Lists the custom microphone equalizer actions: go back, set every band, set one band by index,
 * or reset.
 */
package com.daltanor.device.model

sealed class CustomMicEqualizerAction {

    data object BackPreviousScreen : CustomMicEqualizerAction()

    data class SetBandValues(val values: List<Int>) : CustomMicEqualizerAction()

    data class SetBandValue(val index: Int, val value: Int) : CustomMicEqualizerAction()

    data object Reset : CustomMicEqualizerAction()
}
