/*
 * Holds the list of ANC modes; the list is empty unless one is supplied.
 */
package com.daltanor.device.state

import com.daltanor.common.domain.model.ANCMode

data class ANCModeState(
    val items: List<ANCMode> = emptyList()
)
