/*
 * Holds one flag that tells whether the custom microphone equalizer is shown.
 */
package com.daltanor.device.model

data class CustomMicEQState(
    val showCustomEq: Boolean
)
