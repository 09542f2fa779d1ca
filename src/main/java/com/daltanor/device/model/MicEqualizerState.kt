/*
 * Holds the equalizer list; the custom-equalizer flag defaults to false.
 */
package com.daltanor.device.model

import com.daltanor.common.domain.model.MicEqualizer

data class MicEqualizerState(
    val values: List<MicEqualizer>,
    val showCustomEq: Boolean = false
)
