/*
 * Holds the custom microphone equalizer's band values, which are empty by default.
 */
package com.daltanor.device.model

import com.daltanor.common.domain.model.BandValue

data class CustomMicEqualizerState(
    val values: List<BandValue> = emptyList()
)
