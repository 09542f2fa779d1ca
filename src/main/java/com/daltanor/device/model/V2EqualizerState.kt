/*
 * Holds equalizer values, band values and two flags, which are empty or false by default.
 */
package com.daltanor.device.model

import com.daltanor.common.domain.model.Equalizer

data class V2EqualizerState(
    val values: List<Equalizer> = emptyList(),
    val bandValues: List<Int> = emptyList(),
    val isNotify: Boolean = false,
    val inProgress: Boolean = false
)
