/*
 * Immutable value with -1 integer defaults, empty strings and an empty bandIndex list.
 */
package com.daltanor.common.domain.model

data class EqualizerBandLabel(
    val id: Int = -1,
    val iconUrl: String = "",
    val labelId: Int = -1,
    val label: String = "",
    val bandIndex: List<Int> = emptyList()
)
