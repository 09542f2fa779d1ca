/*
 * Sidetone switch, off by default, paired with a default-constructed MicSidetoneVolume.
 */
package com.daltanor.device.model

data class MicSidetoneState(
    val stateOn: Boolean = false,
    val volume: MicSidetoneVolume = MicSidetoneVolume()
)
