/*
 * Band label with an icon URL, tied to equalizer bands through the bandIndex list.
 */
package com.daltanor.common.domain.model

data class MicEqualizerCustomBandLabel(
    val id: Int = -1,
    val iconUrl: String = "",
    val labelId: Int = -1,
    val label: String = "",
    val bandIndex: List<Int> = listOf(),
)
