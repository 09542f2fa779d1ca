/*
 * Sealed set of mic equalizer screen actions, so a when over them can be made exhaustive: one
 * stateless object and four data classes carrying plain Int fields.
 */
package com.daltanor.device.model

sealed class V2MicEqualizerAction {
    data object BackPreviousScreen : V2MicEqualizerAction()

    data class SetActive(
        val index: Int,
    ) : V2MicEqualizerAction()

    data class SetBandValue(
        val id: Int,
        val index: Int,
        val value: Int,
    ) : V2MicEqualizerAction()

    data class SetBandValuesForSingleMicEqualizer(
        val id: Int,
        val value: List<Int>,
    ) : V2MicEqualizerAction()

    data class ResetBandValues(
        val id: Int,
    ) : V2MicEqualizerAction()
}
