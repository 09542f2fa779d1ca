/*
 * Immutable state that lists HsAudioMode values, with an empty list by default.
 */
package com.daltanor.device.model

import com.daltanor.common.domain.model.HsAudioMode

data class HsAudioState(
    val values: List<HsAudioMode> = emptyList(),
)
