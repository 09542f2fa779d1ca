/*
 * Holds equalizer entries and a custom-equalizer visibility flag that is off by default.
 */
package com.daltanor.device.state

import com.daltanor.common.domain.model.Equalizer

data class EqualizerState(val values: List<Equalizer>, val showCustomEq: Boolean = false)
