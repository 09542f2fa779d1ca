/*
 * Holds the custom equalizer band values, with an empty list by default.
 */
package com.daltanor.device.state

import com.daltanor.common.domain.model.BandValue

data class CustomEqualizerState(
    val values: List<BandValue> = emptyList()
)
