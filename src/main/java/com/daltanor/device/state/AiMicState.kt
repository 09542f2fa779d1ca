/*
 * Holds the AI mic modes to list, with an empty list by default.
 */
package com.daltanor.device.state

import com.daltanor.common.domain.model.AiMicMode

data class AiMicState(
    val aiMicListItems: List<AiMicMode> = emptyList()
)
