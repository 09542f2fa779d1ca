/*
 * Serializable equalizer list for a device; lastUpdated has no default, so decoding fails when it
 * is absent.
 */
package com.daltanor.domain.model.cloudmanifest

import kotlinx.serialization.Serializable

@Serializable
data class CloudV2EqualizerList(
    val version: String = "",
    val lastUpdated: Long,
    val pid: Int = -1,
    val eid: Int = -1,
    val deviceKey: String = "",
    val equalizers: List<CloudV2EqualizerListItem> = emptyList(),
)
