/*
 * Holds output source values with two ids; without arguments both ids are -1 and the list is
 * empty.
 */
package com.daltanor.device.state

import com.daltanor.common.domain.model.OutputSource

data class OutputSourceState(
    val id : Int = -1,
    val headsetPlugStateId : Int = -1,
    val values : List<OutputSource> = listOf(),
)
