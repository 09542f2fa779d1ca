/*
 * Holds a list of band values, empty by default.
 */
package com.daltanor.device.model

data class V2EqualizerBandState(
    val bandValues: List<Int> = emptyList(),
)
