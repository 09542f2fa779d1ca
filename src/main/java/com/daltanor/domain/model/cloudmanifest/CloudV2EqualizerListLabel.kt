/*
 * Serializable label: id defaults to -1, band index list defaults to empty.
 */
package com.daltanor.domain.model.cloudmanifest

import kotlinx.serialization.Serializable

@Serializable
data class CloudV2EqualizerListLabel(
    var labelId: Int = -1, var bandIndex: List<Int> = listOf()
)
