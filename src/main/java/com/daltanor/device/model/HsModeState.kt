/*
 * Immutable state that lists HsMode values, with an empty list by default.
 */
package com.daltanor.device.model

import com.daltanor.common.domain.model.HsMode

data class HsModeState(
    val values: List<HsMode> = emptyList(),
)
