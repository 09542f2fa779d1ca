/*
 * Pairs the lighting mode list, empty by default, with a brightness level defaulting to 1.
 */
package com.daltanor.device.state

import com.daltanor.common.domain.model.LightingMode

data class LightingModeState(
    val lightingListItems: List<LightingMode> = emptyList(),
    val brightnessLevel: Int = 1
)
