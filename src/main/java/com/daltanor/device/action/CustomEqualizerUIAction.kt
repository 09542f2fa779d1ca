/*
 * Sealed actions for a custom equalizer: two payload-free singletons and two band-value updates.
 */
package com.daltanor.device.action

sealed class CustomEqualizerUIAction {

    data object Reset : CustomEqualizerUIAction()

    data object BackPreviousScreen : CustomEqualizerUIAction()

    /**
     * Changes one band by index, while SetBandValues carries the whole list.
     */
    data class SetBandValue(val index: Int, val value: Int) : CustomEqualizerUIAction()

    data class SetBandValues(val values: List<Int>) : CustomEqualizerUIAction()
}
