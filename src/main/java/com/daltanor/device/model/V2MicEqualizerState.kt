/*
 * Immutable holder for the current list of mic equalizers, empty by default.
 */
package com.daltanor.device.model

import com.daltanor.common.domain.model.MicEqualizer

data class V2MicEqualizerState(
    val values: List<MicEqualizer> = listOf(),
)
