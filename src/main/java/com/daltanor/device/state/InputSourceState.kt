/*
 * Pairs an id, defaulting to -1, with a list of input sources that starts empty.
 */
package com.daltanor.device.state

import com.daltanor.common.domain.model.InputSource

data class InputSourceState(
    val id: Int = -1,
    val values: List<InputSource> = emptyList()
)
